package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.ApplyDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;

import java.util.ArrayList;

import j.b.a.d_2;

/**
 * This subscriber feeds the application list to the company selection screen.
 */
public final class CompanySelectSubscriber
        extends BaseSubscriber<ArrayList<ApplyDetailInfo>> {
    final CompanySelectPresenter presenter;

    CompanySelectSubscriber(CompanySelectPresenter presenter,
                            BaseActivity baseActivity) {
        // The call passes false for loading plus the extra 2 and null arguments, so no loading
        // view is shown.
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@d_2 Throwable throwable) {
        f.l.b.I.f(throwable, "throwable");
        BaseListActivity activity = this.presenter.getActivity();
        // This throws once the presenter has been detached, because the activity is then null.
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            f.l.b.I.a((Object) errorMsg, "getErrorMsg(throwable)");
            activity.callPhone(errorMsg);
            return;
        }
        throw null;
    }

    @Override
    public void onResponse(@d_2 BaseResponseInfo<ArrayList<ApplyDetailInfo>> ret) {
        f.l.b.I.f(ret, "ret");
        // On success the content goes to the list as it is, including null or empty.
        if (ret.isSuccess()) {
            BaseListActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onDataListGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        // A server error code takes the same path as a network failure and goes to callPhone.
        BaseListActivity activity2 = this.presenter.getActivity();
        if (activity2 != null) {
            String errorMsg = this.presenter.getErrorMsg(ret);
            f.l.b.I.a((Object) errorMsg, "getErrorMsg(ret)");
            activity2.callPhone(errorMsg);
            return;
        }
        throw null;
    }
}
