/*
 * Routes the bank card response from SalaryCardPresenter.loadBankCard to SalaryCardActivity. A
 * successful BaseResponseInfo goes to showBankCard, and a failed response or an error from the
 * observable goes to showError with the presenter's error text.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;

/**
 * 体现卡回调
 */
public final class BankCardCallback extends BaseSubscriber<BankCardInfo> {
    /**
     * The activity is looked up through this presenter when the result arrives, not kept from the
     * constructor, so it follows setActivity and detach.
     */
    final SalaryCardPresenter presenter;

    BankCardCallback(SalaryCardPresenter presenter, BaseActivity activity) {
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<BankCardInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // If detach has cleared the presenter's activity, both branches throw NullPointerException
        // via throwNpe instead of skipping the update.
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.showBankCard(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            SalaryCardActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                activity2.showError(this.presenter.getErrorMsg(ret));
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Errors raised by the observable arrive here rather than in onSuccess, and they share
     * showError with failed responses.
     */
    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.showError(this.presenter.getErrorMsg(throwable));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
