// Stand-in for the WeChat open SDK's API object: the app registers its app id, hands WeChat a pay
// request, and gets WeChat's answer in its event handler.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * The WeChat open SDK's IWXAPI has no setEventHandler. There, WeChat's answers reach a handler
     * only when the app passes an incoming intent and the handler to handleIntent.
     */
    void setEventHandler(IWXAPIEventHandler handler);

    /** Hands the request to WeChat; false when it cannot be (no app id registered, no prepay id). */
    boolean sendReq(PayReq req);
}
