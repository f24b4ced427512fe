/*
 * Checks the web page screen as the rest of the app drives it: WebViewActivity.start from a bare
 * caller, with the intent it started replayed into a new activity, then the page's JavaScript
 * bridge and the share menu. The bridge test calls the object the screen registered as
 * JSInterfaceInstance and idles the main looper, because each call's effect shows only after the
 * looper runs what the call posted. The share tests click the share button, pick the first
 * platform in the dialog's list, and then check what the server recorded and the chooser intent
 * the screen started.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Web page screen: opened as the home menu opens it, it loads the URL in its WebView. */
public class WebViewActivityTest extends AppTestCase {

    @Test
    public void loadsTheUrlItIsStartedWith() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "h5/page/guide";
        WebViewActivity.start(caller, url, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.getWebView()).getLastLoadedUrl());

        // Both are called directly. Only closePage's effect, finishing, is asserted.
        activity.refresh();
        activity.closePage();
        assertEquals(true, activity.isFinishing());
    }

    /**
     * Same start path as the first test, for any page under h5/page/. No token is set here, so the
     * refused-share test opens the page logged out.
     */
    private static WebViewActivity open(String page) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, server.baseUrl() + "h5/page/" + page, 0);
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Opens the share menu with the share button and picks its first platform (WeChat). */
    private static Dialog pickWechatInTheShareMenu(WebViewActivity activity) {
        activity.findViewById(R.id.activity_webview_share).performClick();
        waitFor("the share menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        // The share dialog's content view holds the platform list as its first child. The cast
        // fails if that layout changes.
        RecyclerView platforms = (RecyclerView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        // The dialog is never drawn, so the list is measured and laid out by hand. Without this it
        // has no rows to click.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        platforms.layout(0, 0, 1080, 2000);
        // Row 0 is the first platform. The share test's expected event names it wechat.
        platforms.getChildAt(0).findViewById(R.id.item_share_menus_content).performClick();
        return menu;
    }

    /** The page's bridge refreshes, opens the login (a login refreshes the page) and closes it. */
    @Test
    public void thePageBridgeRefreshesLogsInAndCloses() {
        WebViewActivity activity = open("activity");
        WebViewActivity.JSInterface bridge = (WebViewActivity.JSInterface)
                shadowOf(activity.getWebView()).getJavascriptInterface("JSInterfaceInstance");
        bridge.refresh();
        // Runs what refresh posted to the main looper. The reload count is only read after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity.getWebView()).getReloadInvocations());

        bridge.login();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_LOGIN, login.requestCode);
        // receiveResult delivers the login result at once, and a successful login reloads the
        // page, so the count goes from 1 to 2 without another bridge call or idle.
        shadowOf(activity).receiveResult(login.intent, LoginActivity.RESULT_LOGIN_SUCCESS, null);
        assertEquals(2, shadowOf(activity.getWebView()).getReloadInvocations());

        bridge.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** A pick in the share menu is reported, goes to the share SDK, and its result reaches the server. */
    @Test
    public void aSharePickIsSharedAndItsResultRecorded() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The share report is sent as this user. The token is cleared in finally so the logged-in
        // App does not carry over into other tests, such as the refused share.
        app.setToken(server.issueToken("13800000002"));
        try {
            WebViewActivity activity = open("invite");
            Dialog menu = pickWechatInTheShareMenu(activity);
            // The server records a result event naming the page's share type and the platform.
            // Waiting on it means the whole pick-report-share path has run.
            waitFor("the share result", () -> server.events("13800000002").contains("share:result:h5-invite:wechat"));
            // The report's type is invite, the page path's last part, while the event above reads
            // h5-invite.
            assertEquals("invite", server.lastRequest("/api/share/report").param("type"));
            // The share goes out as a chooser wrapping a text intent, and that text ends with the
            // page's URL.
            Intent shared = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
            Intent text = shared.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl() + "h5/page/invite"));
            // Picking a platform closes the menu.
            assertFalse(menu.isShowing());
        } finally {
            app.setToken(null);
        }
    }

    /** Logged out, the server refuses to record the share: its message shows and nothing is shared. */
    @Test
    public void aRefusedShareShowsTheServersMessage() {
        WebViewActivity activity = open("invite");
        Dialog menu = pickWechatInTheShareMenu(activity);
        // The refusal appears in the screen's notice dialog, with the server's message as its
        // title.
        waitFor("the refusal", () -> BaseActivity.getNoticeDialog(activity) != null
                && BaseActivity.getNoticeDialog(activity).isShowing());
        assertEquals("请先登录", ((TextView) BaseActivity.getNoticeDialog(activity).findViewById(R.id.dialog_notice_title)).getText().toString());
        assertFalse(menu.isShowing());
        // No chooser was started, so a refused report stops the share before anything reaches the
        // share SDK.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
