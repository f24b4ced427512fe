package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.VersionInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.AboutUsActivity;

/**
 * 版本回调
 */
public final class VersionCallback extends ApiObserver<VersionInfo> {
    final AboutUsPresenter presenter;

    /**
     * This observer receives the bare VersionInfo with no response wrapper, so there is no success
     * flag to check.
     */
    VersionCallback(AboutUsPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@j.b.a.d_2 VersionInfo ret) {
        f.l.b.I.f(ret, "ret");
        // A null activity throws once the version arrives.
        AboutUsActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.showVersion(ret);
        } else {
            f.l.b.I.e();
            throw null;
        }
    }

    /**
     * Errors are ignored; no message reaches the screen.
     */
    @Override
    public void onError(@j.b.a.e_2 Throwable throwable) {
    }
}
