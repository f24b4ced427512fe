/*
 * Turns the login reply into a call on the login page. A successful response passes its Token
 * content to loginSuccess. A rejected response or a thrown error is turned into text by the
 * presenter and passed to loginFailure. The page is fetched from the presenter when the result
 * arrives, not at construction, and a null page raises an exception rather than being skipped.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.LoginActivity;

/**
 * 登陆订阅者
 */
public final class LoginSubscriber extends BaseSubscriber<Token> {
    final LoginPresenter presenter;

    /**
     * 构造函数
     */
    LoginSubscriber(LoginPresenter _pre, BaseActivity activity) {
        super(activity, false, 2, null);
        presenter = _pre;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<Token> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // isSuccess alone picks the branch. The content is passed on as returned, without its own
        // check.
        if (ret.isSuccess()) {
            LoginActivity activity = presenter.getActivity();
            // throwNpe throws here, so loginSuccess is never called on a null page.
            if (activity == null) kotlin.jvm.internal.Intrinsics.throwNpe();
            activity.loginSuccess(ret.getContent());
        } else {
            LoginActivity activity = presenter.getActivity();
            if (activity == null) kotlin.jvm.internal.Intrinsics.throwNpe();
            String errorMsg = presenter.getErrorMsg(ret);
            // Throws if getErrorMsg returned null, so loginFailure always receives a non-null
            // string.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            activity.loginFailure(errorMsg);
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        LoginActivity activity = presenter.getActivity();
        if (activity == null) kotlin.jvm.internal.Intrinsics.throwNpe();
        // A network error is reported through the same loginFailure call as a rejected response,
        // so the page cannot tell the two apart.
        String errorMsg = presenter.getErrorMsg(throwable);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
        activity.loginFailure(errorMsg);
    }

}
