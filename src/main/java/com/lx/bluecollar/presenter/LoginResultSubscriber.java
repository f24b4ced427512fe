/*
 * Handles a LoginPresenter response whose content is untyped and drives the presenter's
 * LoginActivity. On a successful response it calls initWidget. On a non-success response or an
 * error it reports the message from getErrorMsg through onCaptchaGetFailure. The content of a
 * successful response is never read. The activity is looked up from the presenter when a result
 * arrives and must be non-null.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class LoginResultSubscriber extends BaseSubscriber<Object> {

    final LoginPresenter presenter;

    LoginResultSubscriber(LoginPresenter presenter, BaseActivity activity, boolean isShowLoading) {
        super(activity, isShowLoading);
        this.presenter = presenter;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<Object> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        // Only the success flag decides the branch; both kinds of failure are reported as captcha
        // failures.
        if (ret.isSuccess()) {
            LoginActivity activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            activity.initWidget();
        } else {
            LoginActivity activity2 = presenter.getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
            }
            activity2.onCaptchaGetFailure(presenter.getErrorMsg(ret));
        }
    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        LoginActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        activity.onCaptchaGetFailure(presenter.getErrorMsg(throwable));
    }
}
