/*
 * Routes the outcome of a punch-records request to the DakaRecordsActivity held by the presenter.
 * A reply whose isSuccess is true passes its String-keyed map of record lists onward. An
 * unsuccessful reply and a thrown error both go through presenter.getErrorMsg, which builds the
 * message from the reply or from the throwable.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.DakaRecordsActivity;

import org.jetbrains.annotations.NotNull;

import com.lx.bluecollar.bean.weeklysalary.DakaRecordInfo;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands a month's punch records (by day) or the failure to the DakaRecordsActivity.
 */
public final class DakaRecordsCallback extends BaseSubscriber<Map<String, ArrayList<DakaRecordInfo>>> {
    /**
     * Read on every callback for both the target activity and the error text, so it must still
     * hold an activity when the reply arrives.
     */
    final DakaRecordsPresenter presenter;

    DakaRecordsCallback(DakaRecordsPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Map<String, ArrayList<DakaRecordInfo>>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaRecordsActivity activity;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            // A presenter with no activity returns null here, and the callback throws rather than
            // skipping the update.
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            // A null content value passes through as null.
            activity.onDakaRecordsGetSuccess((Map) ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onDakaRecordsGetFailure(presenter.getErrorMsg(ret));
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // Rejects a null throwable before it reaches getErrorMsg.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaRecordsActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        activity.onDakaRecordsGetFailure(presenter.getErrorMsg(throwable));
    }
}
