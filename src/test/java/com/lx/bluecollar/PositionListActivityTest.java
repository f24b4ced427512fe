/*
 * Opens the job list by type the way the home menu does, through the companion start method, and
 * checks the rows loaded from the server. The first test checks the listed names and their order,
 * the title and the banner, and that a tapped row opens the detail screen with its job id. The
 * second test scrolls to the end while the list request fails, then scrolls again and expects page
 * 2 to be asked for a second time. Layout is forced with fixed measure specs so RecyclerView
 * creates child rows.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.page.position.PositionListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job list by type: opened as the home menu opens it, it lists the jobs of that type, with the type's banner. */
public class PositionListActivityTest extends AppTestCase {

    @Test
    public void listsTheJobsOfTheTypeAndOpensOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The title and the type "weekly" are passed; the type is later sent to the server as the
        // type parameter.
        PositionListActivity.Companion.start(caller, "周结工资", "weekly");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PositionListActivity activity = Robolectric.buildActivity(PositionListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        waitFor("the jobs", () -> list.getAdapter().getItemCount() > 0);
        // A 20000-pixel height lays out every row, so the child count equals the item count and
        // the name list checks both order and length.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_job_title_tv)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("外卖骑手", "客房服务员", "生鲜打包员", "夜班分拣员", "餐厅服务员", "日结包装工",
                "外卖骑手", "快递员"), names);
        assertEquals("周结工资", ((TextView) activity.findViewById(R.id.common_title_tv)).getText().toString());
        waitFor("the banner", () -> activity.findViewById(R.id.activity_base_list_banner).getVisibility() == View.VISIBLE);

        // The second row is job b07, and its id must arrive as the job_id extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b07", detail.getStringExtra("job_id"));
        assertEquals("weekly", server.lastRequest("/api/position/list").param("type"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The type "filter" requests all jobs, enough to fill more than one page.
        PositionListActivity.Companion.start(caller, "全部职位", "filter");
        PositionListActivity activity = Robolectric.buildActivity(PositionListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        // 20 items means a full first page. At a 2000-pixel height, the end of the list is only
        // reached by scrolling.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 20);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        server.failPath("/api/position/list", 500);
        try {
            // Scrolling far past the end triggers the next-page load, which fails with 500 and
            // shows the network toast.
            list.scrollBy(0, 100_000);
            waitFor("the failure", () -> GlobalConfig.NETWORK_UNSTABLE_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.clearFailures();
        }
        // The count is taken after the failure, so the wait below only passes on a new request.
        int asked = server.requestCount("/api/position/list");
        // Scrolling back up and down again triggers another load; page 2 in that request shows the
        // failed page is asked for again rather than skipped.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100_000);
        waitFor("the next page", () -> server.requestCount("/api/position/list") > asked);
        assertEquals("2", server.lastRequest("/api/position/list").param("page"));
    }
}
