/*
 * Covers the home tab of the main screen against the test server's Beijing job data. openInBeijing
 * locates the app and clears recorded requests. It then waits until the last job-list request is
 * Beijing's page 1, loading is off and 20 jobs are shown, and also waits for the filter choices.
 * startInBeijing waits for the sort types as well. The adapter's first two positions are not jobs,
 * and position 1 is the filter row, so jobCount subtracts 2 and jobTitle adds 2. Tests drive taps,
 * popups and the refresh listener, then check recorded request parameters, shown rows and started
 * intents.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.page.position.PositionListActivity;
import com.lx.bluecollar.page.store.StoreListActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.adapter.HomePageAdapter;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.server.RecordedRequest;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home job list, sort and filter, home menu, floating menu and suggestions. */
public class HomeFragmentTest extends AppTestCase {

    private MainActivity activity;
    private HomeFragment home;

    @After
    public void tearDown() {
        // Failures set with failPath stay on the shared server, so each test removes them
        // afterwards.
        server.clearFailures();
    }

    /** Starts the app located in Beijing and waits for the first page of its jobs. */
    private void startInBeijing() {
        openInBeijing();
        waitFor("the sort types", () -> HomeFragment.getSelectedSortType(home) != null);
    }

    private void openInBeijing() {
        locateIn("北京", 39.92, 116.46);
        // Clearing first makes beijingPage and requestCount see only the requests of the screen
        // built below.
        server.clearRequests();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // 20 matches the page size the list asks for, and loading being off means no later page is
        // still on its way.
        waitFor("Beijing's jobs", () -> beijingPage(1) && !loading() && jobCount() == 20);
        // the filter choices and the sort types come by their own requests
        waitFor("the filter choices", () -> HomeFragment.getFilterConditionInfo(home) != null);
    }

    private boolean beijingPage(int page) {
        RecordedRequest last = server.lastRequest("/api/position/list");
        // Both city and page must match, with the page compared as the string the request carried.
        return last != null && "110100".equals(last.param("cityId")) && String.valueOf(page).equals(last.param("page"));
    }

