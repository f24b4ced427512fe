/*
 * Turns the reservation page request from MyReservationPresenter into list updates on
 * MyReservationActivity. The activity is fetched through the presenter at callback time. After
 * detach(), each branch ends in throw null, which raises a NullPointerException.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.MyReservationInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.page.position.MyReservationActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * This subscriber delivers one page of reservations to the list screen. Both failure and a
 * non-success response show the error message and the retry state.
 */
public final class ReservationListSubscriber
        extends BaseSubscriber<ArrayList<MyReservationInfo>> {
    final MyReservationPresenter presenter;

    ReservationListSubscriber(MyReservationPresenter myReservationPresenter,
                              BaseActivity baseActivity, boolean showLoading) {
        // showLoading is forwarded to BaseSubscriber; MyReservationPresenter passes false.
        super(baseActivity, showLoading);
        this.presenter = myReservationPresenter;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        MyReservationActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // Throws if getErrorMsg returned null, so showToast never receives null.
            String errorMsg = this.presenter.getErrorMsg(throwable);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.showToast(errorMsg);
            activity.showRetry();
            return;
        }
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<MyReservationInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            // Read as BaseListActivity to call onDataListGetSuccess, the same list call the
            // company list uses, so MyReservationActivity must be a subtype of it.
            BaseListActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The page content is passed on without a null or emptiness check; the activity
                // decides how an empty page is shown.
                activity.onDataListGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        MyReservationActivity activity2 = this.presenter.getActivity();
        if (activity2 != null) {
            String errorMsg = this.presenter.getErrorMsg(ret);
            // Same null guard on the message as in onError.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            activity2.showToast(errorMsg);
            activity2.showRetry();
            return;
        }
        throw null;
    }
}
