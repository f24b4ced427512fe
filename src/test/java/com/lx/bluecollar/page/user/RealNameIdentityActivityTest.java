/*
 * Runs the real-name flow from the user info screen, with the scan and the recognition replaced by
 * direct calls. scanned clicks one side's image, answers the started scan with a small PNG, waits
 * for the recognition's failure toast, and then hands the card data to an IdCardInfoSubscriber as
 * if recognition had read it. The next button checks the ID number before anything is uploaded. A
 * valid number leads to the upload, the server marking the user verified, and the screen finishing
 * with the number as its result. The users state and the token are put back in finally.
 */
package com.lx.bluecollar.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.lx.bluecollar.App;
import com.lx.bluecollar.AppTestCase;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.IDCardInfo;
import com.lx.bluecollar.bean.common.LegalityInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.page.BaseActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name identity: the ID-card licence is refused (so the scan never runs); behind it, the
 * scanned sides and what was read from them go through the screen's checks to the upload and the
 * server's verification.
 */
public class RealNameIdentityActivityTest extends AppTestCase {

    /**
     * The toast the screen shows as it opens, when the licence is refused.
     */
    private static final String REFUSED = "联网授权失败，无法进行身份识别";

    /** A side as the scan screen answers it, then what the recognition (its stand-in: the test) read from it. */
    private static void scanned(RealNameIdentityActivity activity, int side, IDCardInfo read) {
        // Side 0 clicks the front image and any other value clicks the back. Either click starts
        // the scan screen for a result.
        activity.findViewById(side == 0 ? R.id.card_verify_pos_img : R.id.card_verify_nag_img).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 5 pixel bitmap gives real PNG bytes for the idcardImg extra. The quality of 100
        // has no effect for PNG.
        Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Reset so the toast waited for below is one this scan produced, not an earlier one with
        // the same text.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("side", side).putExtra("idcardImg", png.toByteArray()));
        // the recognition's service is not had: the stand-in server answers it with an error
        String failed = side == 0 ? "信息获取失败，请重新扫描身份证正面" : "信息获取失败，请重新扫描身份证背面";
        waitFor("the recognition's failure", () -> ShadowToast.showedToast(failed));
        // Fed only after the failure toast, so the recognition's own answer has already been
        // handled before the test's data arrives.
        new IdCardInfoSubscriber(activity, side).onNext(read);
    }

    /**
     * Every field but the ID number is fixed, so the two runs below differ only in the number.
     */
    private static IDCardInfo front(String number) {
        IDCardInfo card = new IDCardInfo();
        card.setSide("front");
        card.setName("赵敏");
        card.setGender("女");
        card.setRace("汉");
        card.setBirthday("1995-03-12");
        card.setAddress("北京市东城区");
        card.setId_card_number(number);
        card.setLegality(new LegalityInfo(0.95f));
        return card;
    }

    private static String notice(BaseActivity activity) {
        return ((TextView) BaseActivity.getNoticeDialog(activity).findViewById(R.id.dialog_notice_title)).getText().toString();
    }

    @Test
    public void theLicenceIsRefusedAndBehindItTheChecksumDecidesTheVerification() {
        // Saved before the test changes the users state, and put back in finally.
        String users = server.stateJson("users");
        App app = (App) RuntimeEnvironment.getApplication();
        app.setToken(server.issueToken("13800000002"));
        try {
            // the user info's real-name row, as for a user not verified yet
            UserInfoActivity caller = Robolectric.buildActivity(UserInfoActivity.class,
                    new Intent(app, UserInfoActivity.class).putExtra("user_info", new UserInfo())).setup().get();
            // A UserInfoActivity given an empty UserInfo starts the identity screen for a result
            // from this row. Its intent is replayed below.
            caller.findViewById(R.id.user_info_realName_group).performClick();
            RealNameIdentityActivity activity = Robolectric.buildActivity(RealNameIdentityActivity.class,
                    shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
            // The licence is refused as the screen opens, so recognition can never run. The test
            // goes on with scanned regardless.
            waitFor("the licence's refusal", () -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));

            scanned(activity, 0, front("110101199503120039"));
            IDCardInfo back = new IDCardInfo();
            back.setSide("back");
            back.setIssued_by("北京市公安局东城分局");
            back.setValid_date("2015.06.01-2035.06.01");
            back.setLegality(new LegalityInfo(0.9f));
            scanned(activity, 1, back);
            assertEquals("110101199503120039", ((TextView) activity.findViewById(R.id.card_verify_number)).getText().toString());
            int uploads = server.requestCount("/api/file/upload");
            // 110101199503120039 is refused: the weighted sum of its first 17 digits is 158, and
            // 158 mod 11 is 4, which maps to check digit 8, not 9.
            activity.findViewById(R.id.card_verify_next_btn).performClick();
            assertEquals("身份证号校验失败，请仔细核对", notice(activity));
            // The refusal happens before the upload, and the server's realName for this user stays
            // empty.
            assertEquals(uploads, server.requestCount("/api/file/upload"));
            assertTrue(server.stateJson("users").contains("\"phone\":\"13800000002\",\"realName\":\"\""));

            // Only the front is read again, now ending in the valid check digit 8. The back is
            // kept from the first scan.
            new IdCardInfoSubscriber(activity, 0).onNext(front("110101199503120038"));
            activity.findViewById(R.id.card_verify_next_btn).performClick();
            // Finishing follows the upload and the server's verification.
            waitFor("the verification", activity::isFinishing);
            assertEquals(10086, shadowOf(activity).getResultCode());
            assertEquals("110101199503120038", shadowOf(activity).getResultIntent().getStringExtra("id_card"));
            // The server row now holds the name, the number and realNameStatus 1.
            assertTrue(server.stateJson("users").contains("\"phone\":\"13800000002\",\"realName\":\"赵敏\",\"idCard\":\"110101199503120038\",\"realNameStatus\":1"));
        } finally {
            app.setToken("");
            server.setStateJson("users", users);
        }
    }
}
