package com.lx.bluecollar.presenter;

import android.app.Application;

import com.channey.utils.string.StringUtils;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.BaitiaoActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import j.b.a.d_2;
import j.b.a.e_2;

/**
 * 白条界面Presenter
 */
public final class BaitiaoPresenter extends BasePresenter {
    /**
     * Null once detach() has run. Every load method throws if called after that, so a request must
     * only be started while the activity is attached.
     */
    @e_2
    private BaitiaoActivity activity;

    public BaitiaoPresenter(@e_2 BaitiaoActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@e_2 BaitiaoActivity baitiaoActivity) {
        this.activity = baitiaoActivity;
    }

    @e_2
    public final BaitiaoActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detach() {
        // The activity is cleared before the subscriptions are dropped. After this a callback that
        // still arrives finds no activity and throws instead of touching a finished screen.
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadBaitiaoOrder() {
        ApiClient.Companion companion = ApiClient.Companion;
        BaitiaoActivity baitiaoActivity = this.activity;
        // Calling this with no activity attached throws here, before any request is sent.
        if (baitiaoActivity == null) {
            f.l.b.I.e();
            throw null;
        }
        Application application = baitiaoActivity.getApplication();
        f.l.b.I.a((Object) application, "activity!!.application");
        // The request runs on the scheduler passed to d() and is observed on the one passed to
        // a(), so the callback can touch views. Registering it with addSubscription lets detach()
        // cancel it.
        addSubscription(companion.initialize(application)
                .getApiService()
                .getBaitiaoOrder()
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a())
                .a(new BaitiaoOrderCallback(this, baitiaoActivity)));
    }

    /**
     * This sends the same getBaitiaoOrder request as loadBaitiaoOrder. Only the callback differs,
     * so the same response feeds the detail view.
     */
    public final void loadBaitiaoRecord() {
        ApiClient.Companion companion = ApiClient.Companion;
        BaitiaoActivity baitiaoActivity = this.activity;
        if (baitiaoActivity == null) {
            f.l.b.I.e();
            throw null;
        }
        Application application = baitiaoActivity.getApplication();
        f.l.b.I.a((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiService()
                .getBaitiaoOrder()
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a())
                .a(new BaitiaoOrderDetailCallback(this, baitiaoActivity)));
    }

    public final void payBaitiao(@e_2 String orderId, @d_2 String method) {
        f.l.b.I.f(method, "method");
        // An empty or null order id returns quietly with no request and no callback. The method
        // string is still checked for null before this point.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        ApiClient.Companion companion = ApiClient.Companion;
        BaitiaoActivity baitiaoActivity = this.activity;
        if (baitiaoActivity == null) {
            f.l.b.I.e();
            throw null;
        }
        Application application = baitiaoActivity.getApplication();
        f.l.b.I.a((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiService()
                .payBaitiaoOrder(orderId, method)
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a())
                .a(new BaitiaoPaymentCallback(this, baitiaoActivity)));
    }
}
