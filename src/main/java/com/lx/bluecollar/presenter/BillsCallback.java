/*
 * Passes the bill list from an AccountBillsPresenter request to AccountBillsActivity. The
 * ArrayList of BillInfo from a successful response goes to showBills. A failed response or an
 * error from the observable goes to showBillError, with the message built by the presenter's
 * getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BillInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.AccountBillsActivity;

import java.util.ArrayList;

/**
 * 账单回调
 */
public final class BillsCallback extends BaseSubscriber<ArrayList<BillInfo>> {
    /**
     * Supplies the current activity when the result arrives and the error message for both failure
     * paths.
     */
    final AccountBillsPresenter presenter;

    BillsCallback(AccountBillsPresenter presenter, BaseActivity activity) {
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<BillInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // The list is passed through unchanged; an empty list still counts as success and goes to
        // showBills.
        if (ret.isSuccess()) {
            AccountBillsActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.showBills(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            AccountBillsActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                activity2.showBillError(this.presenter.getErrorMsg(ret));
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // If the presenter's activity has been cleared, throwNpe throws NullPointerException here
        // as well.
        AccountBillsActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.showBillError(this.presenter.getErrorMsg(throwable));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
