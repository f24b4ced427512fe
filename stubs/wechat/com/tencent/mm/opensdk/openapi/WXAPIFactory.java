// Stand-in for the WeChat open SDK (its pay part). There is no WeChat app here to pay in, so a pay
// request handed to it stays unpaid: it is kept as pending and no answer comes. Only a test's own
// call (answer) reports WeChat's answer to a pending request, paid (0) or not, to the app's handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WXAPIFactory {

    /** The pay requests WeChat was handed and has not answered, by prepay id, with their handler. */
    private static final Map<String, PayReq> PENDING = new LinkedHashMap<>();
    private static final Map<String, IWXAPIEventHandler> HANDLERS = new LinkedHashMap<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api();
    }

    /** The pay requests waiting for WeChat's answer, oldest first. */
    public static synchronized List<PayReq> pendingPayments() {
        return new ArrayList<>(PENDING.values());
    }

    /** A test's own report of WeChat's answer to a pending request; false when none is pending. */
    public static boolean answer(String prepayId, int errCode) {
        IWXAPIEventHandler handler;
        synchronized (WXAPIFactory.class) {
            if (PENDING.remove(prepayId) == null) {
                return false;
            }
            handler = HANDLERS.remove(prepayId);
        }
        if (handler != null) {
            handler.onResp(new PayResp(prepayId, errCode));
        }
        return true;
    }

    private static final class Api implements IWXAPI {
        private String appId;
        private IWXAPIEventHandler handler;

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && !appId.isEmpty();
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean sendReq(PayReq req) {
            if (appId == null || !appId.equals(req.appId) || req.prepayId == null || req.prepayId.isEmpty()) {
                return false;
            }
            synchronized (WXAPIFactory.class) {
                PENDING.put(req.prepayId, req);
                HANDLERS.put(req.prepayId, handler);
            }
            return true;
        }
    }
}
