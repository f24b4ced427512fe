/*
 * Collects the details for binding a bank card: the holder name from the fetched user info, a card
 * number typed or scanned by the card OCR engine, a bank picked from a popup list, and the
 * reserved phone. A BindCardPresenter does the network work and calls back into setUserInfo,
 * setBankList and the message methods, while the chosen bank, user info and built BankCardPostInfo
 * wait in fields between those calls. The OCR engine is started in loadData, handed to
 * CaptureActivity for scans under request code 2, and released in onDestroy. The bind button
 * validates the inputs, builds a BankCardPostInfo and submits it. goToStep2 opens
 * BindCardStep2Activity with that object under request code 1, and a 10086 result from it is
 * passed up to this activity's caller.
 */
package com.lx.bluecollar.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.channey.utils.StringUtils;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.PopBindCardAdapter;
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.bean.common.BankInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.listener.BankCardPickerListener;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.card.BindCardStep2Activity;
import com.lx.bluecollar.presenter.user.BindCardPresenter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.DensityUtil;
import com.lx.bluecollar.util.IdCardUtils;
import com.lx.bluecollar.util.ImageUtil;
import com.lx.bluecollar.widget.PhoneEditText;
import com.turui.bank.ocr.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class BindCardStep1Activity extends BaseActivity implements
		View.OnClickListener, BankCardPickerListener {

	TextView ownerNameView;// 姓名
	EditText cardNumberEdit;// 银行卡卡号
	TextView bankNameView;// 所属银行名称
	PhoneEditText phoneEdit;// 手机号
	TextView cardNumberIcon;// 扫描卡号图标
	TextView bindButton;// 绑定银行卡按钮
	TextView phoneIcon;// 手机号提示图标

	RelativeLayout bankGroup;// 银行名称下拉框所针对的区域
	ImageView bankIconView;// 银行的图标

	/**
	 * OCR engine created in startCardScan; the same instance is passed to CaptureActivity, read
	 * for the scanned number after it returns, and cleared in onDestroy.
	 */
	private TRECAPIImpl captureEngine;

	BindCardPresenter presenter;

	/** 扫描识别的卡号（剔除空格） */
	private String cardNumberPlain;
	/**
	 * 选择的银行信息，银行名字为selectedBankName
	 */
	private BankInfo selectedBank;

	/**
	 * Filled only through setBankList, which clears and refills this one list object, the same
	 * object showBankPopup hands to the adapter.
	 */
	private List<BankInfo> bankList = new ArrayList<BankInfo>();
	private UserInfo userInfo;

	/**
	 * Built in the bind button branch and reused by goToStep2, so step 2 receives exactly what was
	 * submitted.
	 */
	private BankCardPostInfo postInfo;

	private PopupWindow bankPopup;
	private PopBindCardAdapter bankAdapter;
	private String selectedBankName;

	/**
	 * Opened for a result so that the bound card info forwarded by onActivityResult reaches the
	 * caller.
	 */
	public static void start(BaseActivity context, int requestCode) {
		Intent starter = new Intent(context, BindCardStep1Activity.class);
		context.startActivityForResult(starter, requestCode);
	}

	public void showPromptMessage(String msg){
		showToast(msg);

	}

	@Override
	public void initView() {
		setTitleText("添加银行卡");
		ownerNameView = (TextView) findViewById(R.id.bind_card_ownername);
		cardNumberEdit = (EditText) findViewById(R.id.bind_card_number);
		bankNameView = (TextView) findViewById(R.id.bind_card_bank);
		phoneEdit = (PhoneEditText) findViewById(R.id.bind_card_phone);
		cardNumberIcon = (TextView) findViewById(R.id.bind_card_number_icon);
		bindButton = (TextView) findViewById(R.id.bind_card_btn);
		phoneIcon = (TextView) findViewById(R.id.bind_card_phone_icon);
		bankGroup = (RelativeLayout) findViewById(R.id.bind_card_bank_group);
		bankIconView = (ImageView) findViewById(R.id.bind_card_bankIcon_img);

	}

	@Override
	public void initListener() {
		cardNumberIcon.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
		bankGroup.setOnClickListener(this);

	}

	@Override
	public void initData() {
		presenter = new BindCardPresenter();
		presenter.attach(this);
		// 开启摄影头权限
		checkCameraPermission();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bindcard_step1;
	}

	@Override
	public void loadData() {
		// The user info reply arrives through setUserInfo, which fills the owner name; the bind
		// button waits on it.
		presenter.requestUserInfo();

		startCardScan();
	}

	/**
	 * Creates and starts the OCR engine with its time key; the returned status is only compared,
	 * and the engine is kept in either case.
	 */
	public void startCardScan() {
		captureEngine = new TRECAPIImpl();

		captureEngine.e();
		TStatus ret = captureEngine.TR_StartUP(this,
				captureEngine.TR_GetEngineTimeKey());

		if (ret == TStatus.TR_TIME_OUT) {
			
		} else if (ret == TStatus.TR_FAIL) {


		}

	}

	@Override
	protected void onDestroy() {
		// 释放CaptureEngine
		super.onDestroy();
		// Releases the OCR engine started in loadData and detaches the presenter attached in
		// initData.
		captureEngine.TR_ClearUP();
		presenter.detach();

	}

	/**
	 * 6.0以上系统 权限申请
	 */
	public void checkCameraPermission() {
		// Prompts only when the camera permission is missing; confirming requests it at runtime
		// with request code 1 on API 23 and above, and below 23 just closes the dialog.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			showConfirmDialog("提示",
					"请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (Build.VERSION.SDK_INT >= 23) {
								requestPermissions(
										new String[] { Manifest.permission.CAMERA },
										1);
							}
							dismissNoticeDialog();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_card_bank_group:
			// The first tap loads the bank list and setBankList then opens the popup; later taps
			// reuse the cached list.
			if (bankList.size() > 0) {
				showBankPopup();
			} else {
				presenter.requestBankList();
			}
			break;
		case R.id.bind_card_number_icon:
			// The static engine type must be set before CaptureActivity starts so that it reads
			// bank cards; request code 2 routes its result to the scan branch of onActivityResult.
			CaptureActivity.tengineID = TengineID.TIDBANK;
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("engine", captureEngine);
			startActivityForResult(intent, 2);
			break;
		case R.id.bind_card_phone_icon:
			showHint("银行预留手机号是办理该银行卡时所填写的手机号码。没有预留、手机号忘记或者已停用，请联系相关银行。");
			break;

		case R.id.bind_card_btn: // 绑定银行卡
			// 点击绑定银行卡
			presenter.trackEvent(this, Analytics.ConfigKeys.buildEvent("bank-add:next"));
			// The card number and phone are sent without spaces, e.g. "6222 0212 3456 7890"
			// becomes "6222021234567890". userInfo is set by setUserInfo; until it arrives the
			// user info is requested again and nothing is posted.
			if (userInfo == null) {
				presenter.requestUserInfo();
				break;
			}
			if (validateInput()) {
				String cardNumber = IdCardUtils.removeSpaces(cardNumberEdit.getText()
						.toString());
				String phone = IdCardUtils.removeSpaces(phoneEdit.getText().toString());
				// Bank abbreviation and short name come from the picked bank, while the ID number
				// and real name come from userInfo, not from the form.
				this.postInfo = new BankCardPostInfo(selectedBank.getAbbr(),
						selectedBank.getShortName(), "", userInfo.getIdCard(),
						userInfo.getRealName(), cardNumber, phone);
				presenter.submitCardInfo(postInfo);

			}
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 1 is step 2: on result 10086 its BankCardPostInfo is put into a new result
		// intent and this activity finishes too, so both steps close together.
		case 1:
			if (resultCode == 10086) {
				if (data != null) {
					BankCardPostInfo info = data
							.getParcelableExtra("bank_card_post_info");
					Intent intent = new Intent();
					intent.putExtra("bank_card_post_info", info);
					this.setResult(10086, intent);
					this.finish();
				}
			}

			break;
		case 2:
			// Without a result intent the scan is ignored and the field keeps its text.
			if (data == null) {
				return;
			}

			Bundle bundle = data.getExtras();

			// The number is read from the shared engine, not from the returned intent's extras.
			String szTBankNum = captureEngine.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NUM);
			if (!StringUtils.isEmpty(szTBankNum)) {
				cardNumberPlain = IdCardUtils.removeSpaces(szTBankNum);
				// The field shows the engine string as returned, while cardNumberPlain keeps it
				// without spaces; the cursor is placed at the end.
				cardNumberEdit.setText(szTBankNum);
				cardNumberEdit.setSelection(szTBankNum.length());
			}

			break;
		}
	}

	public void showErrorMessage(String msg) {
		showToast(msg);

	}

	public void showNoticeMessage(String msg) {
		showToast(msg);
	}

	/**
	 * Relies on postInfo set in the bind button branch; if that has not run, postInfo is still
	 * null when passed. The step 2 result comes back under request code 1.
	 */
	public void goToStep2() {
		String cardNumber = cardNumberEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		BindCardStep2Activity.start(this, this.postInfo, 1);
	}

	/**
	 * Checks in order and toasts only the first failure: a bank chosen, a non-empty number, 14 to
	 * 20 digits once spaces are removed, and a shown bank name. For example "6222 0212 3456 7890"
	 * has 16 digits and passes, while "6222 0212 3456" has 12 and fails.
	 */
	public boolean validateInput() {
		boolean status = false;
		if (selectedBank == null) {
			showToast("请选择所属银行");
		} else {
			String cardNumber = cardNumberEdit.getText().toString();
			if (TextUtils.isEmpty(cardNumber)) {
				showToast("请输入银行卡卡号");
			} else {
				String pureNumber = IdCardUtils.removeSpaces(cardNumber);
				if (pureNumber.length() < 14 || pureNumber.length() > 20) {
					showToast("您输入的卡号位数不正确，请确认");
				} else {
					if (TextUtils.isEmpty(bankNameView.getText().toString())) {
						showToast("请选择所属银行");
					} else {
						status = true;
					}
				}
			}
		}
		return status;
	}

	/**
	 * Presenter callback; stores the user info that the bind button requires and shows the real
	 * name as the card holder.
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		ownerNameView.setText(this.userInfo.getRealName());
	}

	/**
	 * 显示银行类别框
	 */
	public void showBankPopup() {
		// The popup is built once and reused; only the dimming, the showing and the data refresh
		// run on every call.
		if (bankPopup == null) {
			bankPopup = new PopupWindow(this);
			View view = LayoutInflater.from(this).inflate(
					R.layout.pop_cards_list, null);
			bankPopup.setContentView(view);
			RecyclerView recyclerView = (RecyclerView) view
					.findViewById(R.id.cards_list_recyclerview);
			TextView closeButton = (TextView) view
					.findViewById(R.id.cards_list_close);

			// 设置银行类别适配器
			bankAdapter = new PopBindCardAdapter(this, bankList);
			bankAdapter.setOnItemClickListener(this);
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(bankAdapter);
			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					bankPopup.dismiss();

				}

			});

			this.bankPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.bankPopup.setHeight((int) DensityUtil.dp2px(this, 270));
			this.bankPopup.setBackgroundDrawable(new ColorDrawable());
			this.bankPopup.setOutsideTouchable(false);
			this.bankPopup.isTouchable();
			this.bankPopup.setFocusable(true); // 设置popWindow可获取焦点
			this.bankPopup.setAnimationStyle(R.style.popWindowAnim);

			this.bankPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Undoes the 0.5 dimming applied before each show, whichever way the popup is
					// closed.
					setBackgroundAlpha(1f);
				}

			});
		}

		this.setBackgroundAlpha(0.5f);
		// phoneEdit supplies the window; the popup is placed at the bottom centre of it.
		this.bankPopup.showAtLocation(phoneEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		this.bankAdapter.notifyDataSetChanged();
	}

	public String getSelectedBankName() {
		return selectedBankName;
	}

	@Override
	public void onItemClick(View v, int position) {
		bankPopup.dismiss();
		selectedBank = bankList.get(position);
		selectedBankName = bankList.get(position).getShortName();
		bankNameView.setText(bankList.get(position).getShortName());
		loadBankIcon(selectedBank.getAbbr());
	}

	public void loadBankIcon(String bankAbbr) {
		// For example, abbreviation "XYZ" gives the base URL +
		// "static/img/app/bank/bank_icon_2x_XYZ.png". The default logo is used until the image
		// loads.
		String icoUrl = ApiClient.Companion.initialize(getApplication()).getBaseUrl() + "static/img/app/bank/" + "bank_icon_2x_"
				+ bankAbbr + ".png";
		ImageUtil.loadImageWithPlaceholder(this, icoUrl, bankIconView,
				R.mipmap.ic_default_bank_logo);
	}

	/**
	 * Presenter callback for the list requested on the first bank tap; refills the field and opens
	 * the popup.
	 */
	public void setBankList(List<BankInfo> bankList) {
		this.bankList.clear();
		this.bankList.addAll(bankList);
		showBankPopup();
	}

}
