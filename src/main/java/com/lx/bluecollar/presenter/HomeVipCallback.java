/*
 * Delivers free VIP support information to HomeFragment via HomePresenter. A response flagged
 * successful hands its SupportedFreeVipInfo to showFreeVipInfo. An unsuccessful response or a
 * thrown error becomes text through getErrorMsg and goes to showFreeVipInfoError. Each path
 * fetches the fragment at delivery time and throws NullPointerException when none is held.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.SupportedFreeVipInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;

public final class HomeVipCallback extends BaseSubscriber<SupportedFreeVipInfo> {

    final Ref.ObjectRef view;
    final HomePresenter presenter;

    /**
     * Callback, supported free VIP info
     */
    HomeVipCallback(HomePresenter presenter, Ref.ObjectRef view, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<SupportedFreeVipInfo> ret) {
        if (ret.isSuccess()) {
            HomeFragment fragment = this.presenter.getFragment();
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.showFreeVipInfo(ret.getContent());
        } else {
            HomeFragment fragment2 = this.presenter.getFragment();
            if (fragment2 == null) {
                throw new NullPointerException();
            }
            fragment2.showFreeVipInfoError(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        HomeFragment fragment2 = this.presenter.getFragment();
        // The null check is written the other way round from the other paths, but the outcome
        // matches: the error is shown when the fragment exists, and NullPointerException is thrown
        // otherwise.
        if (fragment2 != null) {
            fragment2.showFreeVipInfoError(this.presenter.getErrorMsg(throwable));
        } else {
            throw new NullPointerException();
        }
    }
}
