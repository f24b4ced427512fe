/*
 * Robolectric tests of the job search screen against the shared test server: suggestions while
 * typing, keyword results, saved history, hot searches and recommendations. open launches the
 * screen through Companion.start as production does. rows reads the texts of the rows currently
 * shown. Tests that rewrite server state save its JSON first and restore it in finally, so the
 * other tests see the original data. tearDown clears injected failures after each test.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job search: suggestions for the typed text, results by keyword, history, recommendations. */
public class PositionSearchActivityTest extends AppTestCase {

    @After
    public void tearDown() {
        // Without this, the 500 set by failPath would remain in force for every later search test.
        server.clearFailures();
    }

    private static PositionSearchActivity open() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PositionSearchActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The intent comes from the caller's shadow, so the screen gets exactly what
        // Companion.start puts in it.
        return Robolectric.buildActivity(PositionSearchActivity.class, intent).setup().get();
    }

    /** The texts of the rows on screen: the row itself, or its view with the id. */
    private static List<String> rows(PositionSearchActivity activity, int listId, int textId) {
        // Only attached children are read; for a RecyclerView these are the rows laid out, not
        // every adapter item.
        ViewGroup list = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A hidden list gives an empty result, so waits on a non-empty list also wait for it to
        // become visible.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A textId of 0 means the row itself is the TextView.
            out.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        }
        return out;
    }

    @Test
    public void suggestsSearchesAndKeepsTheKeywordInTheHistory() {
        PositionSearchActivity activity = open();
        EditText input = activity.findViewById(R.id.activity_position_search_input_btn);
        // Typing alone, without a search action, is enough to bring up the suggestions.
        input.setText("分拣");
        int summary = R.id.activity_position_search_summary_recyclerView;
        waitFor("the suggestions", () -> rows(activity, summary, 0).equals(Arrays.asList("分拣员", "夜班分拣员")));

        RecyclerView suggestions = activity.findViewById(summary);
        // Tapping the first suggestion runs a search with it; the three result rows below come
        // from that search.
        suggestions.getChildAt(0).performClick();
        int results = R.id.activity_position_search_detail_recyclerView;
        waitFor("the jobs found", () -> rows(activity, results, R.id.item_job_title_tv)
                .equals(Arrays.asList("分拣员", "夜班分拣员", "分拣员")));
        // A new search always asks for page "1".
        assertEquals("1", server.lastRequest("/api/position/search").param("page"));

        RecyclerView found = activity.findViewById(results);
        found.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The second result row opens the detail screen with job id b14.
        assertEquals("b14", detail.getStringExtra("job_id"));

        activity.finish();
        // The tapped suggestion must survive into a fresh screen, once, as the only history entry.
        PositionSearchActivity again = open();
        assertEquals(Arrays.asList("分拣员"),
                rows(again, R.id.activity_position_search_searchingHistory_list, 0));
    }

    @Test
    public void anApplicationRaisesTheJobInTheHotSearches() {
        // Both state snapshots are taken before any change, so finally restores them even if an
        // assert fails midway.
        String jobs = server.stateJson("jobs");
        String users = server.stateJson("users");
        try {
            // 保洁员 one application short of the most applied job, 手机组装工 (a tie lists 保洁员 first)
            server.setStateJson("jobs", jobs.replaceFirst("(\"id\":\"b09\"[^}]*\"applyCount\":)40", "$1699"));
            // The rewrite above captures b09's text up to its applyCount in group 1; [^}]* keeps
            // the match inside that one job object. The replacement "$1699" is group 1 followed by
            // 699, so a count of 40 becomes 699; with any other count nothing is replaced.
            int hot = R.id.activity_position_search_hotSearching_list;
            PositionSearchActivity before = open();
            waitFor("the hot searches", () -> !rows(before, hot, 0).isEmpty());
            assertEquals("手机组装工", rows(before, hot, 0).get(0));

            App app = (App) RuntimeEnvironment.getApplication();
            app.setToken(server.issueToken("13800000002"));
            // The apply goes straight through the API client and blocks for the first response,
            // raising b09 from 699 to 700.
            assertTrue(ApiClient.Companion.initialize(app).getApiManager().applyJob("b09").toBlocking().first().isSuccess());
            PositionSearchActivity after = open();
            waitFor("the hot searches", () -> !rows(after, hot, 0).isEmpty());
            assertEquals("保洁员", rows(after, hot, 0).get(0));
        } finally {
            server.setStateJson("jobs", jobs);
            // Users are restored as well, since the apply above also writes to the applying user's
            // record.
            server.setStateJson("users", users);
        }
    }

    @Test
    public void aLongHistoryOrHotTagSearchesItsWholeTextThoughItShowsItCut() {
        String longName = "手机组装工（全自动贴片生产线操作员，长白班，提供食宿，月休四天，工作地点在龙华区观澜街道工业园）";
        String entry = longName + "的历史";
        String jobs = server.stateJson("jobs");
        try {
            server.setStateJson("jobs", jobs.replace("\"positionName\":\"手机组装工\"", "\"positionName\":\"" + longName + "\""));
            // The history is written to prefs before the screen opens, so the screen finds it when
            // it is created.
            Prefs.putStringList(RuntimeEnvironment.getApplication(), "searching_history",
                    new ArrayList<>(Arrays.asList(entry)));
            int history = R.id.activity_position_search_searchingHistory_list;
            int hot = R.id.activity_position_search_hotSearching_list;
            PositionSearchActivity activity = open();
            // The shown history entry is cut to 40 characters.
            assertEquals(40, rows(activity, history, 0).get(0).length());
            ((ViewGroup) activity.findViewById(history)).getChildAt(0).performClick();
            // The count check makes sure a search has been sent before lastRequest is read; the
            // keyword must be the whole entry, not the cut text.
            waitFor("the history search", () -> server.requestCount("/api/position/search") > 0
                    && entry.equals(server.lastRequest("/api/position/search").param("keyword")));
            // The full entry stays first in the saved history.
            assertEquals(entry, Prefs.getStringList(activity, "searching_history").get(0));

            PositionSearchActivity again = open();
            waitFor("the hot searches", () -> !rows(again, hot, 0).isEmpty());
            // The long name replaces the top job, so the first hot tag shows it cut, ending in
            // "...".
            assertTrue(rows(again, hot, 0).get(0).endsWith("..."));
            ((ViewGroup) again.findViewById(hot)).getChildAt(0).performClick();
            waitFor("the hot search", () -> longName.equals(server.lastRequest("/api/position/search").param("keyword")));
        } finally {
            server.setStateJson("jobs", jobs);
        }
    }

    @Test
    public void aKeywordWithNoMatchShowsTheRecommendedJobs() {
        // This keyword has no matching job.
        PositionSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.activity_position_search_input_btn)).setText("木匠");
        TextView guide = activity.findViewById(R.id.activity_position_search_guide);
        waitFor("the search guide", guide::isShown);
        assertEquals("搜索\"木匠\"", guide.getText().toString());

        guide.performClick();
        RecyclerView recommended = activity.findViewById(R.id.activity_position_search_recommend_recyclerView);
        // The count is taken from the adapter, so all ten recommended jobs are checked, not only
        // the rows laid out.
        waitFor("the recommended jobs", () -> recommended.isShown() && recommended.getAdapter().getItemCount() == 10);
        assertEquals("木匠", server.lastRequest("/api/position/search").param("keyword"));
        // When there are no matches, the results list stays hidden while the recommendations are
        // shown.
        assertTrue(!activity.findViewById(R.id.activity_position_search_detail_recyclerView).isShown());
    }

    @Test
    public void aServerErrorOnTheSearchShowsItsMessage() {
        // Every search request now gets HTTP 500 until tearDown clears it.
        server.failPath("/api/position/search", 500);
        PositionSearchActivity activity = open();
        EditText input = activity.findViewById(R.id.activity_position_search_input_btn);
        input.setText("保洁");
        // Toasts are reset after the screen opens, so an earlier toast cannot satisfy the wait
        // below.
        ShadowToast.reset();
        // The keyboard search action submits the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        // The screen shows the app's fixed message, not text from the failed response.
        assertEquals(GlobalConfig.NETWORK_UNSTABLE_MESSAGE, ShadowToast.getTextOfLatestToast());
    }
}
