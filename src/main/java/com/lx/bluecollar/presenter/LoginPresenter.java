package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.LoginActivity;
import com.lx.bluecollar.presenter.BasePresenter;

/**
 * 登陆页逻辑
 */
public final class LoginPresenter extends BasePresenter {

    @org.jetbrains.annotations.Nullable
    private LoginActivity activity;

    public LoginPresenter(@org.jetbrains.annotations.Nullable LoginActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @org.jetbrains.annotations.Nullable
    public final LoginActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        // Clearing the activity before unsubscribing makes any late callback see null and throw
        // rather than touch a finished page.
        activity = null;
        unsubscribe();
    }

    public final void login(@org.jetbrains.annotations.NotNull String mobile, @org.jetbrains.annotations.NotNull String code) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(code, "code");
        // The request runs on the scheduler from k.h.c_2 and results come back on the Android main
        // thread; the activity is dereferenced here before the null check below.
        k.na<BaseResponseInfo<Token>> observable = ApiClient.Companion.initialize(activity.getApplication()).getApiManager().login(mobile,code)
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a());
        if (activity == null) kotlin.jvm.internal.Intrinsics.throwNpe();
        // The subscription is registered so that detach can cancel it.
        addSubscription(observable.a(new LoginSubscriber(this, activity)));

    }

    public final void requestSmsCode(@org.jetbrains.annotations.NotNull String mobile) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        k.na<BaseResponseInfo<Object>> observable = ApiClient.Companion.initialize(activity.getApplication()).getApiManager().requestSmsCode(
                mobile
        ).d(k.h.c_2.c()).a(rx.android.b.a_2.a());
        if (activity == null) kotlin.jvm.internal.Intrinsics.throwNpe();
        // The SMS code result uses LoginResultSubscriber, with progress display off.
        addSubscription(observable.a(new LoginResultSubscriber(this, activity, false)));
    }


}
