/*
 * Covers the user's lists. The first test logs in 13800000002 (user u2), opens job b05 in the job
 * detail, follows it and applies. The job must then appear in both the favourites and the applied
 * list, and a favourite row opens the job for result 55. The second test, as u1, adds a work
 * experience whose company and badge come back as results from pickers. The badge bytes must reach
 * the upload, the record must land last in u1's workRecords, and its position must head the work
 * records list. Server state is read through UserAgentActivityTest.user.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lx.bluecollar.activity.user.AppliedListActivity;
import com.lx.bluecollar.activity.user.FavoriteListActivity;
import com.lx.bluecollar.activity.user.WorkRecordsActivity;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.position.CompanySelectActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.page.user.AddWorkExperienceActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The user's lists: favourites and applications made in the job detail, work records with their badges. */
public class UserListsTest extends AppTestCase {

    /**
     * Clearing the token after each test keeps a later test from starting logged in as a user it
     * did not choose.
     */
    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    /** The texts of a list's rows, once it holds some and is laid out. */
    private static List<String> rows(Activity activity, int listId) {
        // This waits for at least one item, then lays the list out at 1080 by 4000 so its rows
        // exist as child views before their texts are collected.
        RecyclerView list = activity.findViewById(listId);
        waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list, new ArrayList<>());
    }

    @Test
    public void aJobFollowedAndAppliedForInTheDetailIsInBothLists() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000002"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PositionDetailActivity.Companion.start2(caller, "b05", null, "job-list");
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor("the job", () -> "食品包装工".equals(((TextView) detail.findViewById(R.id.activity_job_detail_title_tv)).getText().toString()));
        detail.findViewById(R.id.activity_job_detail_attention_btn).performClick();
        // The follow is confirmed by its toast. The application is confirmed in the server state,
        // where u2's appliedJobIds must contain b05.
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.activity_job_detail_freeApplyBg_btn_group).performClick();
        waitFor("the application", () -> String.valueOf(UserAgentActivityTest.user("u2").get("appliedJobIds")).contains("b05"));

        FavoriteListActivity favorites = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        List<String> followed = rows(favorites, R.id.activity_favorite_recyclerView);
        assertTrue(followed.toString(), followed.contains("食品包装工"));
        // a row opens its job, and the list reloads when the job detail returns
        RecyclerView list = favorites.findViewById(R.id.activity_favorite_recyclerView);
        // Every row whose texts contain the job title is clicked. Each click starts the job detail
        // for result, and the next one read must carry request code 55 and job_id b05.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains("食品包装工")) {
                list.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult opened = shadowOf(favorites).getNextStartedActivityForResult();
        assertEquals(55, opened.requestCode);
        assertEquals("b05", opened.intent.getStringExtra("job_id"));

        AppliedListActivity applied = Robolectric.buildActivity(AppliedListActivity.class).setup().get();
        List<String> applications = rows(applied, R.id.activity_applied_recyclerView);
        assertTrue(applications.toString(), applications.contains("食品包装工"));
    }

    @Test
    public void aWorkExperienceAddedWithItsBadgeIsInTheWorkRecords() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
        WebViewActivity caller = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        AddWorkExperienceActivity.start(caller);
        AddWorkExperienceActivity add = Robolectric.buildActivity(AddWorkExperienceActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // the company: one of the user's applications, picked on the company select screen
        add.findViewById(R.id.activity_add_experience_company_tv).performClick();
        // The company click must start CompanySelectActivity for result. The test answers it with
        // an apply id and position name, as that screen would.
        Intent select = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CompanySelectActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(add).receiveResult(select, Activity.RESULT_OK, new Intent()
                .putExtra(CompanySelectActivity.APPLY_ID_EXTRA, "u1-b01")
                .putExtra(CompanySelectActivity.POSITION_NAME_EXTRA, "分拣员"));
        // the badge: a picture picked from the gallery
        add.findViewById(R.id.activity_add_experience_badge_img).performClick();
        // The Uri is given bytes in the content resolver, so the screen can read the picture. The
        // second started-for-result Intent, the gallery pick, gets that Uri back.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(add.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream("badge-picture".getBytes(StandardCharsets.UTF_8)));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));

        add.findViewById(R.id.activity_add_experience_submit_btn).performClick();
        waitFor("the work experience", add::isFinishing);
        // The upload body containing the registered bytes shows the badge was read through the
        // content resolver and sent.
        assertTrue(server.lastRequest("/api/file/upload").body().contains("badge-picture"));
        JsonArray records = UserAgentActivityTest.user("u1").getAsJsonArray("workRecords");
        // The new record is the last in u1's workRecords, and it must carry the apply id returned
        // from the company picker.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("u1-b01", record.get("applyId").getAsString());

        WorkRecordsActivity workRecords = Robolectric.buildActivity(WorkRecordsActivity.class).setup().get();
        List<String> shown = rows(workRecords, R.id.activity_workRecords_recyclerView);
        // The first text collected from the laid-out rows must be the position name returned from
        // the picker.
        assertEquals("分拣员", shown.get(0));
    }
}
