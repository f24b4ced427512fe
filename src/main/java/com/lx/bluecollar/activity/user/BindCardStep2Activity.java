/*
 * Second step of binding a card: receives the BankCardPostInfo built by step 1, shows a note with
 * its phone, and lets the user request a verification code through a countdown button. The
 * presenter sends the code request and the bind request. On confirm the entered code is written
 * into the same BankCardPostInfo before binding. onBindSuccess returns that object to step 1 with
 * result 10086 and finishes.
 */
package com.lx.bluecollar.activity.user;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.channey.timerbutton.TimerButton;
import com.channey.utils.d;
import com.lx.bluecollar.R;
import com.lx.bluecollar.activity.BaseActivity;
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.presenter.user.BindCardCodePresenter;
import com.lx.bluecollar.util.DensityUtil;
import com.lx.bluecollar.util.PageKeys;

public class BindCardStep2Activity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout contentView;
	TextView noteView;
	EditText authCodeEdit;
	TimerButton timerButton;

	TextView confirmButton;

	BindCardCodePresenter presenter;

	/**
	 * Read from the intent in initData; initView and both requests use it, and the entered code is
	 * written into it before binding.
	 */
	private BankCardPostInfo postInfo;

	/**
	 * Opened for a result so step 1 can forward the bound info to its own caller.
	 */
	public static void start(BaseActivity activity, BankCardPostInfo info,
			int requestCode) {
		Intent starter = new Intent(activity, BindCardStep2Activity.class);
		starter.putExtra("bank_card_post_info", info);
		activity.startActivityForResult(starter, requestCode);
	}

	@Override
	public void initView() {
		contentView = (LinearLayout) findViewById(R.id.bindcard_step2_contentView);
		noteView = (TextView) findViewById(R.id.bindcard_step2_note1);
		authCodeEdit = (EditText) findViewById(R.id.bindcard_step2_authcode_ed);
		timerButton = (TimerButton) findViewById(R.id.bindcard_step2_timerbutton);
		confirmButton = (TextView) findViewById(R.id.bindcard_step2_btn_confirm);
		setTitleText("添加银行卡");
		showKeyboard();
		timerButton.a();

		showNote();
		setupTimer();
		// postInfo must already have been read from the intent by initData, since the phone comes
		// from it.
		String phone = postInfo.getPhone();
		phone = d.a_4.a(phone);
		String note = String.format(getString(R.string.bind_card_step2_note),
				phone);
		noteView.setText(note);
	}

	@Override
	public void initListener() {
		confirmButton.setOnClickListener(this);

	}

	@Override
	public void initData() {
		// The key matches the extra set by start and by onBindSuccess.
		postInfo = getIntent().getParcelableExtra("bank_card_post_info");

		presenter = new BindCardCodePresenter();
		presenter.attach(this);

	}

	@Override
	public void loadData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bindcard_step2;
	}

	public void showNote() {
		noteView.setVisibility(View.VISIBLE);
	}

	public void setupTimer() {

		// 倒计时监听，根据需求实现响应UI逻辑
		timerButton.setOnCountingListener(new TimerButton.a_2() {
			@Override
			public void a(long millisUntilFinished) {

				// Whole seconds remaining; for example 45300 ms gives 45 and the label "45秒后重发".
				SpannableString sp = toSpannable(millisUntilFinished
						/ 1000L + "秒后重发");
				timerButton.setText(sp);

			}

			@Override
			public void a() {

				// When the countdown ends the label returns to the request prompt.
				timerButton.setText("获取验证码");
			}
		});
		timerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				timerButton.a();
				presenter.trackEvent(BindCardStep2Activity.this,
						PageKeys.Companion.getEventKey("bank-captcha:captcha"));
				// Each tap tracks an event and asks the presenter to send a code for this card's
				// info.
				presenter.requestCode(postInfo);
			}
		});
	}

	public boolean validateCode() {
		boolean status = true;
		String code = authCodeEdit.getText().toString();
		// Only an empty field is rejected; a code made of spaces still passes.
		if (TextUtils.isEmpty(code)) {
			status = false;
			showToast("请输入验证码");
			return false;
		}

		return status;

	}

	public void showKeyboard() {
		ViewTreeObserver vto = contentView.getViewTreeObserver();
		// Waits for a layout pass so the field is laid out before the keyboard is forced open,
		// then unregisters itself so it runs once.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(authCodeEdit,
						InputMethodManager.SHOW_FORCED);
				inputMethodManager
						.toggleSoftInput(
								InputMethodManager.SHOW_FORCED,
								InputMethodManager.HIDE_IMPLICIT_ONLY);
				ViewTreeObserver vto = contentView.getViewTreeObserver();
				if (vto.isAlive()) {
					vto.removeGlobalOnLayoutListener(this);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindcard_step2_btn_confirm:
			// 点击了确定按钮
			DensityUtil.hideSoftInput(confirmButton);
			// 统计
			presenter.trackEvent(this, PageKeys.Companion.getEventKey("bank-captcha:submit"));
			if (!validateCode()) {
				return;
			}
			String code = authCodeEdit.getText().toString();
			// The code is stored on the object step 1 built, which is then sent to bind.
			postInfo.setCode(code);
			presenter.bindCard(postInfo);
			break;
		}

	}

	public void showErrorMessage(String msg) {
		showToast(msg);
	}

	public void onCodeSent() {
	}

	public void showHintMessage(String msg) {
		showToast(msg);
	}

	public void onBindSuccess() {
		showToast("绑卡成功");
		hideLoading();
		Intent intent = new Intent();
		intent.putExtra("bank_card_post_info", postInfo);
		// 10086 is the result step 1 checks under request code 1; the returned info now includes
		// the code.
		this.setResult(10086, intent);
		this.finish();
	}

}
