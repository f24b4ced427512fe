/*
 * Covers the agent screen. open issues a token for user u1, fetches the agent synchronously
 * through the app's ApiService, and builds UserAgentActivity from the Intent that
 * UserAgentActivity's companion launch produces. The tests drive the call, WeChat and QQ rows, the
 * change-agent flow and its 30-day wait, and a failed change-days request. Server state is read
 * through user and reset in giveBackTheAgent. Both go through the server's state hooks, and the
 * reset uses reflection because that state uses the server's own Gson classes. user and call are
 * package-level so UserListsTest can reuse them.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.UserAgentActivity;

import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My agent: opened as the job detail opens it, with the agent the server gives the user. */
public class UserAgentActivityTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The token and the Intent both come from the same server. The agent shown is therefore
     * whatever u1's agentId points to at that moment, which giveBackTheAgent puts back after every
     * test.
     */
    private UserAgentActivity open() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000001"));
        UserAgentInfo agent = ApiClient.Companion.initialize(app).getApiManager().getUserAgent()
                .toBlocking().first().getContent();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserAgentActivity.Companion.launch(caller, agent);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(UserAgentActivity.class, intent).setup().get();
    }

    /** The server's user, parsed on this side (the server's Gson classes are not the sandbox's). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static JsonObject user(String id) {
        Function<Object, String> reader = Object::toString;
        // readState applies the given Function to the server's state object. toString turns that
        // object into JSON text, which is parsed again with the test's Gson. The raw cast lets a
        // Function<Object, String> pass whatever parameter type readState declares.
        JsonObject state = new JsonParser().parse((String) server.readState((Function) reader)).getAsJsonObject();
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id returns null, so callers chaining get on the result throw
        // NullPointerException.
        return null;
    }

    /**
     * Methods are matched by name and argument count only, and each public candidate is tried in
     * turn. An argument type mismatch moves on to the next overload. An exception thrown inside a
     * matched method (InvocationTargetException) is also swallowed and leads to the next
     * candidate. When nothing succeeds, the exception carries the method name. For example,
     * call(user, "get", "id") reaches JsonObject.get(String).
     */
    static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (IllegalArgumentException | ReflectiveOperationException e) {
                    // another overload
                }
            }
        }
        throw new IllegalStateException(name);
    }

    /** u1 gets ag1 back, with no change on record. */
    @After
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void giveBackTheAgent() {
        // Resetting agentId to ag1 and dropping agentChanges undoes
        // changesTheAgentForAReasonThenWaits. Without this, the next open would show the new agent
        // and the 30-day wait would already be running.
        Consumer<Object> restore = state -> {
            for (Object e : (Iterable<?>) call(state, "getAsJsonArray", "users")) {
                Object user = call(e, "getAsJsonObject");
                if ("u1".equals(call(call(user, "get", "id"), "getAsString"))) {
                    call(user, "addProperty", "agentId", "ag1");
                    call(user, "remove", "agentChanges");
                }
            }
        };
        server.editState((Consumer) restore);
    }

    @Test
    public void showsTheAgentCallsAndCopiesTheWechatId() {
        UserAgentActivity activity = open();
        assertEquals("王晓", text(activity, R.id.activity_myAgent_name_tv));
        assertEquals("13900001111", text(activity, R.id.activity_myAgent_telephone_tv));

        // The permission is granted before the click. The dial Intent is expected only after the
        // confirm button of the cancel/confirm dialog is pressed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.activity_myAgent_telephoneTitle_group).performClick();
        BaseActivity.getCancelConfirmDialog(activity).findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getData().toString());

        // The WeChat row and then the QQ row each replace the primary clip, so item 0 always holds
        // the latest copy. Only the QQ copy is checked for the notice dialog's title.
        activity.findViewById(R.id.activity_myAgent_wxTitle_group).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wangxiao_job", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.activity_myAgent_qqTitle_group).performClick();
        assertEquals("100200301", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.notice_agent_qq_copy_success),
                ((TextView) BaseActivity.getNoticeDialog(activity).findViewById(R.id.dialog_notice_title)).getText().toString());
    }

    @Test
    public void changesTheAgentForAReasonThenWaits() {
        UserAgentActivity activity = open();
        activity.findViewById(R.id.activity_myAgent_submit_btn).performClick();
        // The reasons popup opens only after the submit click's request answers, so the test waits
        // for it to exist and show before reading its list.
        waitFor("the reasons", () -> activity.getChangeReasonPop() != null && activity.getChangeReasonPop().isShowing());
        RecyclerView reasons = activity.getChangeReasonPop().getContentView().findViewById(R.id.dialog_reason_select_recyclerView);
        // The rows must be bound before clicking. Child 1 is the reason that must come back as the
        // first recorded change on the server.
        waitFor("the reason rows", () -> reasons.getChildCount() == 5);
        reasons.getChildAt(1).performClick();
        activity.getChangeReasonPop().getContentView().findViewById(R.id.dialog_reason_select_btn).performClick();

        // The UI reload of the new agent's name comes first. Only then is the server state read,
        // where agentId must now be ag2.
        waitFor("the new agent", () -> "李静".equals(text(activity, R.id.activity_myAgent_name_tv)));
        JsonObject user = user("u1");
        assertEquals("ag2", user.get("agentId").getAsString());
        JsonArray changes = user.getAsJsonArray("agentChanges");
        assertEquals("服务态度不好", changes.get(0).getAsJsonObject().get("reason").getAsString());

        // one change per 30 days
        activity.findViewById(R.id.activity_myAgent_submit_btn).performClick();
        // A second submit right after a change does not open the popup. It shows a toast with the
        // days left, 30 here.
        waitFor("the wait", () -> "还剩30天才可更换小职姐".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerErrorOnTheChangeIsShown() {
        UserAgentActivity activity = open();
        server.failPath("/api/user/agent/change-days", 500);
        try {
            activity.findViewById(R.id.activity_myAgent_submit_btn).performClick();
            // With change-days answering 500, the submit ends in the network-unstable toast and
            // the reasons popup is never created. clearFailures in finally keeps the failure from
            // reaching other tests.
            waitFor("the error", () -> GlobalConfig.NETWORK_UNSTABLE_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(null, activity.getChangeReasonPop());
        } finally {
            server.clearFailures();
        }
    }
}
