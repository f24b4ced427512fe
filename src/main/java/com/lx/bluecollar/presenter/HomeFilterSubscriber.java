/*
 * Delivers the home screen's filter conditions to HomeFragment, which is looked up through
 * HomePresenter.getFragment() at delivery time. A success reply passes its content to
 * onFilterConditionsGetSuccess. A non-success reply and an error both end in showMessage, with
 * text from the presenter's getErrorMsg. The BaseActivity and flag are only forwarded to
 * BaseSubscriber.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HomeFilterSubscriber extends BaseSubscriber<FilterConditionInfo> {
    final HomePresenter presenter;
    final Ref.ObjectRef holder;
    HomeFilterSubscriber(HomePresenter receiver, Ref.ObjectRef holderActivity,BaseActivity activity, boolean flag) {
        super(activity, flag);
        presenter = receiver;
         this.holder=holderActivity;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<FilterConditionInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            HomeFragment fragment = this.presenter.getFragment();
            // With no fragment attached the reply throws a NullPointerException, so the presenter
            // must still hold its fragment when the reply arrives.
            if(null == fragment)Intrinsics.throwNpe();
            fragment.onFilterConditionsGetSuccess(ret.getContent());
        } else {
            HomeFragment fragment = this.presenter.getFragment();
            if(null == fragment)Intrinsics.throwNpe();
            fragment.showMessage(this.presenter.getErrorMsg(ret));
        }

    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        HomeFragment fragment = presenter.getFragment();
        if(null == fragment)Intrinsics.throwNpe();
        fragment.showMessage(presenter.getErrorMsg(throwable));
    }
}