    /** Whether the home tab still waits for a page of jobs. */
    private boolean loading() {
        try {
            // loading is a private field of HomeFragment, read by reflection; if it cannot be
            // read, the failure is rethrown as IllegalStateException.
            Field loading = HomeFragment.class.getDeclaredField("loading");
            loading.setAccessible(true);
            return loading.getBoolean(home);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private int jobCount() {
        return HomeFragment.getAdapter(home).getItemCount() - 2;
    }

    private RecyclerView list() {
        return home.getView().findViewById(R.id.fragment_home_recyclerView);
    }

    private String jobTitle(int index) {
        RecyclerView list = list();
        // Scrolling only schedules the row's binding, so the test waits for the holder to exist
        // before reading its title.
        list.scrollToPosition(index + 2);
        waitFor("row " + index, () -> list.findViewHolderForAdapterPosition(index + 2) != null);
        View row = list.findViewHolderForAdapterPosition(index + 2).itemView;
        return ((TextView) row.findViewById(R.id.item_job_title_tv)).getText().toString();
    }

    private HomePageAdapter.FilterHolder filterRow() {
        RecyclerView list = list();
        list.scrollToPosition(0);
        // Position 1 is the filter row, and it must also be visible, since a hidden holder cannot
        // be clicked in a meaningful way.
        waitFor("the filter row", () -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.getVisibility() == View.VISIBLE);
        return (HomePageAdapter.FilterHolder) list.findViewHolderForAdapterPosition(1);
    }

    /** Picks tags in the open filter popup (by list id and position) and submits them. */
    private void chooseFilters(int[][] picks) {
        filterRow().getFilterTv().performClick();
        // The newest popup window in the app is taken to be the one the filter tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (int[] pick : picks) {
            // pick[0] is the id of a TagFlowLayout and pick[1] the child index of a tag in it; the
            // second filter test clicks an already chosen tag to clear it.
            TagFlowLayout tags = popup.getContentView().findViewById(pick[0]);
            tags.getChildAt(pick[1]).performClick();
        }
        popup.getContentView().findViewById(R.id.pop_filterCondition_submit_btn).performClick();
        // Submitting must also close the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void homeShowsMenuSuggestionsAndTheCityJobsThenRefreshesAndLoadsMore() throws Exception {
        startInBeijing();
        // the menu and the suggestions come by their own requests: wait for both
        List<String> expected = java.util.Arrays.asList("高薪好岗", "服务中心", "猜你喜欢", "北辰物流 分拣员", "新手求职指南");
        waitFor("menu and suggestions", () -> texts(list(), new ArrayList<>()).containsAll(expected));
        List<String> shown = texts(list(), new ArrayList<>());
        // Asserted again after the wait so that a failure prints the whole list of shown texts.
        assertTrue(shown.toString(), shown.containsAll(expected));
        assertEquals("分拣员", jobTitle(0));
        // The job list is requested 20 at a time.
        assertEquals("20", server.lastRequest("/api/position/list").param("size"));

        // pull to refresh: the menu and page 1 again
        int menuLoads = server.requestCount("/api/home/menus");
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.fragment_home_refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it runs the same refresh a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        server.clearRequests();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("the reload", () -> beijingPage(1) && !loading() && server.requestCount("/api/home/menus") > 0 && !refresh.isRefreshing());
        // menuLoads was counted before clearRequests, so it checks the startup menu load, while
        // the wait above checks the reload's own menu request.
        assertTrue(menuLoads > 0);
        assertEquals(20, jobCount());

        // the end of the list loads page 2: Beijing's 21st job
        list().scrollToPosition(HomeFragment.getAdapter(home).getItemCount() - 1);
        // Scrolling to the last position triggers the next page; one more job, 21, means page 2
        // arrived and appended Beijing's 21st job.
        waitFor("page 2", () -> jobCount() == 21);
        assertTrue(beijingPage(2));
        assertEquals("物业维修工", jobTitle(20));
    }

    @Test
    public void aServerErrorOnTheJobListShowsItsMessage() {
        startInBeijing();
        server.failPath("/api/position/list", 500);
        ShadowToast.reset();
        // Reloading page 1 after failPath must toast the network message and keep the 20 jobs
        // already shown.
        HomeFragment.loadData(home, 1);
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(GlobalConfig.NETWORK_UNSTABLE_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertEquals(20, jobCount());
    }

    @Test
    public void choosingASortTypeReloadsTheListSortedByIt() {
        startInBeijing();
        filterRow().getSortTypeTv().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView types = popup.getContentView().findViewById(R.id.pop_sorttype_list);
        // Position 1 is the second sort type, the one expected to read 薪资最高.
        waitFor("the sort types", () -> types.findViewHolderForAdapterPosition(1) != null);
        assertEquals("薪资最高", ((TextView) types.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        server.clearRequests();
        types.findViewHolderForAdapterPosition(1).itemView.performClick();

        // the old list also has 20 rows: wait for the sorted one to be shown
        waitFor("the sorted list", () -> server.lastRequest("/api/position/list") != null && !loading());
        assertEquals("外卖骑手", jobTitle(0));
        assertEquals("salary", server.lastRequest("/api/position/list").param("sort"));
        assertTrue(!popup.isShowing());
        // The pinned header must show the name of the chosen sort.
        assertEquals("薪资最高", ((TextView) home.findViewById(R.id.filter_header_sortType_tv)).getText().toString());
    }

    @Test
    public void aSortTapBeforeTheSortTypesCameDoesNothing() {
        // With this path failing the sort types never arrive, so openInBeijing is used, because
        // startInBeijing waits for them.
        server.failPath("/h5/config/job", 500);
        openInBeijing();
        HomePageAdapter.FilterHolder row = filterRow();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row.getSortTypeTv().performClick();
        // The same latest popup before and after the tap means no popup was opened.
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void thePinnedRowHidesAgainWhenItsPopupCloses() {
        startInBeijing();
        View header = home.findViewById(R.id.fragment_home_filterHeader);
        // Each pinned header control must show the header while its popup is open and hide it
        // again on dismiss.
        for (int control : new int[]{R.id.filter_header_sortType_tv, R.id.filter_header_sortFilter_tv}) {
            home.findViewById(control).performClick();
            assertEquals(View.VISIBLE, header.getVisibility());
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            assertEquals(View.GONE, header.getVisibility());
        }
    }

    @Test
    public void choosingFilterTagsReloadsTheListWithThemAndAnEmptyResultShowsTheEmptyState() {
        startInBeijing();
        server.clearRequests();
        chooseFilters(new int[][]{{R.id.pop_filterCondition_welfare_list, 3}});  // 周结工资
        // Six Beijing jobs are expected to carry the weekly welfare.
        waitFor("the filtered list", () -> server.lastRequest("/api/position/list") != null && jobCount() == 6);
        assertEquals("w-weekly", server.lastRequest("/api/position/list").param("welfares"));
        assertEquals(View.GONE, home.findViewById(R.id.fragment_home_empty_tv).getVisibility());

        server.clearRequests();
        // only women, in Shunyi: no such job in Beijing (the weekly choice is cleared first)
        chooseFilters(new int[][]{{R.id.pop_filterCondition_welfare_list, 3},
                {R.id.pop_filterCondition_character_list, 1}, {R.id.pop_filterCondition_area_list, 3}});
        // Clearing the weekly tag leaves female and Shunyi, which together match no Beijing job,
        // so the list is empty and the empty text shows.
        waitFor("the empty list", () -> server.lastRequest("/api/position/list") != null && jobCount() == 0);
        RecordedRequest last = server.lastRequest("/api/position/list");
        assertEquals("f-female", last.param("features"));
        assertEquals("bj-sy", last.param("areas"));
        // The cleared welfare choice must drop out of the request entirely, not be sent empty.
        assertEquals(null, last.param("welfares"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_home_empty_tv).getVisibility());
    }

    /** The view in the home list that shows the text, walked up to the one that takes the click. */
    private View clickable(String text) {
        RecyclerView list = list();
        list.scrollToPosition(0);
        waitFor(text, () -> withText(list, text) != null);
        View view = withText(list, text);
        // Climbs to the nearest ancestor that has a click listener, because the view holding the
        // text need not be the one that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent started(Class<?> screen) {
        // Takes the next started activity off the shadow's queue, checks its class, and returns
        // the intent for checks of its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aJobRowStartsItsDetail() {
        startInBeijing();
        // Called only to bring adapter position 2, the first job, into a bound state before it is
        // clicked.
        jobTitle(0);
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("b01", started(PositionDetailActivity.class).getStringExtra("job_id"));
    }

    @Test
    public void menuItemsStartTheJobListByTypeTheStoreListOrTheirPage() {
        startInBeijing();
        clickable("周结工资").performClick();
        Intent jobs = started(PositionListActivity.class);
        assertEquals("weekly", jobs.getStringExtra("job_type"));
        assertEquals("周结工资", jobs.getStringExtra(PositionListActivity.getPOSITION_TITLE()));

        clickable("服务中心").performClick();
        started(StoreListActivity.class);

        clickable("求职指南").performClick();
        // Page links are resolved against the server's base URL.
        assertEquals(server.baseUrl() + "h5/page/guide", started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void floatingMenuAndSuggestionsStartTheirPages() {
        startInBeijing();
        RecyclerView floats = home.getView().findViewById(R.id.fragment_home_float_menu);
        waitFor("the floating menu", () -> floats.getAdapter().getItemCount() == 2
                && floats.findViewHolderForAdapterPosition(1) != null);
        floats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = started(WebViewActivity.class);
        assertEquals(server.baseUrl() + "h5/page/invite", live.getStringExtra("url"));
        // The live campaign's page is opened with page_type 49.
        assertEquals(49, live.getIntExtra("page_type", 0));

        ShadowToast.reset();
        // For a logged-out user the ended campaign only toasts that it has expired and starts
        // nothing.
        floats.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该活动已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // a logged-in user who may still invite gets the ended campaign's page
        App app = (App) RuntimeEnvironment.getApplication();
        // Logging in and reloading page 1 fetches the profile, whose invite flag turns the same
        // tap into opening the page with page_type 40.
        app.setToken(server.issueToken("13800000001"));
        HomeFragment.loadData(home, 1);
        waitFor("the profile", () -> HomeFragment.getUserInfo(home).getInvite());
        floats.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(40, started(WebViewActivity.class).getIntExtra("page_type", 0));
        // The token is cleared again so the suggestion taps below run logged out, as the test
        // began.
        app.setToken("");

        clickable("北辰物流 分拣员").performClick();
        assertEquals("b01", started(PositionDetailActivity.class).getStringExtra("job_id"));
        clickable("新手求职指南").performClick();
        assertEquals(server.baseUrl() + "h5/page/guide", started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theAgentBoxShowsWithTheServiceNumberOfTheUsersAgent() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000002"));
        startInBeijing();
        // The agent box appears for this phone's user, and its service number is stored in prefs
        // under service_number.
        waitFor("the agent box", () -> home.findViewById(R.id.fragment_home_agent_img).getVisibility() == View.VISIBLE);
        assertEquals("13900002222", com.channey.utils.Prefs.getString(activity, "service_number"));
    }
}
