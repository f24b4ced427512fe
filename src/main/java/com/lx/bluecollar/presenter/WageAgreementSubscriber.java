/*
 * Maps the sign-agreement reply onto WageAgreementActivity. A success reply calls signSuccess with
 * the unboxed Boolean content. A non-success reply and an error both show a toast built by
 * getErrorMsg, so signSuccess is not reached on either failure path. The activity is fetched from
 * the presenter on each callback rather than kept here.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.WageAgreementActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class WageAgreementSubscriber extends BaseSubscriber<Boolean> {
    final  WageAgreementPresenter presenter;
    WageAgreementSubscriber( WageAgreementPresenter receiver, BaseActivity activity) {
        super(activity, false);
        presenter = receiver;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            WageAgreementActivity activity = presenter.getActivity();
            if(null == activity)Intrinsics.throwNpe();
            // Unboxing requires non-null content on success. A null activity, as after detach,
            // throws a NullPointerException before that.
            activity.signSuccess(ret.getContent().booleanValue());
        } else {
            WageAgreementActivity activity = presenter.getActivity();
            if(null == activity)Intrinsics.throwNpe();
            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            activity.showToast(errorMsg);
        }

    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        WageAgreementActivity activity = presenter.getActivity();
        if(null == activity)Intrinsics.throwNpe();
        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        activity.showToast(errorMsg);
    }
}
