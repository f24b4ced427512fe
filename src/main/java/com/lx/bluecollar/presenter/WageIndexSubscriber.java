/*
 * Delivers the wage index reply to WageFragment through WagePresenter.getFragment(). A success
 * reply passes the WageIndexInfo to onWageIndexGetSuccess. A non-success reply and any error both
 * call showMessage with text from getErrorMsg. The BaseActivity from the constructor only goes to
 * BaseSubscriber, with false as its flag.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.weeklysalary.WageIndexInfo;
import com.lx.bluecollar.fragment.WageFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WageIndexSubscriber extends BaseSubscriber<WageIndexInfo> {
    final WagePresenter presenter;
    final Ref.ObjectRef activityRef;
    WageIndexSubscriber( WagePresenter receiver, Ref.ObjectRef activity,BaseActivity baseActivity) {
        super(baseActivity, false);
        presenter = receiver;
        this.activityRef=activity;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<WageIndexInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            // The fragment is looked up at delivery, so if detach or setFragment(null) has cleared
            // it, the reply throws a NullPointerException.
            WageFragment  f= presenter.getFragment();
            if(null == f)Intrinsics.throwNpe();
            f.onWageIndexGetSuccess(ret.getContent());
        } else {
            WageFragment f= presenter.getFragment();
            if(null == f)Intrinsics.throwNpe();
            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            f.showMessage(errorMsg);
        }

    }

    /**
     * Throwables from the observable chain arrive here and produce the same kind of message as a
     * non-success reply.
     */
    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        WageFragment f= presenter.getFragment();
        if(null == f)Intrinsics.throwNpe();
        String errorMsg =presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        f.showMessage(errorMsg);
    }
}
