/*
 * Collects a bank card number, typed in or filled from a scan screen, and submits it with the
 * user's ID number and real name through the presenter. initParams creates and attaches the
 * presenter and warns when camera permission is missing; initData then loads the user info and
 * creates scanEngine. Tapping next validates the number, builds a BankCardPostInfo and asks the
 * presenter to bind it. finishWithCard returns that info with result code 10086, and the same
 * result is forwarded when a screen started with request code 1 returns it. Views are looked up
 * once and kept in viewCache.
 */
package com.lx.bluecollar.page.card;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.channey.utils.StringUtils;
import com.idcard.TRECAPIImpl;
import com.idcard.i_2;
import com.idcard.j_2;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.bankcard.BankCardPostInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.presenter.card.BindCardStep1Presenter;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.BankCardFormatter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.widget.CardEditText;
import com.turui.bank.ocr.CaptureActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class BindCardStep1Activity extends BaseActivity implements View.OnClickListener {
    private BankCardPostInfo mBankCardPostInfo;
    private UserInfo mUserInfo;
    private String cardNumber;
    @Nullable
    private String currentUsedCard;
    private TRECAPIImpl scanEngine;
    private BindCardStep1Presenter presenter;
    
    @NotNull
    private static String TITLE = "添加银行卡";
    private static int ADD_CARD_REQUEST_CODE = 1;
    private static int SCAN_REQUEST_CODE = 2;
    /**
     * Maps view ids to the views findViewById returned, so each lookup runs once; it is created
     * lazily in getCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;
    public static final Companion Companion = new Companion();
    
    @Override
    @NotNull
    public String providePageId() {
        return "bank-add";
    }
    
    @Override
    public void initData() {
        presenter.loadUserInfo();
        initScanEngine();
    }
    
    @Override
    public void initParams() {
        presenter = new BindCardStep1Presenter();
        presenter.attach((Context) this);
        checkCameraPermission();
    }
    
    public final void checkCameraPermission() {
        // 0 equals PackageManager.PERMISSION_GRANTED, so the dialog appears only when camera
        // permission is missing; what happens next is left to CameraPermissionDialogListener.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            showSingleButtonDialog("提示",
                    "请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置",
                    new CameraPermissionDialogListener(this));
        }
    }
    
    private final void setCurrentUsedCard(String currentUsedCard) {
        this.currentUsedCard = currentUsedCard;
    }
    
    @Nullable
    public final String getCurrentUsedCard() {
        return currentUsedCard;
    }
    
    @Override
    public void initViews() {
        setTitleText(TITLE);
    }
    
    @Override
    public void setListeners() {
        ((AppCompatImageView) getCachedView(R.id.bind_card_number_icon)).setOnClickListener(this);
        ((AppCompatTextView) getCachedView(R.id.bind_card_btn)).setOnClickListener(this);
    }
    
    public final void initScanEngine() {
        scanEngine = new TRECAPIImpl();
        scanEngine.f();
        if (scanEngine.a(this, scanEngine.e()) != i_2.TR_TIME_OUT) {
            i_2 status = i_2.TR_FAIL;
        }
    }
    
    /**
     * Returns true only when the text has 14 to 20 characters after
     * BankCardFormatter.removeSpaces, e.g. "1234 5678 9012 3456" becomes 16 characters and passes;
     * an empty field or any other length hands a message to copyToClipboard and returns false.
     */
    public final boolean inputCheck() {
        AppCompatEditText numberInput = (CardEditText) getCachedView(R.id.bind_card_number);
        String input = String.valueOf(numberInput.getText());
        if (TextUtils.isEmpty(input)) {
            copyToClipboard("请输入银行卡卡号");
            return false;
        }
        String number = BankCardFormatter.removeSpaces(input);
        if (number.length() >= 14 && number.length() <= 20) {
            return true;
        }
        copyToClipboard("您输入的卡号位数不正确，请确认");
        return false;
    }
    
    public final void finishWithCard() {
        copyToClipboard("绑卡成功");
        hideLoading();
        Intent intent = new Intent();
        // The BankCardPostInfo built in onClick goes back to the caller under
        // "bank_card_post_info" with result 10086, the code the card list reloads on.
        intent.putExtra("bank_card_post_info", mBankCardPostInfo);
        setResult(10086, intent);
        finish();
    }
    
    public final void onBindCardFailure(@NotNull String msg) {
        copyToClipboard(msg);
    }
    
    public final void onUserInfoGetSuccess(@NotNull UserInfo info) {
        mUserInfo = info;
        TextView ownerNameView = (AppCompatTextView) getCachedView(R.id.bind_card_ownername);
        ownerNameView.setText(mUserInfo.getRealName());
    }
    
    public final void onUserInfoGetFailure(@NotNull String msg) {
        copyToClipboard(msg);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is non-null and the scanEngine call yields a non-empty string, that string
        // fills the field with the cursor at its end, and cardNumber keeps it without spaces.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data != null) {
                data.getExtras();
                String scannedNumber = scanEngine.a(com.idcard.e_2.TBANK_NUM);
                if (!StringUtils.Companion.isEmpty(scannedNumber)) {
                    cardNumber = BankCardFormatter.removeSpaces(scannedNumber);
                    ((CardEditText) getCachedView(R.id.bind_card_number)).setText(scannedNumber);
                    ((CardEditText) getCachedView(R.id.bind_card_number)).setSelection(scannedNumber.length());
                }
            }
        } else if (requestCode == 1 && resultCode == 10086 && data != null) {
            BankCardPostInfo postInfo = (BankCardPostInfo) data.getParcelableExtra("bank_card_post_info");
            Intent result = new Intent();
            result.putExtra("bank_card_post_info", postInfo);
            setResult(10086, result);
            finish();
        }
    }
    
    @Override
    public void onClick(@NotNull View view) {
        int id = view.getId();
        // 2131296644: next button, 2131296647: scan icon
        if (id != 2131296644) {
            if (id == 2131296647) {
                // Assigns CaptureActivity.d before starting it and passes scanEngine as the
                // "engine" extra; the result comes back under SCAN_REQUEST_CODE, which is 2.
                CaptureActivity.d = j_2.TIDBANK;
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("engine", scanEngine);
                startActivityForResult(intent, SCAN_REQUEST_CODE);
            }
        } else {
            // The event is reported on every tap of next, before validation, so invalid entries
            // are counted as well.
            presenter.reportEvent(this, Analytics.ConfigKeys.buildEvent("bank-add:next"));
            if (inputCheck()) {
                AppCompatEditText numberInput = (CardEditText) getCachedView(R.id.bind_card_number);
                String number = BankCardFormatter.removeSpaces(String.valueOf(numberInput.getText()));
                // mUserInfo is set only by onUserInfoGetSuccess; if loading the user info failed
                // or is still running, it is requested again and this tap is ignored.
                if (mUserInfo == null) {
                    presenter.loadUserInfo();
                    return;
                }
                // The post info takes the ID number and real name from the loaded user, the number
                // from the field with spaces removed, and empty strings in the other four
                // positions.
                String idCard = mUserInfo.getIdCard();
                String realName = mUserInfo.getRealName();
                mBankCardPostInfo = new BankCardPostInfo("", "", "", idCard, realName, number, "");
                presenter.bindCard(mBankCardPostInfo);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having created scanEngine and initParams having created the
        // presenter.
        scanEngine.k();
        presenter.detach();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcard_step1;
    }
    
    @Override
    public View getCachedView(int id) {
        // A miss calls findViewById and stores the result, including null for an id not in the
        // layout; a stored null reads as a miss, so that id is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    public BindCardStep1Activity() {
        super();
    }
    
    /**
     * start launches the screen without expecting a result; startForResult lets the caller choose
     * the request code it gets back, with 10086 on success.
     */
    public static final class Companion {
        
        public final int getSCAN_REQUEST_CODE() {
            return SCAN_REQUEST_CODE;
        }
        
        @NotNull
        public final String getTITLE() {
            return TITLE;
        }
        
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, BindCardStep1Activity.class));
        }
        
        public final void startForResult(@NotNull BaseActivity context, int requestCode) {
            context.startActivityForResult(new Intent(context, BindCardStep1Activity.class), requestCode);
        }
        
        private Companion() {
            super();
        }
    }
}
