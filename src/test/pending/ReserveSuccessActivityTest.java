package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;
import com.lx.bluecollar.page.position.ReserveSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J11 reserve success: opened as the address list opens it after a free reservation, it shows the agent's WeChat. */
public class ReserveSuccessActivityTest extends AppTestCase {

    @Test
    public void showsTheAgentsWechatCopiesItAndGoesHome() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000002"));
        ReserveAddrListActivity caller = Robolectric.buildActivity(ReserveAddrListActivity.class).setup().get();
        ReserveSuccessActivity.Companion.start(caller, null, 86);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ReserveSuccessActivity activity = Robolectric.buildActivity(ReserveSuccessActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.activity_reserve_success_gotopay_btn).getVisibility());
        TextView wechat = activity.findViewById(R.id.activity_reserve_success_wxNum_tv);
        waitFor("the agent", () -> "lijing_job".equals(wechat.getText().toString()));
        assertEquals("李静", ((TextView) activity.findViewById(R.id.activity_reserve_success_agentName_tv)).getText().toString());

        activity.findViewById(R.id.activity_reserve_success_wxCopy_btn2).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lijing_job", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(BaseActivity.getNoticeDialog(activity).isShowing());

        activity.findViewById(R.id.activity_reserve_success_backtoindex_btn).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("activity.MainActivity"));
        app.setToken("");
    }
}
