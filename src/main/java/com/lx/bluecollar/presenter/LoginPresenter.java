/*
 * Holds a nullable reference to the login page and starts two requests against the ApiManager
 * obtained from ApiClient. Each request is registered through addSubscription so that detach can
 * release it. Both methods read the current page first and throw if it is null. So the page must
 * be supplied by the constructor or setActivity, and detach must not have run. Each request
 * subscribes on the io scheduler and uses the page's Application to initialize the client.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.LoginActivity;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登陆页逻辑: asks the server for an SMS code and logs in with it. Results come back on the main
 * thread to the activity (LoginSubscriber, LoginResultSubscriber).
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

    /**
     * The reference is cleared before unsubscribe is called. Once detached, a later login or
     * requestSmsCode call throws instead of sending a request.
     */
    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    public final void login(@org.jetbrains.annotations.NotNull String mobile, @org.jetbrains.annotations.NotNull String code) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(code, "code");
        // Copied to a local so that the null check, the Application lookup and the subscriber all
        // use the same page.
        LoginActivity target = activity;
        if (target == null) {
            // throwNpe throws NullPointerException, so the throw null after it is never reached;
            // it only ends the branch for the compiler's flow checks.
            Intrinsics.throwNpe();
            throw null;
        }
        Observable<BaseResponseInfo<Token>> observable = ApiClient.Companion.initialize(target.getApplication())
                .getApiManager().login(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The LoginSubscriber gets the page directly for its base class, but it fetches the page
        // again from this presenter when a result arrives.
        addSubscription(observable.subscribe(new LoginSubscriber(this, target)));
    }

    public final void requestSmsCode(@org.jetbrains.annotations.NotNull String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        LoginActivity target = activity;
        if (target == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable<BaseResponseInfo<Object>> observable = ApiClient.Companion.initialize(target.getApplication())
                .getApiManager().requestSmsCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new LoginResultSubscriber(this, target, false)));
    }
}
