/*
 * Reports the result of a Boolean request to the DakaFragment held by DakaPresenter. A successful
 * response unboxes its content and passes it to onBadgeUploadStatusCheckSuccess. A thrown error or
 * a non-success response passes the presenter's error message to onBadgeUploadStatusCheckFailure.
 * The fragment is fetched from the presenter each time a callback runs.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;

import org.jetbrains.annotations.NotNull;

public final class DakaSubscriber extends BaseSubscriber<Boolean> {
    final DakaPresenter presenter;
    final BaseActivity host;

    DakaSubscriber(DakaPresenter dakaPresenter,
                   BaseActivity host, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = dakaPresenter;
        this.host = host;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaFragment dakaFragment = this.presenter.getDakaFragment();
        if (dakaFragment != null) {
            dakaFragment.onBadgeUploadStatusCheckFailure(this.presenter.getErrorMsg(throwable));
            return;
        }
        // A null fragment at callback time ends in throw null, which raises a
        // NullPointerException.
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            DakaFragment dakaFragment = this.presenter.getDakaFragment();
            if (dakaFragment != null) {
                // booleanValue() unboxes the content, so a successful response with null content
                // throws a NullPointerException here.
                dakaFragment.onBadgeUploadStatusCheckSuccess(ret.getContent().booleanValue());
                return;
            }
            throw null;
        }
        DakaFragment dakaFragment2 = this.presenter.getDakaFragment();
        if (dakaFragment2 != null) {
            dakaFragment2.onBadgeUploadStatusCheckFailure(this.presenter.getErrorMsg(ret));
            return;
        }
        throw null;
    }
}
