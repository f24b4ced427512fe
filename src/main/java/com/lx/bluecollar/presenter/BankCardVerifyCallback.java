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

    /**
     * false, 2 and null select the base constructor's defaults, so no loading indicator is shown.
     */
    BankCardVerifyCallback(SalaryCardPresenter presenter, BaseActivity activity) {
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@j.b.a.d_2 BaseResponseInfo<Boolean> ret) {
        f.l.b.I.f(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // Unboxing the content throws if a successful response carries no value.
                activity.showBankCardVerifyResult(ret.getContent().booleanValue());
            } else {
                // A null activity throws, so the result must arrive before detach.
                f.l.b.I.e();
                throw null;
            }
        } else {
            SalaryCardActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                // Business failures and transport errors both end in showVerifyError.
                activity2.showVerifyError(this.presenter.getErrorMsg(ret));
            } else {
                f.l.b.I.e();
                throw null;
            }
        }
    }

    @Override
    public void onError(@j.b.a.d_2 Throwable throwable) {
        f.l.b.I.f(throwable, "throwable");
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.showVerifyError(this.presenter.getErrorMsg(throwable));
        } else {
            f.l.b.I.e();
            throw null;
        }
    }
}
