package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.DakaRecordsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the raw BaseSubscriber type, so the content arrives as Object and is cast to Map.
 */
public final class DakaRecordsCallback extends BaseSubscriber {
    final DakaRecordsPresenter presenter;

    DakaRecordsCallback(DakaRecordsPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onNext(@NotNull BaseResponseInfo ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaRecordsActivity activity;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            if (activity == null) {
                // Throws if the activity is gone when the records arrive.
                Intrinsics.throwNpe();
            }

            // A content value that is not a Map throws ClassCastException here. A null content
            // value passes through as null.
            activity.onDakaRecordsGetSuccess((Map) ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            // The error text is passed on without a null check.
            activity.onDakaRecordsGetFailure(presenter.getErrorMsg(ret));
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaRecordsActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        // Thrown errors use the same failure callback.
        activity.onDakaRecordsGetFailure(presenter.getErrorMsg(throwable));
    }
}
