package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.MemberPrivilegeInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.MemberCenterActivity;

import java.util.ArrayList;

/**
 * 特权回调
 */
public final class PrivilegesCallback extends BaseSubscriber<ArrayList<MemberPrivilegeInfo>> {
    final MemberCenterPresenter presenter;

    /**
     * showLoading is passed through to the base class; the presenter is kept so the screen is read
     * when the result arrives.
     */
    PrivilegesCallback(MemberCenterPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@j.b.a.d_2 BaseResponseInfo<ArrayList<MemberPrivilegeInfo>> ret) {
        f.l.b.I.f(ret, "ret");
        // Only a successful response reaches onValidityGetSuccess; a failed one is routed to
        // formatPhoneNumber with its error text.
        if (ret.isSuccess()) {
            MemberCenterActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onValidityGetSuccess(ret.getContent());
            } else {
                // The screen must still be attached; a null activity throws instead of dropping
                // the result.
                f.l.b.I.e();
                throw null;
            }
        } else {
            MemberCenterActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                activity2.formatPhoneNumber(this.presenter.getErrorMsg(ret));
            } else {
                f.l.b.I.e();
                throw null;
            }
        }
    }

    @Override
    public void onError(@j.b.a.d_2 Throwable throwable) {
        f.l.b.I.f(throwable, "throwable");
        MemberCenterActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // Transport errors are routed to formatPhoneNumber, the same as failed responses.
            activity.formatPhoneNumber(this.presenter.getErrorMsg(throwable));
        } else {
            f.l.b.I.e();
            throw null;
        }
    }
}
