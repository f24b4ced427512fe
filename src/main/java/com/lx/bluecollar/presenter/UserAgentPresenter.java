/*
 * Drives UserAgentActivity with three server calls: the agent count, the user's agent info, and an
 * agent application that carries a reason. Each call takes the attached activity, initializes
 * ApiClient from its Application, runs the request on the io scheduler with results on the main
 * thread, and registers the subscription so detach() can cancel it. Each response goes to its own
 * callback, built with this presenter and the activity captured at call time. No call can be made
 * while detached: each throws before building a request.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.UserAgentActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的代理界面Presenter
 */
public final class UserAgentPresenter extends BasePresenter {
    @Nullable
    private UserAgentActivity activity;

    public UserAgentPresenter(@Nullable UserAgentActivity userAgentActivity) {
        this.activity = userAgentActivity;
    }

    public final void setActivity(@Nullable UserAgentActivity userAgentActivity) {
        this.activity = userAgentActivity;
    }

    @Nullable
    public final UserAgentActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadAgentCount() {
        ApiClient.Companion companion = ApiClient.Companion;
        UserAgentActivity userAgentActivity = this.activity;
        if (userAgentActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = userAgentActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // The getAgentCount result goes to UserAgentIntegerCallback.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getAgentCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserAgentIntegerCallback(this, userAgentActivity)));
    }

    @Override
    public void loadUserAgent() {
        ApiClient.Companion companion = ApiClient.Companion;
        UserAgentActivity userAgentActivity = this.activity;
        if (userAgentActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = userAgentActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getUserAgentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserAgentInfoCallback(this, userAgentActivity)));
    }

    public final void applyAgent(@NotNull String reason) {
        // A null reason fails here; an empty reason is sent as is.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(reason, "reason");
        ApiClient.Companion companion = ApiClient.Companion;
        UserAgentActivity userAgentActivity = this.activity;
        if (userAgentActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = userAgentActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // The reason text goes to applyAgent unchanged, and UserAgentCheckCallback receives the
        // result.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .applyAgent(reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserAgentCheckCallback(this, userAgentActivity)));
    }
}
