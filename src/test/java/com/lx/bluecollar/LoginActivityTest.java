/*
 * Drives the SMS login screen against the test server. askForCode types a phone, presses the code
 * button and waits until the server has issued a fresh six-digit code and the sent toast shows.
 * The tests then submit that code, a wrong one or invalid input, and check the requests the server
 * recorded. They also check the token kept in App and in preferences and the activity results. A
 * new phone goes through the details screen, which registers the user and logs in. Follow-up API
 * calls through ApiClient show which user the stored token stands for.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.channey.utils.Prefs;
import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.user.LoginActivity;
import com.lx.bluecollar.page.user.SupplementDetailActivity;
import com.lx.bluecollar.server.RecordedRequest;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login with an SMS code: the code the server issues for the phone logs the user in, the
 * token is stored where the following calls find it; a wrong code shows the server's message; a
 * phone with no user fills in its details first.
 */
public class LoginActivityTest extends AppTestCase {

    /**
     * The server knows this phone as user u1.
     */
    private static final String KNOWN_PHONE = "13800000001";
    /**
     * The server knows this phone as user u2.
     */
    private static final String OTHER_KNOWN_PHONE = "13800000002";
    /**
     * This phone has no user on the server until the details screen registers it.
     */
    private static final String NEW_PHONE = "13900000009";

    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Clears toasts from earlier tests, so latestToast only reports toasts shown in this one.
        ShadowToast.reset();
    }

    /** Opens the login screen as the job detail does (start's default request code). */
    private LoginActivity openLogin() {
        // A plain caller activity lets the test capture the intent and request code that
        // LoginActivity.start uses.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_LOGIN, started.requestCode);
        // The login screen is built from the captured intent, so it gets exactly the extras start
        // put in.
        return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String latestToast() {
        // Null when no toast has been shown yet, so waits and equality checks never read a missing
        // toast.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a code on the screen and waits until the server has issued a new one. */
    private String askForCode(LoginActivity activity, String phone) {
        // The number of codes sent before the click, so the wait needs exactly one new code for
        // this phone.
        int sent = server.sentSmsCodes(phone).size();
        type(activity, R.id.activity_login_phone_ed, phone);
        click(activity, R.id.activity_login_code_btn);
        // Both conditions are needed: the server issued the code and the screen has reacted to the
        // response.
        waitFor("the SMS code", () -> server.sentSmsCodes(phone).size() == sent + 1
                && "验证码已发送".equals(latestToast()));
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        assertTrue(code, code.matches("\\d{6}"));
        return code;
    }

    private ApiService api() {
        // Calls made through this client carry the token the app has stored, which is what the
        // profile checks rely on.
        return ApiClient.Companion.initialize(app).getApiManager();
    }

    @Test
    public void theIssuedCodeLogsInAndTheTokenAuthorizesTheNextCall() {
        LoginActivity activity = openLogin();
        String code = askForCode(activity, KNOWN_PHONE);
        assertEquals(KNOWN_PHONE, server.lastRequest("/api/user/sms-code").param("mobile"));

        // The code button counts down and cannot be pressed until it ends.
        Button codeButton = activity.findViewById(R.id.activity_login_code_btn);
        assertFalse(codeButton.isEnabled());
        // The button text is a number of seconds followed by a fixed suffix, e.g. 59 then the
        // suffix.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("\\d+秒后重新获取"));

        type(activity, R.id.activity_login_code_ed, code);
        click(activity, R.id.activity_login_submit_btn);
        // The login response arrives asynchronously; finishing the screen marks that it was
        // handled.
        waitFor("the login to finish the screen", activity::isFinishing);

        RecordedRequest login = server.lastRequest("/api/user/login");
        assertEquals(KNOWN_PHONE, login.param("mobile"));
        assertEquals(code, login.param("code"));
        assertEquals(LoginActivity.RESULT_LOGIN_SUCCESS, shadowOf(activity).getResultCode());

        // The token is kept in the App and in the preferences, in the header's form.
        String stored = app.getToken();
        assertTrue(stored, stored.startsWith("Bearer "));
        // Strips the header prefix to get the raw token the server issued, which maps to user u1.
        String token = stored.substring("Bearer ".length());
        assertEquals("u1", server.tokens().get(token));
        assertEquals(stored, Prefs.getString(app, "token"));
        // The phone used is also remembered as the last login account.
        assertEquals(KNOWN_PHONE, Prefs.getString(app, "last_login_account"));

        // A following call carries it, and the server knows the user by it.
        BaseResponseInfo<UserInfo> profile = api().getUserProfile().toBlocking().first();
        assertTrue(profile.getMsg(), profile.isSuccess());
        assertEquals(KNOWN_PHONE, profile.getContent().getPhone());
        // The server saw the raw token on the profile request, so the client adds the stored token
        // to later calls.
        assertEquals(token, server.lastRequest("/api/user/info").token());

        // A code is good for one login.
        assertNull(server.lastSmsCode(KNOWN_PHONE));
        BaseResponseInfo<Token> again = api().login(KNOWN_PHONE, code).toBlocking().first();
        // Reusing the spent code gets the server's error code 1001 instead of a token.
        assertEquals("1001", again.getCode());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndTheRightOneStillWorks() {
        LoginActivity activity = openLogin();
        String code = askForCode(activity, OTHER_KNOWN_PHONE);
        // Picks a six-digit code that can never equal the issued one: 000000, or 111111 when the
        // real code happens to be 000000.
        String wrong = "000000".equals(code) ? "111111" : "000000";

        type(activity, R.id.activity_login_code_ed, wrong);
        click(activity, R.id.activity_login_submit_btn);
        waitFor("the server's message", () -> "验证码错误，请重新输入".equals(latestToast()));
        assertEquals(wrong, server.lastRequest("/api/user/login").param("code"));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.activity_login_submit_btn).isEnabled());
        // A failed login leaves the token as an empty string, not null, in the App and in
        // preferences.
        assertEquals("", app.getToken());
        assertEquals("", Prefs.getString(app, "token"));

        // The wrong try does not use the code up.
        type(activity, R.id.activity_login_code_ed, code);
        click(activity, R.id.activity_login_submit_btn);
        waitFor("the login to finish the screen", activity::isFinishing);
        assertEquals("u2", server.tokens().get(app.getToken().substring("Bearer ".length())));
    }

    @Test
    public void theCodeButtonCountsDownAndAsksAgainAfterwards() {
        LoginActivity activity = openLogin();
        String first = askForCode(activity, KNOWN_PHONE);
        Button codeButton = activity.findViewById(R.id.activity_login_code_btn);
        // Thirty seconds in, the countdown is still running and the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(codeButton.isEnabled());
        // Sixty-one seconds in total; by then the countdown has ended and the button can be
        // pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(codeButton.isEnabled());
        assertEquals("重新获取", codeButton.getText().toString());

        // A new code replaces the first one: only the new one logs in.
        String second = askForCode(activity, KNOWN_PHONE);
        // Two codes can come out equal by chance; the old code is only tested against the server
        // when it differs from the new one.
        if (!first.equals(second)) {
            assertEquals("1001", api().login(KNOWN_PHONE, first).toBlocking().first().getCode());
        }
        assertEquals(second, server.lastSmsCode(KNOWN_PHONE));
    }

    @Test
    public void anEmptyOrBadPhoneOrEmptyCodeIsNotSent() {
        LoginActivity activity = openLogin();
        // Request counts before any click, so the final checks prove that no invalid input reached
        // the server.
        int codeRequests = server.requestCount("/api/user/sms-code");
        int logins = server.requestCount("/api/user/login");

        click(activity, R.id.activity_login_code_btn);
        assertEquals("请输入手机号", latestToast());
        // Submit also checks the phone first, so the empty-phone message comes before any code
        // check.
        click(activity, R.id.activity_login_submit_btn);
        assertEquals("请输入手机号", latestToast());

        type(activity, R.id.activity_login_phone_ed, "12345");
        click(activity, R.id.activity_login_code_btn);
        assertEquals("请输入正确的手机号", latestToast());

        type(activity, R.id.activity_login_phone_ed, KNOWN_PHONE);
        click(activity, R.id.activity_login_submit_btn);
        assertEquals("请输入验证码", latestToast());

        // Gives any asynchronous request 200 ms to go out before the counts are compared, so a
        // late request would still be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(codeRequests, server.requestCount("/api/user/sms-code"));
        assertEquals(logins, server.requestCount("/api/user/login"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewUserFillsInDetailsAndIsLoggedIn() {
        assertNull(server.userIdByPhone(NEW_PHONE));
        LoginActivity activity = openLogin();
        String code = askForCode(activity, NEW_PHONE);
        type(activity, R.id.activity_login_code_ed, code);
        click(activity, R.id.activity_login_submit_btn);

        ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda below store the intent it finds, since a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] details = new ShadowActivity.IntentForResult[1];
        waitFor("the details screen", () -> (details[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(SupplementDetailActivity.class.getName(), details[0].intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_SUPPLEMENT, details[0].requestCode);
        assertEquals(NEW_PHONE, details[0].intent.getStringExtra("telephone_number"));
        // The details intent carries a registration token that the server maps to the new phone,
        // not a login token.
        String registerToken = details[0].intent.getStringExtra("token");
        assertEquals(NEW_PHONE, server.registrations().get(registerToken));
        assertFalse(activity.isFinishing());
        // No login token is stored until the details have been sent.
        assertEquals("", app.getToken());

        SupplementDetailActivity supplement =
                Robolectric.buildActivity(SupplementDetailActivity.class, details[0].intent).setup().get();
        int submits = server.requestCount("/api/user/supplement");
        click(supplement, R.id.activity_supplement_detail_start_btn);
        assertEquals("请输入姓名", latestToast());
        type(supplement, R.id.activity_supplement_detail_name_ed, "Li Ming");
        click(supplement, R.id.activity_supplement_detail_start_btn);
        // A name in Latin letters is rejected; the name field only accepts Chinese characters.
        assertEquals("只能输入汉字", latestToast());
        type(supplement, R.id.activity_supplement_detail_name_ed, "李明");
        click(supplement, R.id.activity_supplement_detail_start_btn);
        assertEquals("请选择性别", latestToast());
        CheckBox male = supplement.findViewById(R.id.activity_supplement_detail_checkbox1);
        CheckBox female = supplement.findViewById(R.id.activity_supplement_detail_checkbox2);
        male.setChecked(true);
        // Checking female unchecks male, so the two boxes act as a single choice; female is sent
        // as sex 2.
        female.setChecked(true);
        assertFalse(male.isChecked());
        // A ten-digit ID number is rejected locally and never sent.
        type(supplement, R.id.activity_supplement_detail_idcard_ed, "1101011990");
        click(supplement, R.id.activity_supplement_detail_start_btn);
        assertEquals("请输入正确的身份证号", latestToast());
        assertEquals(submits, server.requestCount("/api/user/supplement"));

        // An empty ID number passes, so the field is optional while a filled one must be valid.
        type(supplement, R.id.activity_supplement_detail_idcard_ed, "");
        click(supplement, R.id.activity_supplement_detail_start_btn);
        waitFor("the details to finish the screen", supplement::isFinishing);
        assertEquals(LoginActivity.RESULT_LOGIN_SUCCESS, shadowOf(supplement).getResultCode());
        // the screen's page events: shown, then used once its details were sent
        assertEquals(Arrays.asList("track login-info", "track login-info:use"), ShadowLog.getLogsForTag("bluecollar").stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith("track login-info")).collect(Collectors.toList()));

        String userId = server.userIdByPhone(NEW_PHONE);
        assertNotNull(userId);
        String token = app.getToken().substring("Bearer ".length());
        assertEquals(userId, server.tokens().get(token));
        assertEquals(app.getToken(), Prefs.getString(app, "token"));
        // The registration token is consumed once the user exists.
        assertFalse(server.registrations().containsKey(registerToken));

        // The new user is the one the following calls are made as.
        BaseResponseInfo<UserInfo> profile = api().getUserProfile().toBlocking().first();
        assertTrue(profile.getMsg(), profile.isSuccess());
        assertEquals(userId, profile.getContent().getId());
        assertEquals(NEW_PHONE, profile.getContent().getPhone());
        assertEquals("李明", profile.getContent().getRealName());
        assertEquals(2, profile.getContent().getSex());

        // The login screen hears of it and finishes with the same result.
        shadow.receiveResult(details[0].intent, LoginActivity.RESULT_LOGIN_SUCCESS, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.RESULT_LOGIN_SUCCESS, shadow.getResultCode());
    }
}
