// Stand-in for the WeChat open SDK's handler of WeChat's answers (here: the answers to pay requests).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayResp;

public interface IWXAPIEventHandler {
    /**
     * In the WeChat open SDK, the handler also has onReq, and onResp takes a BaseResp. Here only
     * answers to pay requests arrive, already typed as PayResp.
     */
    void onResp(PayResp resp);
}
