/*
 * Runs the order payment screen: it reads an order id from the launching intent, asks the
 * presenter for the order's details and shows a payment method list that starts with one WeChat
 * row and may gain a BAITIAO row. Presenter replies come back through the public on...Success and
 * on...Failure methods, which chain further steps. A loaded order leads to a real-name prompt or a
 * user-info load, user info decides between a fee-free notice and the BAITIAO row, and uploaded
 * face images lead to a BAITIAO submission or another user-info load. Liveness and real-name
 * results arrive through onActivityResult, and a WeChat success arrives as an EventBus event.
 * initData needs mPresenter from initParams and mAdapter from initViews, so both must run before
 * it.
 */
package com.lx.bluecollar.page.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.common.PaymentMethodAdapter;
import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.common.FileInfo;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.event.WxPaymentSuccessfulEvent;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.presenter.PaymentPresenter;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.RealNameIdentityActivity;
import com.lx.bluecollar.util.ConfigKeys;
import com.lx.bluecollar.util.PaymentUtils;
import com.megvii.livenesslib.LivenessActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缴费 及 支付界面
 */
public final class PaymentActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches for the real-name screen; exposed through
     * getRealNameRequestCode.
     */
    private static int realNameRequestCode = 1;
    private static final int DEFAULT_REQUEST_CODE = 17;
    private PaymentPresenter mPresenter;
    private PaymentMethodAdapter mAdapter;
    /**
     * Read only in uploadFileSuccess: when true, the uploaded face images go to submitPaymentInfo
     * instead of triggering a user-info reload. In the shown code it is set only through its
     * access$ setter.
     */
    private boolean mRealNameForBaitiao;

    /**
     * Taken from the intent extra in initParams; it is null when the screen was opened through
     * startPayment, which puts no extra.
     */
    private String mOrderId;
    /**
     * Set by onPaymentOrderGetSuccess and onUpdatePaymentOrderInfoSuccess. onUserInfoGetSuccess,
     * updateIOUView and setBaitiaoSelected dereference it, so they must only run after an order
     * has arrived.
     */
    private PaymentOrderInfo mPaymentOrderInfo;
    private UserInfo mUserInfo;
    /**
     * Liveness "delta" value from the face-check result, sent with the two image URLs to
     * submitPaymentInfo.
     */
    private String mDelta;

    public static final Companion Companion = new Companion();

    //region 人脸识别
    private void faceVerify() {
        // Without camera permission only a notice is shown and CameraPermissionClickListener
        // receives the button click; liveness starts only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            showNoticeDialogWithContent("提示", "请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置"
                    , new CameraPermissionClickListener(PaymentActivity.this));
        } else {
            // The presenter is told to start face verification before LivenessActivity opens; its
            // result returns to onActivityResult under request code 80.
            mPresenter.startFaceVerify(PaymentActivity.this, ConfigKeys.buildKey("faceID"));
            Intent intent = new Intent(PaymentActivity.this, LivenessActivity.class);
            startActivityForResult(intent, 80);
        }
    }
    //endregion

    //region 支付方式

    private int mLastSelectMethodPos = -1;
    /**
     * Together with mLastSelectMethodPos this tracks indexes into mMethods; -1 means no row.
     */
    private int mCurSelectMethodPos = -1;

    private ArrayList<PaymentMethodInfo> mMethods = new ArrayList<>();

    private void initPaymentMethodData() {
        PaymentMethodInfo methodWx;

        //默认选中微信支付
        mCurSelectMethodPos = 0;
        // mCurSelectMethodPos is set to 0 so the tracked position matches this first row, the
        // default WeChat choice.
        methodWx = new PaymentMethodInfo(R.mipmap.ic_payment_method_wx, getResources().getString(R.string.payment_method_wx), "WECHAT", null, true);

        mMethods.add(methodWx);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the clicked row and turns off the previously selected one. Example: WeChat at 0
     * selected, user clicks BAITIAO at 1: last becomes 0, current 1, row 1 turns on, row 0 turns
     * off and last resets to -1. Clicking row 1 again: last and current are both 1, so only row 1
     * toggles off and current becomes -1.
     */
    private void invalidateSelectedStatusWhileOnClick(PaymentMethodInfo method, int position) {
        mLastSelectMethodPos = mCurSelectMethodPos;
        mCurSelectMethodPos = position;
        method.setSelected(!method.getSelected());
        int lastPos = mLastSelectMethodPos;
        if (lastPos != mCurSelectMethodPos && lastPos >= 0) {
            PaymentMethodInfo lastMethod = mMethods.get(lastPos);
            lastMethod.setSelected(!lastMethod.getSelected());
            mAdapter.notifyItemChanged(mLastSelectMethodPos);
            // The previous row has just been turned off, so no earlier selection remains to track.
            if (!lastMethod.getSelected()) {
                mLastSelectMethodPos = -1;
            }
        }
        mAdapter.notifyItemChanged(position);
        // Clicking an already selected row deselects it, leaving no payment method chosen.
        if (!method.getSelected()) {
            mCurSelectMethodPos = -1;
        }
    }
    //endregion

    private static String orderIdExtraKey = "order_id";

    /**
     * Shared by startPaymentForResult and initParams so the extra is written and read under one
     * key.
     */
    @NotNull
    public static final String getOrderIdExtraKey() {
        return orderIdExtraKey;
    }

    public static final int getRealNameRequestCode() {
        return realNameRequestCode;
    }

    /**
     * Adds the BAITIAO row only when its status is ENABLED or UNCERTIFIED and no such row exists yet. An existing
     * row only has its requirement text refreshed, whatever the status.
     */
    private void updateIOUView() {
        // Linear search for the first row of type "BAITIAO"; pos stays -1 when none exists.
        int pos = -1;
        for (int i = 0; i < mMethods.size(); ++i) {
            PaymentMethodInfo method = mMethods.get(i);
            if (Intrinsics.areEqual(method.getType(), "BAITIAO")) {
                pos = i;
                break;
            }
        }
        // Only the UNCERTIFIED status gives "需认证"; every other status, including ones that add no
        // row, gives "已认证".
        String requirement = (mPaymentOrderInfo.getBaitiaoStatus() == PaymentOrderInfo.Companion.getBAITIAO_STATUS_UNCERTIFIED())
                ? "需认证"
                : "已认证";

        if (pos == -1) {
            //增加白条选项
            if (mPaymentOrderInfo.getBaitiaoStatus() != PaymentOrderInfo.Companion.getBAITIAO_STATUS_ENABLED()
                    && mPaymentOrderInfo.getBaitiaoStatus() != PaymentOrderInfo.Companion.getBAITIAO_STATUS_UNCERTIFIED()) {
                return;
            }
            PaymentMethodInfo methodIOU = new PaymentMethodInfo(R.mipmap.ic_payment_method_iou, getResources().getString(R.string.payment_method_iou), "BAITIAO", requirement, false);
            mMethods.add(methodIOU);
            // A full refresh is used after appending because the list has grown.
            mAdapter.notifyDataSetChanged();
        } else {
            //更新白条的内容
            PaymentMethodInfo methodIOU = mMethods.get(pos);
            methodIOU.setRequirement(requirement);
            mAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Uses the same search as updateIOUView, refreshes the BAITIAO row's text and then runs it
     * through the click toggle, so an already selected row ends up deselected. Does nothing when
     * there is no BAITIAO row.
     */
    private void setBaitiaoSelected() {
        int pos = -1;
        for (int i = 0; i < mMethods.size(); ++i) {
            PaymentMethodInfo method = mMethods.get(i);
            if (Intrinsics.areEqual(method.getType(), "BAITIAO")) {
                pos = i;
                break;
            }
        }
        String requirement = (mPaymentOrderInfo.getBaitiaoStatus() == PaymentOrderInfo.Companion.getBAITIAO_STATUS_UNCERTIFIED())
                ? "需认证"
                : "已认证";

        if (pos != -1) {
            //更新白条的内容
            PaymentMethodInfo method = mMethods.get(pos);
            method.setRequirement(requirement);
            invalidateSelectedStatusWhileOnClick(method, pos);
        }
    }

    private void initRecyclerView() {
        // The adapter is given mMethods itself, so each later add or setRequirement on that list
        // is what the RecyclerView shows once a notify call follows.
        mAdapter = new PaymentMethodAdapter(PaymentActivity.this, mMethods);
        mAdapter.setOnItemClickListener(new PaymentMethodClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) _$_findCachedViewById(R.id.activity_payment_method_list)).setLayoutManager(layoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.activity_payment_method_list)).setAdapter(mAdapter);
    }

    /**
     * Message codes for mHandler. DISMISS_LOADING is sent 3000 ms after a WeChat success event;
     * the other two are reached through their access$ getters.
     */
    private final int HANDLER_MSG_DISMISS_LOADING = 1;
    private final int HANDLER_MSG_NETWORKWARRANTY_FAILURE = 2;
    private final int HANDLER_MSG_NETWORKWARRANTY_SUCCESS = 3;

    private PaymentHandler mHandler = new PaymentHandler(this);

    private void netWorkWarranty() {
        // The license check runs on its own thread, started from initParams, so it does not block
        // the main thread.
        new Thread(new LicenseCheckTask(this)).start();
    }

    //执行支付
    private void paymentExecute(String method) {
        // Pays the order loaded from mOrderId with the method type string, e.g. "WECHAT".
        mPresenter.payOrder(mOrderId, method);
    }

    private void payByWechat(PaymentRetInfo paramsInfo) {
        PaymentUtils.Companion.execute(this, paramsInfo);
    }

    /**
     * EventBus delivers this on the main thread; the subscription lives from initParams to
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWxPaymentSuccessful(@NotNull WxPaymentSuccessfulEvent event) {
        showLoading2();
        // Loading stays visible for 3000 ms before the handler receives the dismiss message.
        mHandler.sendEmptyMessageDelayed(HANDLER_MSG_DISMISS_LOADING, 3000);
    }

    private void showFeeFreeDialog() {
        String message = "该职位你无需付费，请注意查收预约短信";
        showNoticeDialogWithContent(message, "", new CloseButtonListener(this));
    }

    private void showFailedIdentificationDialog() {
        String message = "请使用微信支付付款。";
        showNoticeDialogWithContent("认证失败", message, new RefreshButtonListener(this));
    }

    private void showRealNameIdentifyDialog(String msg, String confirmText) {
        PaymentTimeoutClickListener listener = new PaymentTimeoutClickListener(this);
        showTwoButtonDialog(msg, "再想想", confirmText, new PaymentRefreshClickListener(this), listener);
    }

    private void showRealNameCertificateDialog() {
        String message = "该职位男女收费不同，请先完成实名认证";
        showNoticeDialogWithCancelConfirm(message,
                "", "实名认证", new DismissButtonListener(this), new PaymentSelectClickListener(this));
    }

    private void doRealNameIdentity(int requestCode) {
        RealNameIdentityActivity.startForResult(this, requestCode);
    }

    private void showSuccessfulIdentificationDialog() {
        // User info and the order are reloaded so the BAITIAO row can pick up the newly enabled
        // status before the dialog shows.
        mPresenter.loadUserInfo();
        mPresenter.fetchOrderForPayment(mOrderId);

        String message = "恭喜你，小职姐白条资格已开通。";
        showNoticeDialogWithContent("认证通过", message, new ReloadButtonListener(this));
    }

    private void showSuccessfulPaymentDialog() {
        String message = "请准时参加面试，有问题请联系你的专属小职姐";
        showNoticeDialogWithContent("付款成功", message, new QuitButtonListener(this));
    }

    private void setPaymentBtnText(String str) {
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_payment_btn)).setText(str);
    }

    /**
     * Real name done with an ID picture leads straight to face verification; done without one
     * prompts "验证信息"; not done prompts "实名认证". The two prompts differ only in message and confirm
     * text.
     */
    public final void onRealNameStatusCheckSuccess(@NotNull UserInfo info) {
        if (info.realNameIdentityDone()) {
            if (info.isHasIdPicture()) {
                faceVerify();
            } else {
                showRealNameIdentifyDialog("为保证打卡数据真实性，请验证信息后再打卡。", "验证信息");
            }
        } else {
            showRealNameIdentifyDialog("为保证打卡数据真实性，请先完成实名认证后再打卡。", "实名认证");
        }
    }

    /**
     * A false flag is handled the same as onSignFailure.
     */
    public final void onSignSuccess(boolean success) {
        if (success) {
            showSuccessfulIdentificationDialog();
        } else {
            showFailedIdentificationDialog();
        }
    }

    public final void onSignFailure(@Nullable String errorMsg) {
        showFailedIdentificationDialog();
    }

    public final void uploadFileFailure(@NotNull String msg) {
        showNoticeDialogWithContent("图像上传失败，请重试", "", new MethodRetryClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 38 with result 10086 reloads user info; realNameRequestCode with 10086 shows a
        // success notice; 80 is the liveness screen from faceVerify. Any other result code is
        // ignored.
        if (requestCode == 38) {
            if (resultCode == 10086) {
                mPresenter.refreshUserInfo();
            }
        } else if (requestCode == realNameRequestCode) {
            if (resultCode == 10086) {
                dismissLoading();
                showNoticeDialogWithContent("实名认证成功", "", new PaymentRetryClickListener(this));
            }
        } else if (requestCode == 80) {
            // Only RESULT_OK with data is handled; a cancelled liveness screen does nothing.
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                mDelta = data.getStringExtra("delta");
                Serializable images = data.getSerializableExtra("images");
                // Upload goes ahead only when delta is non-empty and images are present; otherwise
                // a retry toast is shown.
                if (StringUtils.isNotEmpty(mDelta) && images != null) {
                    uploadImages((HashMap<String, byte[]>) images);
                } else {
                    showToast("人脸检测失败，请重试");
                }
            }
        }
    }

    private void uploadImages(HashMap<String, byte[]> map) {
        // The liveness result carries the best-frame and environment images under these keys.
        final byte[] bestImg = map.get("image_best");
        final byte[] envImg = map.get("image_env");

        // Base64.DEFAULT inserts line breaks, so each encoded string is a bit longer than 4/3 of
        // the raw byte count.
        final String bestImgStr = Base64.encodeToString(bestImg, Base64.DEFAULT);
        final String envImgStr = Base64.encodeToString(envImg, Base64.DEFAULT);

        ArrayList<FileInfo> filePaths = new ArrayList<>();
        // The size field is the encoded string's length in characters, not the raw image's byte
        // count.
        filePaths.add(new FileInfo(bestImgStr, "image_best.png", String.valueOf(bestImgStr.length())));
        filePaths.add(new FileInfo(envImgStr, "image_env.png", String.valueOf(envImgStr.length())));
        // Best image first, then environment image; uploadFileSuccess takes entries 0 and 1 of the
        // reply in that order.
        mPresenter.uploadFiles(filePaths);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initParams so the event bus drops this activity.
        EventBus.getDefault().unregister(this);
    }

    public PaymentActivity() {
    }

    //region UI显示
    public final void onRealNameStatusCheckFailure(@NotNull String msg) {
        showToast(msg);
    }

    /**
     * The bottom bar is shown before any branch. Example: sex 1 with maleFee "0" gives the
     * fee-free notice; any non-zero sex with a fee keeps the user and updates the BAITIAO row; sex
     * 0 with femaleFee not "0" does the same; sex 0 with femaleFee "0" gives the notice. Fees are
     * compared as the exact string "0".
     */
    public final void onUserInfoGetSuccess(@NotNull UserInfo info) {
        ((RelativeLayout) _$_findCachedViewById(R.id.activity_payment_bottom_rl)).setVisibility(View.VISIBLE);
        if (info.getSex() == 1 && Intrinsics.areEqual(mPaymentOrderInfo.getMaleFee(), "0")) {
            showFeeFreeDialog();
            return;
        }
        if (info.getSex() != 0) {
            mUserInfo = info;
            updateIOUView();
            return;
        }
        if (!Intrinsics.areEqual(mPaymentOrderInfo.getFemaleFee(), "0")) {
            mUserInfo = info;
            updateIOUView();
            return;
        }
        showFeeFreeDialog();
    }

    public final void onUserInfoGetFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    public final void onUpdatePaymentOrderInfoSuccess(@NotNull PaymentOrderInfo content) {
        this.mPaymentOrderInfo = content;
        // Refreshes the BAITIAO row with the new status and toggles its selection.
        setBaitiaoSelected();
    }

    public final void onUpdatePaymentOrderInfoFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    public final void onPaymentOrderGetSuccess(@NotNull PaymentOrderInfo info) {
        this.mPaymentOrderInfo = info;
        // When real-name is required only the dialog appears and user info is not loaded here; the
        // views are filled in both cases.
        if (info.getNeedRealname()) {
            this.showRealNameCertificateDialog();
        } else {
            this.mPresenter.loadUserInfo();
        }
        this.injectViews(info);
    }

    public final void onPaymentOrderGetFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    private void injectViews(PaymentOrderInfo info) {
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_payment_positionName_tv)).setText(info.getPositionName());
        // The large amount text is left unchanged for an empty or "0" amount, but the summary line
        // below is always written.
        if (!StringUtils.isEmpty(info.getAmount()) && !Intrinsics.areEqual("0", info.getAmount())) {
            ((AppCompatTextView) _$_findCachedViewById(R.id.activity_payment_amount_tv)).setText(info.getAmount());
        }
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_payment_amountEnsure_tv)).setText("应付总额：" + info.getAmount() + "元");
    }

    public final void onPaymentOrderStatusGetSuccess(@NotNull PaymentOrderInfo content) {
        // Only the PAID status counts as success; any other status sends the user to check the
        // result later.
        if (PaymentOrderInfo.Companion.getPAY_STATUS_PAID() == content.getPaymentStatus()) {
            showNoticeDialogWithContent("付款成功", "请准时参加面试，有问题请联系你的专属小职姐", new ExitButtonListener(this));
        } else {
            showNoticeDialogWithContent("请稍后在“我的-我的预约”里查看付款结果", "", new BackButtonListener(this));
        }
    }

    public final void onPaymentOrderStatusGetFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    public final void onPaySuccess(@NotNull PaymentRetInfo content) {
        String tmpStr = this.getResources().getString(R.string.immediate_pay);
        this.setPaymentBtnText(tmpStr);
        int tmpVal = content.getPaymentStatus();
        // PAID shows the success dialog; other statuses besides UNPAID and PAYING end here with no
        // further action.
        if (tmpVal != PaymentRetInfo.PAYMENT_STATUS_UNPAID
                && tmpVal != PaymentRetInfo.PAYMENT_STATUS_PAYING) {
            if (tmpVal == PaymentRetInfo.PAYMENT_STATUS_PAID) {
                this.showSuccessfulPaymentDialog();
                return;
            }
            return;
        }
        // UNPAID or PAYING means the client still has to pay: WECHAT is handed to PaymentUtils,
        // while "ZFB", a null type or any other type does nothing.
        String tmpType = content.getPaymentType();
        if (tmpType != null) {
            // The switch on hashCode only narrows the choice; each case confirms with equals
            // because different strings can share a hash code.
            switch (tmpType.hashCode()) {
                case -1738440922:
                    if (tmpType.equals("WECHAT")) {
                        this.payByWechat(content);
                    }
                    break;
                case 88726:
                    // 支付宝支付暂不处理
                    if (tmpType.equals("ZFB")) {
                    }
                    break;
            }
        }
    }

    public final void onPayFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
        String tmpStr = this.getResources().getString(R.string.immediate_pay);
        this.setPaymentBtnText(tmpStr);
    }

    public final void uploadFileSuccess(@NotNull ArrayList<UploadFileResponseData> list) {
        // Face images uploaded for BAITIAO are submitted with mDelta; otherwise user info is
        // reloaded, which drives the fee and BAITIAO checks again.
        if (mRealNameForBaitiao) {
            // 人脸图片上传后提交白条实名认证
            mPresenter.submitPaymentInfo(list.get(0).getUrl(), list.get(1).getUrl(), mDelta);
        } else {
            mPresenter.loadUserInfo();
        }
    }

    //endregion
    @Override
    @Nullable
    public String setPageId() {
        return "payment";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initData() {
        // The WeChat row must exist before the order request, since later replies add or update
        // the BAITIAO row after it.
        initPaymentMethodData();
        mPresenter.requestOrderDetail(mOrderId);
    }

    @Override
    public void initParams() {
        // Registered before any request is sent, so a WeChat success event is not missed.
        EventBus.getDefault().register(this);
        mPresenter = new PaymentPresenter(this);
        // Reads the key written by startPaymentForResult.
        mOrderId = getIntent().getStringExtra(orderIdExtraKey);
        netWorkWarranty();
    }

    @Override
    public void initViews() {
        setTitleText("支付");
        // Creates mAdapter, which initData needs.
        initRecyclerView();

        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_payment_btn)).setOnClickListener(new PayButtonClickListener(this));
    }

    // 供本界面的监听器和 Handler 访问私有成员
    public static final void access$doRealNameIdentity(PaymentActivity activity, int requestCode) {
        activity.doRealNameIdentity(requestCode);
    }

    public static final void access$faceVerify(PaymentActivity activity) {
        activity.faceVerify();
    }

    public static final void access$setPaymentBtnText(PaymentActivity activity, @NotNull String str) {
        activity.setPaymentBtnText(str);
    }

    public static final void access$invalidateSelectedStatusWhileOnClick(PaymentActivity activity, @NotNull PaymentMethodInfo method, int position) {
        activity.invalidateSelectedStatusWhileOnClick(method, position);
    }

    public static final void access$paymentExecute(PaymentActivity activity, @NotNull String method) {
        activity.paymentExecute(method);
    }

    /**
     * Handler message codes are instance fields, so the handler reads them through these getters.
     */
    public static final int access$getHANDLER_MSG_DISMISS_LOADING$p(PaymentActivity activity) {
        return activity.HANDLER_MSG_DISMISS_LOADING;
    }

    public static final int access$getHANDLER_MSG_NETWORKWARRANTY_FAILURE$p(PaymentActivity activity) {
        return activity.HANDLER_MSG_NETWORKWARRANTY_FAILURE;
    }

    public static final int access$getHANDLER_MSG_NETWORKWARRANTY_SUCCESS$p(PaymentActivity activity) {
        return activity.HANDLER_MSG_NETWORKWARRANTY_SUCCESS;
    }

    public static final int access$getMCurSelectMethodPos$p(PaymentActivity activity) {
        return activity.mCurSelectMethodPos;
    }

    public static final void access$setMCurSelectMethodPos$p(PaymentActivity activity, int curSelectMethodPos) {
        activity.mCurSelectMethodPos = curSelectMethodPos;
    }

    @NotNull
    public static final PaymentHandler access$getMHandler$p(PaymentActivity activity) {
        return activity.mHandler;
    }

    public static final void access$setMHandler$p(PaymentActivity activity, @NotNull PaymentHandler handler) {
        activity.mHandler = handler;
    }

    @NotNull
    public static final ArrayList<PaymentMethodInfo> access$getMMethods$p(PaymentActivity activity) {
        return activity.mMethods;
    }

    public static final void access$setMMethods$p(PaymentActivity activity, @NotNull ArrayList<PaymentMethodInfo> methods) {
        activity.mMethods = methods;
    }

    @Nullable
    public static final String access$getMOrderId$p(PaymentActivity activity) {
        return activity.mOrderId;
    }

    public static final void access$setMOrderId$p(PaymentActivity activity, @Nullable String orderId) {
        activity.mOrderId = orderId;
    }

    @Nullable
    public static final PaymentOrderInfo access$getMPaymentOrderInfo$p(PaymentActivity activity) {
        return activity.mPaymentOrderInfo;
    }

    public static final void access$setMPaymentOrderInfo$p(PaymentActivity activity, @Nullable PaymentOrderInfo info) {
        activity.mPaymentOrderInfo = info;
    }

    @NotNull
    public static final PaymentPresenter access$getMPresenter$p(PaymentActivity activity) {
        return activity.mPresenter;
    }

    public static final void access$setMPresenter$p(PaymentActivity activity, @NotNull PaymentPresenter presenter) {
        activity.mPresenter = presenter;
    }

    public static final boolean access$getMRealNameForBaitiao$p(PaymentActivity activity) {
        return activity.mRealNameForBaitiao;
    }

    public static final void access$setMRealNameForBaitiao$p(PaymentActivity activity, boolean realNameForBaitiao) {
        activity.mRealNameForBaitiao = realNameForBaitiao;
    }

    @Nullable
    public static final UserInfo access$getMUserInfo$p(PaymentActivity activity) {
        return activity.mUserInfo;
    }

    public static final void access$setMUserInfo$p(PaymentActivity activity, @Nullable UserInfo info) {
        activity.mUserInfo = info;
    }

    /**
     * Views are looked up once per id and kept in a lazily created map. A null lookup is stored
     * too, but since get returns null either way, the next call looks it up again.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache4 == null) {
            viewCache4 = new HashMap<>();
        }
        View tmpView = (View) viewCache4.get(i);
        if (tmpView == null) {
            tmpView = findViewById(i);
            viewCache4.put(i, tmpView);
        }
        return tmpView;
    }

    /**
     * After clearing, the next _$_findCachedViewById call for each id does a fresh findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache4 != null) {
            viewCache4.clear();
        }
    }

    private HashMap viewCache4;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen without an order id extra, so mOrderId is null there.
         */
        public final void startPayment(@NotNull Context context) {
            Intent intent;

            intent = new Intent(context, PaymentActivity.class);
            context.startActivity(intent);
        }

        /**
         * The order id travels under the shared extra key, and the calling activity gets its
         * result under requestCode.
         */
        public final void startPaymentForResult(@NotNull AppCompatActivity activity, @NotNull String orderId, int requestCode) {
            Intent intent;

            intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PaymentActivity.getOrderIdExtraKey(), orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
