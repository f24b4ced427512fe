/*
 * A single shared object builds a WeChat PayReq from the server-provided PaymentRetInfo and sends
 * it through an IWXAPI registered under the same app id. The only path for the outcome is
 * WechatPayResultHandler: a success posts an EventBus event, and every other answer produces
 * nothing.
 */
package com.lx.bluecollar.util;

import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.event.WxPaymentSuccessfulEvent;
import com.lx.bluecollar.page.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order the server prepared for WeChat: hands its signed parameters to WeChat; when WeChat
 * answers the order paid, a WxPaymentSuccessfulEvent is posted for the payment screens, which then
 * ask the server for the order's state.
 */
public final class PaymentUtils {
    public static final PaymentUtils INSTANCE = new PaymentUtils();
    /**
     * Companion is the very same object, so callers that use either name share one instance.
     */
    public static final PaymentUtils Companion = INSTANCE;

    private PaymentUtils() {
    }

    /** The payment screen's form. */
    public void execute(BaseActivity activity, PaymentRetInfo info) {
        startWechatPay(activity, info);
    }

    public void startWechatPay(BaseActivity activity, PaymentRetInfo info) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.getAppId());
        // The app id is registered before anything is sent, so WeChat accepts the request as
        // coming from this app.
        api.registerApp(info.getAppId());
        api.setEventHandler(new WechatPayResultHandler());
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.packageValue = info.getPackageValue();
        req.sign = info.getSign();
        // sendReq returning true only means the request was handed to WeChat; a false result shows
        // a toast, and no event follows.
        if (!api.sendReq(req)) {
            activity.showToast("微信支付启动失败，请重试");
        }
    }

    /** WeChat's answer: a paid order is told to the screens. */
    static final class WechatPayResultHandler implements IWXAPIEventHandler {
        @Override
        public void onResp(PayResp resp) {
            // Any other code, such as a cancel or a failure, posts nothing.
            if (resp.errCode == PayResp.ERR_OK) {
                EventBus.getDefault().post(new WxPaymentSuccessfulEvent());
            }
        }
    }
}
