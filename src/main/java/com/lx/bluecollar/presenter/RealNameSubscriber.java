/*
 * Handles the reply to a real-name identity check. The page is closed with a result only when the
 * response succeeds and its Boolean content is true. In every other case, including a thrown
 * error, the presenter's error text is shown as a warning on the same page. The page is read
 * through a static accessor on RealNameIdentityPresenter each time a result arrives.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.RealNameIdentityActivity;
import com.lx.bluecollar.net.BaseSubscriber;

/**
 * 实名身份证订阅者
 */
public final class RealNameSubscriber extends BaseSubscriber<Boolean> {
    final RealNameIdentityPresenter presenter;

    /**
     * 构造函数
     */
    RealNameSubscriber(RealNameIdentityPresenter _pre, BaseActivity activity) {
        // Only the page and false are passed to the base class for its own use; this class does
        // not read them.
        super(activity, false, 2, null);
        presenter = _pre;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<Boolean> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // Both conditions must hold. For example, a successful response whose content is false
        // still goes to the warning branch.
        if (ret.isSuccess() && ret.getContent()) {
            RealNameIdentityActivity activity = RealNameIdentityPresenter.getActivity(presenter);
            if (activity == null) {
                // throwNpe throws, so finishWithResult is never reached with a null page.
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            activity.finishWithResult();
        } else {
            RealNameIdentityActivity activity = RealNameIdentityPresenter.getActivity(presenter);
            if (activity == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            // getErrorMsg(ret) builds the warning from the rejected response itself.
            activity.showWarning(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        RealNameIdentityActivity activity = RealNameIdentityPresenter.getActivity(presenter);
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        // Network errors are reported through the same warning as a rejected check.
        activity.showWarning(presenter.getErrorMsg(throwable));
    }

}
