/*
 * Delivers the result of SalaryCardPresenter.checkBankCard to SalaryCardActivity. The Boolean
 * content of a successful response goes to showBankCardVerifyResult. A failed response or an error
 * from the observable goes to showVerifyError, which keeps verification errors apart from the
 * showError path used by BankCardCallback.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;

/**
 * 银行卡验证回调
 */
public final class BankCardVerifyCallback extends BaseSubscriber<Boolean> {
    final SalaryCardPresenter presenter;

    BankCardVerifyCallback(SalaryCardPresenter presenter, BaseActivity activity) {
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<Boolean> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            // The activity is read from the presenter when the result arrives; if detach has
            // cleared it, throwNpe throws instead of dropping the result.
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // booleanValue() unboxes the content, so a successful response with null content
                // throws NullPointerException here.
                activity.showBankCardVerifyResult(ret.getContent().booleanValue());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            SalaryCardActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                activity2.showVerifyError(this.presenter.getErrorMsg(ret));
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
            activity.showVerifyError(this.presenter.getErrorMsg(throwable));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
