/*
 * Checks the application picker. A logged-in user's WebViewActivity starts it for a result through
 * COMPANION.start, passing u1-b05 as the current selection, and the picker is then built from the
 * captured intent. The list must show the user's applications oldest first and tick the row of the
 * passed selection. A tap must return RESULT_OK with the picked application's id and position
 * name, and then finish. The token is cleared after the test so later tests start logged out.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.position.CompanySelectActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Company select: the logged-in user's applications; a tap returns the picked one to the caller. */
public class CompanySelectActivityTest extends AppTestCase {

    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    @Test
    public void listsTheApplicationsAndReturnsThePickedOne() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
        WebViewActivity caller = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        CompanySelectActivity.COMPANION.start(caller, "u1-b05", CompanySelectActivity.DEFAULT_REQUEST_CODE);
        // Only the started intent is needed; the caller itself is not told the result here.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        CompanySelectActivity activity = Robolectric.buildActivity(CompanySelectActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        // At least two are required rather than an exact count, for the reason noted at the
        // position check below.
        waitFor("the applications", () -> list.getAdapter().getItemCount() >= 2);
        // An exact 1080 by 2000 measure and layout binds the rows, so that texts and getChildAt
        // can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // (oldest first; another test may have added an application since)
        assertEquals(Arrays.asList("分拣员", "", "食品包装工"), texts(list, new ArrayList<>()).subList(0, 3));
        // the caller's selection is ticked
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_companylist_tick_tv).getVisibility());

        // Row 0 is the oldest application, u1-b01, so its id and position name are what must come
        // back.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("u1-b01", picked.getStringExtra(CompanySelectActivity.APPLY_ID_EXTRA));
        assertEquals("分拣员", picked.getStringExtra(CompanySelectActivity.POSITION_NAME_EXTRA));
        assertTrue(activity.isFinishing());
    }
}
