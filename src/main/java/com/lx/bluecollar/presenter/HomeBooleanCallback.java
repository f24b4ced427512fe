/*
 * Delivers a Boolean check result to the home screen's HomeFragment, which it reads from
 * HomePresenter each time a result arrives. A response flagged successful passes its content to
 * showCheckResult. A response not flagged successful, or a thrown error, is turned into text by
 * the presenter's getErrorMsg and passed to showCheckError. Every path throws NullPointerException
 * when the presenter holds no fragment, so delivery must happen while one is set.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;

/**
 * Callback, boolean in home page
 */
public final class HomeBooleanCallback extends BaseSubscriber<Boolean> {

    final Ref.ObjectRef view;
    final HomePresenter presenter;

    HomeBooleanCallback(HomePresenter presenter, Ref.ObjectRef view, BaseActivity baseActivity, boolean showToast) {
        super(baseActivity, showToast);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            HomeFragment fragment = this.presenter.getFragment();
            if (fragment == null) {
                throw new NullPointerException();
            }
            // booleanValue() unboxes the content, so a successful response carrying null content
            // throws NullPointerException here instead of reaching the fragment.
            fragment.showCheckResult(ret.getContent().booleanValue());
        } else {
            HomeFragment fragment2 = this.presenter.getFragment();
            if (fragment2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            fragment2.showCheckError(errorMsg);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        HomeFragment fragment2 = this.presenter.getFragment();
        if (fragment2 == null) {
            throw new NullPointerException();
        }
        BasePresenter basePresenter = this.presenter;
        String errorMsg = basePresenter.getErrorMsg(throwable);
        fragment2.showCheckError(errorMsg);
    }
}
