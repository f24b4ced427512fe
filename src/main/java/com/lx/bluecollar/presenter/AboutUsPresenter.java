/*
 * Fetches version information for AboutUsActivity and hands it to a VersionCallback. loadVersion
 * builds the request from the attached activity's Application through ApiClient. The request runs
 * on the io scheduler and its result is delivered on the Android main thread. The subscription is
 * registered with addSubscription, and detach first clears the activity and then calls
 * unsubscribe.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.bean.common.VersionInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.common.AboutUsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

/**
 * 关于我们
 */
public final class AboutUsPresenter extends BasePresenter {
    /**
     * Set by the constructor or setActivity and cleared by detach; loadVersion and VersionCallback
     * both read it.
     */
    @org.jetbrains.annotations.Nullable
    private AboutUsActivity activity;

    public AboutUsPresenter(@org.jetbrains.annotations.Nullable AboutUsActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.Nullable
    public final AboutUsActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable AboutUsActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取版本信息
     */
    public final void loadVersion() {
        ApiClient.Companion companion = ApiClient.Companion;
        // Requires an attached activity: if detach has already nulled the field, throwNpe raises a
        // NullPointerException before any request is built.
        AboutUsActivity aboutUsActivity = this.activity;
        if (aboutUsActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = aboutUsActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // The argument is System.currentTimeMillis(), so each call sends a different value; this
        // presenter uses getStaticApiManager, while the other presenters here use getApiManager.
        rx.Observable<VersionInfo> observable = companion.initialize(application).getStaticApiManager().getVersion(System.currentTimeMillis()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        AboutUsActivity aboutUsActivity2 = this.activity;
        if (aboutUsActivity2 != null) {
            addSubscription(observable.subscribe(new VersionCallback(this, aboutUsActivity2, false)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 解绑
     */
    @Override
    public void detach() {
        this.activity = null;
        unsubscribe();
    }
}
