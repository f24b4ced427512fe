/*
 * Delivers the message list requested by MsgListPresenter to MsgListActivity. The ArrayList of
 * MessageInfo from a successful response goes to onDataListGetSuccess. A failed response or an
 * error from the observable is turned into text by the presenter's getErrorMsg and shown with
 * showToast. Unlike MemberInfoCallback, this class checks that text for null before showToast, so
 * a null message raises an exception instead of reaching the activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.MessageInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.user.MsgListActivity;

import java.util.ArrayList;

/**
 * 消息回调
 */
public final class MessageListCallback extends BaseSubscriber<ArrayList<MessageInfo>> {
    /**
     * The presenter supplies both the current activity and the error text at the moment a result
     * arrives.
     */
    final MsgListPresenter presenter;

    /**
     * showLoading is forwarded unchanged to BaseSubscriber.
     */
    MessageListCallback(MsgListPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<MessageInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            // The activity is fetched again for each result; if it is null after detach, throwNpe
            // throws NullPointerException.
            MsgListActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onDataListGetSuccess(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MsgListActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                String errorMsg = this.presenter.getErrorMsg(ret);
                // showToast needs a non-null message; this check throws if getErrorMsg returned
                // null.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
                activity2.showToast(errorMsg);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        MsgListActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            // As in onSuccess, a null message from getErrorMsg makes this check throw instead of
            // passing null to showToast.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            // Transport errors go through the same showToast path.
            activity.showToast(errorMsg);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
