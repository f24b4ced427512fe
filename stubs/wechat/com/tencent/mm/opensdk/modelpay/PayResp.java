// Stand-in for the WeChat open SDK's answer to a pay request: errCode 0 paid, -2 not paid
// (cancelled), other values failed; prepayId names the order it answers.
package com.tencent.mm.opensdk.modelpay;

public class PayResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String prepayId;

    /**
     * The WeChat open SDK's PayResp has no constructor that takes the prepay id and error code; it
     * takes its errCode from BaseResp. This constructor exists only so the answer a test reports
     * can be built in one call.
     */
    public PayResp(String prepayId, int errCode) {
        this.prepayId = prepayId;
        this.errCode = errCode;
    }
}
