/*
 * Handles the response to the cancel request sent by MyReservationPresenter. On success it calls
 * the activity's initRecyclerView. On failure it calls onCancelResult with a code and the
 * presenter's error message. The activity is read through the presenter when the callback fires,
 * and a missing one ends in throw null.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.MyReservationActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 取消预约订阅器
 */
public final class ReservationCancelSubscriber extends BaseSubscriber<Object> {
    final MyReservationPresenter presenter;

    ReservationCancelSubscriber(MyReservationPresenter myReservationPresenter,
                                BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = myReservationPresenter;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        MyReservationActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            // A thrown error carries no server code, so the fixed code "-1" is passed. The
            // non-success branch below passes the response's own code instead.
            activity.onCancelResult("-1", errorMsg);
            return;
        }
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Object> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            MyReservationActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // A successful cancel passes no content on; the activity only gets
                // initRecyclerView.
                activity.initRecyclerView();
                return;
            }
            throw null;
        }
        MyReservationActivity activity2 = this.presenter.getActivity();
        if (activity2 != null) {
            MyReservationActivity myReservationActivity = activity2;
            // ret.getCode() is passed without a null check, while the error message below is
            // checked for null.
            String code = ret.getCode();
            String errorMsg = this.presenter.getErrorMsg(ret);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            myReservationActivity.onCancelResult(code, errorMsg);
            return;
        }
        throw null;
    }
}
