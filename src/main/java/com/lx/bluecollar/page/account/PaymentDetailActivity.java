/*
 * Shows the details of one payment order. The launcher puts the order id into the intent;
 * initParams reads it and builds a PaymentDetailPresenter, and initData asks that presenter to
 * load the order. The presenter answers through onPaymentOrderGetSuccess or
 * onPaymentOrderGetFailure. On success injectViews fills in the amount, payment method, date and
 * refund section, finding views through a lazily built id-to-view cache. initParams must have run
 * before initData, because initData uses the presenter and order id set there.
 */
package com.lx.bluecollar.page.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.PaymentDetailPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class PaymentDetailActivity extends BaseActivity {

    /**
     * A null message throws instead of being shown; otherwise the message is shown as a toast.
     */
    public final void onPaymentOrderGetFailure(@Nullable String errorMsg) {
        if (errorMsg == null) {
            throw new NullPointerException();
        }
        showToast(errorMsg);
    }

    public final void onPaymentOrderGetSuccess(@NotNull PaymentOrderInfo content) {
        injectViews(content);
    }

    /**
     * Writes the amount and payment date unconditionally. The method row and the refund block
     * depend on the payment type, return status and return date.
     */
    private void injectViews(PaymentOrderInfo info) {
        ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_amount_tv)).setText(info.getAmount());

        // The method row (title, value and divider line) is shown only when a payment type is
        // present; otherwise all three views are set to GONE.
        if(!com.channey.utils.StringUtils.isEmpty(info.getPaymentType())) {
            // An unrecognised type keeps this empty string, so the row is still shown but with a
            // blank value. For example, "WECHAT" maps to payment_method_wx.
            String payMethod = "";
            switch (info.getPaymentType()){
                case "ZFB":
                    payMethod = getResources().getString(R.string.payment_method_zfb);
                    break;
                case "WECHAT":
                    payMethod = getResources().getString(R.string.payment_method_wx);
                    break;
                case "BAITIAO":
                    payMethod = getResources().getString(R.string.payment_method_iou);
                    break;
            }

            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_tv)).setText(payMethod);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_title_tv)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_tv)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_line_tv)).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_title_tv)).setVisibility(View.GONE);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_tv)).setVisibility(View.GONE);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_method_line_tv)).setVisibility(View.GONE);
        }
        ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_paydate_tv)).setText(info.getPaymentDate());
        // The refund block is shown only when the return status differs from the unreturned
        // constant. This method never sets it to GONE, so otherwise it keeps its layout
        // visibility.
        if(info.getReturnStatus()!= PaymentOrderInfo.Companion.getRETURN_STATUS_UNRETURN()){
            ((RelativeLayout) getCachedView(R.id.activity_paymentinfo_refund_rl)).setVisibility(View.VISIBLE);
            // These defaults apply to any status not matched below: the unrefund text in the
            // yellow FF6200 color.
            String noticeInfo = getResources().getString(R.string.unrefund);
            int noticeColor = getResources().getColor(R.color.yellow_FF6200);
            //退款中 --- 绿色
            if (info.getReturnStatus() == PaymentOrderInfo.Companion.getRETURN_STATUS_RETURNING() || info.getReturnStatus() == PaymentOrderInfo.Companion.getRETURN_STATUS_RETURN_FAILED()) {
                // Both the returning and the return-failed statuses get the refunding text in
                // green.
                noticeInfo = getResources().getString(R.string.refunding);
                noticeColor = getResources().getColor(R.color.green_29AC3E);
                //完成退款 --- 黄色
            } else if (info.getReturnStatus() == PaymentOrderInfo.Companion.getRETURN_STATUS_RETURNED()) {
                // The returned status shows the refunded text in the same yellow as the default.
                noticeInfo = getResources().getString(R.string.refunded);
                noticeColor = getResources().getColor(R.color.yellow_FF6200);
            }

            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundstatus_tv)).setTextColor(noticeColor);
            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundstatus_tv)).setText(noticeInfo);

            ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundAmount_tv)).setText(info.getReturnAmount());
            // With no return date, the date title and value are removed. The amount divider is
            // made INVISIBLE, so it keeps its space instead of collapsing.
            if(com.channey.utils.StringUtils.isEmpty(info.getReturnDate())){
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundDate_title_tv)).setVisibility(View.GONE);
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundDate_tv)).setVisibility(View.GONE);
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundAmount_line_tv)).setVisibility(View.INVISIBLE);
            } else {
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundAmount_line_tv)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundDate_title_tv)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundDate_tv)).setVisibility(View.VISIBLE);
                ((AppCompatTextView) getCachedView(R.id.activity_paymentinfo_refundDate_tv)).setText(info.getReturnDate());
            }
        }
    }

    /**
     * Created in initParams with this activity, so the presenter can call the two result methods
     * above.
     */
    private PaymentDetailPresenter presenter;
    private final String title = "支付信息";
    private String orderId;

    @Override
    public int initLayout() {
        return R.layout.activity_payment_info;
    }

    @Override
    public void initData() {
        presenter.loadPaymentOrder(orderId);
    }

    @Override
    public void initParams() {
        presenter = new PaymentDetailPresenter(this);
        // If the intent lacks the extra, orderId is null and is passed to the presenter as is.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    @Override
    public void initViews() {
        setTitleText(title);
    }

    @Nullable
    @Override
    public String setPageId() {
        return "payment-detail";
    }

    @NotNull
    public static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Sole Launcher instance, since its constructor is private; callers use
     * PaymentDetailActivity.launcher.start(context, id).
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Builds an explicit intent for this activity that carries the order id under
         * EXTRA_ORDER_ID, where initParams reads it back.
         */
        public final void start(@NotNull Context context, @NotNull String orderId) {
            Intent intent = new Intent(context, PaymentDetailActivity.class);
            intent.putExtra(PaymentDetailActivity.EXTRA_ORDER_ID, orderId);
            context.startActivity(intent);
        }
    }

    /**
     * Maps boxed view ids to views. It is created on first lookup and emptied by clearViewCache.
     */
    private HashMap viewCache5;

    @Override
    public View getCachedView(int containerViewId) {
        HashMap hashMap = this.viewCache5;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.viewCache5 = hashMap;
        }
        // The int id is autoboxed to Integer, so it matches the keys stored below. A stored null
        // result counts as a miss, so findViewById runs again on the next call.
        View view = (View) this.viewCache5.get(containerViewId);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(containerViewId);
        this.viewCache5.put(Integer.valueOf(containerViewId), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        // After clearing, every getCachedView call falls back to findViewById once more.
        HashMap hashMap = this.viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
