/*
 * Hands the UserInfo result of SalaryCardPresenter.loadUserInfo to SalaryCardActivity. A
 * successful response goes to showUserInfo. A failed response and an error from the observable
 * both go through getErrorMsg to showErrorMessage, a different method from the showError that
 * BankCardCallback uses on the same activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;

/**
 * 用户信息回调
 */
public final class SalaryUserInfoCallback extends BaseSubscriber<UserInfo> {
    /**
     * Gives access to the activity and the error text when the response arrives, after any
     * setActivity or detach.
     */
    final SalaryCardPresenter presenter;

    /**
     * Only the presenter and the activity are parameters; the remaining BaseSubscriber arguments
     * are fixed to false, 2 and null.
     */
    SalaryUserInfoCallback(SalaryCardPresenter presenter, BaseActivity activity) {
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<UserInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.showUserInfo(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            SalaryCardActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                String errorMsg = this.presenter.getErrorMsg(ret);
                // Throws if getErrorMsg returned null; with the same check in onError, this class
                // never passes a null message to showErrorMessage.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
                activity2.showErrorMessage(errorMsg);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.showErrorMessage(errorMsg);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
