/*
 * Second step of adding a bank card. It receives the card details gathered earlier as a
 * BankCardPostInfo, shows which phone number the code went to, and lets the user enter the code
 * and submit it. initParams reads the details and attaches a BindCardPresenter. initViews wires
 * the views and starts the resend countdown. The confirm button writes the code into the same
 * BankCardPostInfo and passes it to the presenter. The presenter answers through the BankCardView
 * callbacks; on success the activity returns the card info to its caller and closes, and the
 * presenter is detached in onDestroy.
 */
package com.lx.bluecollar.page.card;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.channey.timerbutton.TimerButton;
import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.presenter.card.BindCardPresenter;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.view.BankCardView;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.DensityUtil;

/**
 * Serves both as the view the presenter calls back and as the click handler for the confirm
 * button.
 */
public class BindCardStep2Activity extends BaseActivity implements BankCardView, View.OnClickListener {
    private static final String TAG = BindCardStep2Activity.class.getSimpleName();
    private static final String titleText = "添加银行卡";

    LinearLayout contentLayout;
    AppCompatTextView noteText;
    EditText authCodeInput;
    TimerButton timerButton;
    AppCompatTextView confirmButton;

    /**
     * Arrives through the intent; the entered code is written into it before bindCard, and it is
     * handed back to the caller on success.
     */
    private BankCardPostInfo bankCardPostInfo;
    private String authCode;

    BindCardPresenter presenter;

    /**
     * Starts the step for a result; onBindSuccess answers with result code 10086 and the updated
     * info.
     */
    public static void start(BaseActivity context, BankCardPostInfo bankCardPostInfo, int requestCode) {
        Intent intent = new Intent(context, BindCardStep2Activity.class);
        intent.putExtra("bank_card_post_info", bankCardPostInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initParams() {
        // Must run before initViews, which reads the phone from this object and would throw
        // NullPointerException if it were null.
        bankCardPostInfo = getIntent().getParcelableExtra("bank_card_post_info");
        presenter = new BindCardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void bindClicks() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcard_step2;
    }

    @Override
    public void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.bindcard_step2_contentView);
        noteText = (AppCompatTextView) findViewById(R.id.bindcard_step2_note1);
        authCodeInput = (EditText) findViewById(R.id.bindcard_step2_authcode_ed);
        timerButton = (TimerButton) findViewById(R.id.bindcard_step2_timerbutton);
        confirmButton = (AppCompatTextView) findViewById(R.id.bindcard_step2_btn_confirm);
        setPageTitle(titleText);
        setupSoftInputFocus();
        timerButton.startCounting();
        showNoteText();
        initTimerButton();

        // The formatted phone fills the placeholder in the bind_card_step2_note string.
        String phoneNumber = StringUtils.Companion.formatPhone(bankCardPostInfo.getPhone());
        String noteString = String.format(getString(R.string.bind_card_step2_note), phoneNumber);
        noteText.setText(noteString);
    }



    public void initTimerButton() {
        timerButton.setOnCountingListener(new TimerButton.OnCountingListener() {
            @Override
            public void onCounting(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows as 59秒后重发.
                long l = millisUntilFinished / 1000;
                String text = l + "秒后重发";
                SpannableString spannableString = new SpannableString(text);
                timerButton.setText(spannableString);
            }

            @Override
            public void onFinish() {
                // Restores the request label once the countdown ends.
                timerButton.setText("获取验证码");
            }
        });
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap restarts the countdown, logs the bank-captcha:captcha event and
                // requests a new code for the same card info.
                timerButton.startCounting();
                presenter.trackEvent(BindCardStep2Activity.this, Analytics.ConfigKeys.buildEvent("bank-captcha:captcha"));
                presenter.requestCaptcha(bankCardPostInfo);
            }
        });
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onBindSuccess() {
        // Shows a toast, hides loading, then hands the card info back with result code 10086
        // before closing.
        showToast("绑卡成功");
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("bank_card_post_info", bankCardPostInfo);
        setResult(10086, intent);
        finish();
    }

    public void setupSoftInputFocus() {
        ViewTreeObserver viewTreeObserver = contentLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Runs on the first layout pass, when the input is attached, so the keyboard can
                // be shown for it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(authCodeInput, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                ViewTreeObserver obs = contentLayout.getViewTreeObserver();

                // The listener removes itself, so the keyboard is forced open only once and not on
                // every later layout.
                if (obs.isAlive()) {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    @Override
    public void onShowError(String message) {
        showToast(message);
    }

    @Override
    public void onShowMessage(String message) {
        showToast(message);
    }

    @Override
    public void onSubmitStart() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into the destroyed activity.
        presenter.detachView();
    }

    /**
     * Requests a fresh code without restarting the countdown or logging an event, unlike a tap on
     * the timer button.
     */
    public void requestCaptcha() {
        presenter.requestCaptcha(bankCardPostInfo);
    }

    @Override
    public String setPageId() {
        // Same page id as the prefix of the events logged on this screen.
        return "bank-captcha";
    }

    public void showNoteText() {
        noteText.setVisibility(View.VISIBLE);
    }

    public boolean checkAuthCode() {
        // Only emptiness is checked, so any non-empty text, spaces included, passes and is sent as
        // typed.
        if (TextUtils.isEmpty(authCodeInput.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bindcard_step2_btn_confirm) { // 完成
            DensityUtil.onViewClick(confirmButton);
            // The submit event is logged before validation, so empty submissions are counted too.
            presenter.trackEvent(this, Analytics.ConfigKeys.buildEvent("bank-captcha:submit"));
            if (!checkAuthCode()) {
                return;
            }
            String code = authCodeInput.getText().toString();
            // Stored in the shared info object, which bindCard sends and onBindSuccess returns.
            bankCardPostInfo.setCode(code);

            presenter.bindCard(bankCardPostInfo);
        }
    }
}
