/*
 * Hands version information for the home page to HomeFragment through HomePresenter. Unlike the
 * other home callbacks, it extends ApiObserver, so onSuccess receives the VersionInfo itself
 * rather than a wrapped response with a success flag. It forwards that value to showVersionInfo
 * and throws NullPointerException if the presenter holds no fragment.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.VersionInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref;

/**
 * Callback, version from home page
 */
public final class HomeVersionCallback extends ApiObserver<VersionInfo> {
    final Ref.ObjectRef view;
    final HomePresenter presenter;

    HomeVersionCallback(HomePresenter presenter, Ref.ObjectRef view, BaseActivity baseActivity, boolean showToast) {
        super(baseActivity, showToast);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull VersionInfo ret) {
        HomeFragment fragment = this.presenter.getFragment();
        if (fragment == null) {
            throw new NullPointerException();
        }
        fragment.showVersionInfo(ret);
    }

    // Errors of the version check are ignored.
    @Override
    public void onError(@Nullable Throwable t) {
    }
}
