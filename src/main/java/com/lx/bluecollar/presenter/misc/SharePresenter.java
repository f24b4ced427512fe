/*
 * Drives the share flow of a WebViewActivity over two requests. loadShareInfo fetches share data
 * through the static API manager, and ShareErrorSubscriber shows it. share reports a chosen share
 * type, and ShareRequestSubscriber opens the share menu from the answer. Both need an attached
 * activity, run their network work on the IO scheduler and deliver callbacks on the Android main
 * thread so the subscribers may touch views. Both register the subscription with addSubscription,
 * and onDestroy clears the activity before calling unsubscribe().
 */
package com.lx.bluecollar.presenter.misc;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.common.WebViewActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharePresenter extends BasePresenter {

    @Nullable
    private WebViewActivity activity;

    public SharePresenter(@Nullable WebViewActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Nullable
    public final WebViewActivity getActivity() {
        return activity;
    }

    public final void loadShareInfo() {
        // The field is read into a local and checked before any request is built, so calling this
        // after onDestroy, or while the activity is null, throws NullPointerException instead of
        // starting a request.
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Application application = activity.getApplication();
        rx.Observable<ShareInfo> task = ApiClient.Companion.initialize(application)
                .getStaticApiManagerNew().getShareInfo().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // The field is read and checked again because the subscriber also takes the activity, as
        // its BaseActivity constructor argument; the same null rule holds.
        WebViewActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new ShareErrorSubscriber(this, activity2)));
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }

    /**
     * Only shareInfo.getType() is sent to the server. The int type never leaves the device;
     * ShareRequestSubscriber keeps it and passes it to showShareMenu along with the answer.
     */
    public final void share(@NotNull ShareInfo shareInfo, int type) {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Application application = activity.getApplication();
        rx.Observable<BaseResponseInfo<ShareInfo>> task = ApiClient.Companion.initialize(application)
                .getApiManager().reportShare(shareInfo.getType()).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        WebViewActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new ShareRequestSubscriber(this, shareInfo, type, activity2)));
    }

    /** Sends a tracked event (a share's result) to the server; its answer is not waited for. */
    public final void uploadEvent(@NotNull Activity activity, @NotNull String event) {
        // Not tracked: the answer holds no screen, so the upload may outlive the page.
        ApiClient.Companion.initialize(activity.getApplication()).getApiManager().uploadEvent(event)
                .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new IgnoreResultSubscriber());
    }
}
