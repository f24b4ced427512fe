// Stand-in for the WeChat open SDK's pay request: the order as the merchant's server signed it
// (app id, merchant id, prepay id, nonce, time stamp, package, signature), handed to WeChat to pay.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
