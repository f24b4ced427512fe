/*
 * Receives the VersionInfo from AboutUsPresenter.loadVersion and passes it to
 * AboutUsActivity.showVersion. It extends ApiObserver rather than BaseSubscriber, so onSuccess
 * gets the VersionInfo itself, with no BaseResponseInfo wrapper and no isSuccess check.
 */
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

    VersionCallback(AboutUsPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull VersionInfo ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        AboutUsActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.showVersion(ret);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Errors are ignored: nothing is shown to the user and the activity is not touched.
     */
    @Override
    public void onError(@org.jetbrains.annotations.Nullable Throwable throwable) {
    }
}
