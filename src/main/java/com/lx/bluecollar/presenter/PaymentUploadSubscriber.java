/*
 * Reports the outcome of PaymentPresenter.uploadFiles to the PaymentActivity held in a shared
 * ObjectRef. A success reply passes the list of UploadFileResponseData to uploadFileSuccess. A
 * non-success reply and an error both call uploadFileFailure with text from getErrorMsg. This
 * subscriber does not ask the presenter for the activity, so detach nulling the presenter's field
 * does not change which activity it calls.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PaymentUploadSubscriber  extends BaseSubscriber<ArrayList<UploadFileResponseData>> {
    final PaymentPresenter presenter;
    final Ref.ObjectRef activityRef;
    PaymentUploadSubscriber(PaymentPresenter paymentPresenter, Ref.ObjectRef activity, BaseActivity activity1) {
        super(activity1, false);
        presenter = paymentPresenter;
        this.activityRef=activity;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            ((PaymentActivity)  activityRef.element).uploadFileSuccess(ret.getContent());
        } else {
            PaymentActivity  paymentActivity = (PaymentActivity)  activityRef.element;
            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            paymentActivity.uploadFileFailure(errorMsg);
        }

    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity   paymentActivity = (PaymentActivity)activityRef.element;
        String errorMsg =presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        paymentActivity.uploadFileFailure(errorMsg);
    }
}
