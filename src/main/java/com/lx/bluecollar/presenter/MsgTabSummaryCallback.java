/*
 * Subscriber for MsgPresenter's message summary request. A successful answer's content goes to the
 * presenter's MsgFragment through showMsgSummary. A refused answer or an error goes to its
 * showError, as text from the presenter's getErrorMsg. The fragment is read from the presenter
 * when each result arrives, not when the request starts, and every path needs it to be present.
 * The parameter checks reject a null ret or throwable before anything else runs.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.MsgSummaryData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.MsgFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

/**
 * 消息汇总回调
 */
public final class MsgTabSummaryCallback extends BaseSubscriber<MsgSummaryData> {
    /**
     * The listener is stored but never read in this class.
     */
    final kotlin.jvm.internal.Ref.ObjectRef listener;
    final MsgPresenter presenter;

    /**
     * showLoading goes to the base class; the presenter supplies the fragment that shows the
     * result.
     */
    MsgTabSummaryCallback(MsgPresenter presenter, kotlin.jvm.internal.Ref.ObjectRef listener, BaseActivity activity, boolean showLoading) {
        // The activity is only handed to BaseSubscriber, and nothing in this class uses it again.
        super(activity, showLoading);
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<MsgSummaryData> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // isSuccess alone picks the branch. A successful answer is passed on with whatever content
        // it has, null included.
        if (ret.isSuccess()) {
            // Results go to the presenter's fragment, not to the activity given to the base class.
            MsgFragment fragment = this.presenter.getFragment();
            if (fragment != null) {
                fragment.showMsgSummary(ret.getContent());
            } else {
                // throwNpe always throws, so the throw null after it never runs and only closes
                // the branch.
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MsgFragment fragment2 = this.presenter.getFragment();
            if (fragment2 != null) {
                String errorMsg = this.presenter.getErrorMsg(ret);
                // showError needs a non-null message; this check throws if getErrorMsg returned
                // null.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
                fragment2.showError(errorMsg);
            } else {
                // A missing fragment throws instead of discarding the result.
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        MsgFragment fragment = this.presenter.getFragment();
        if (fragment != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            fragment.showError(errorMsg);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
