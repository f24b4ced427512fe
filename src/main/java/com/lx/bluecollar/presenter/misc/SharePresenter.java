package com.lx.bluecollar.presenter.misc;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.common.WebViewActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import k.na;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Drives the web page screen's share flow: loading share info and reporting a share before showing
 * the menu.
 */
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

    /**
     * Must run while the screen is attached; throws a NullPointerException after onDestroy.
     */
    public final void loadShareInfo() {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Application application = activity.getApplication();
        na<ShareInfo> task = ApiClient.companion.initialize(application)
                .getStaticApiManagerNew().getShareInfo().d(k.h.c_2.c())
                .a(rx.android.b.a_2.a());
        // Read again because the field could have been cleared since the first read; the
        // subscriber needs a non-null screen.
        WebViewActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        // Tracked so onDestroy cancels the request before the screen reference is dropped.
        addSubscription(task.a(new ShareErrorSubscriber(this, activity2)));
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }

    /**
     * Sends only the share type to the server; the rest of shareInfo is kept for the menu once the
     * reply arrives.
     */
    public final void share(@NotNull ShareInfo shareInfo, int type) {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Application application = activity.getApplication();
        na<BaseResponseInfo<ShareInfo>> task = ApiClient.companion.initialize(application)
                .getApiManager().reportShare(shareInfo.getType()).d(k.h.c_2.c()).a(rx.android.b.a_2.a());
        WebViewActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        // Same re-read and tracking rule as loadShareInfo.
        addSubscription(task.a(new ShareRequestSubscriber(this, shareInfo, type, activity2)));
    }
}
