/*
 * Delivers the home page suggestion list to HomeFragment via HomePresenter. A response flagged
 * successful hands its content to showSuggestions. An unsuccessful response or a thrown error is
 * converted by the presenter's getErrorMsg and shown through showSuggestionsError. The fragment is
 * fetched from the presenter on each delivery and a null one raises NullPointerException, so
 * results must arrive while it is still set.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.SuggestionInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Callback, suggestions on the home page
 */
public final class HomeSuggestionCallback extends BaseSubscriber<ArrayList<SuggestionInfo>> {
    final Ref.ObjectRef view;
    final HomePresenter presenter;

    /**
     * The caller's showToast choice is passed unchanged to BaseSubscriber; this class never reads
     * it.
     */
    HomeSuggestionCallback(HomePresenter presenter, Ref.ObjectRef view, BaseActivity baseActivity, boolean showToast) {
        super(baseActivity, showToast);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<SuggestionInfo>> ret) {
        if (ret.isSuccess()) {
            HomeFragment fragment = this.presenter.getFragment();
            if (fragment == null) {
                throw new NullPointerException();
            }
            fragment.showSuggestions(ret.getContent());
        } else {
            HomeFragment fragment2 = this.presenter.getFragment();
            if (fragment2 == null) {
                throw new NullPointerException();
            }
            // getErrorMsg has one form taking the response and another taking a throwable, so both
            // kinds of failure end in the same fragment method.
            fragment2.showSuggestionsError(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        HomeFragment fragment2 = this.presenter.getFragment();
        if (fragment2 == null) {
            throw new NullPointerException();
        }
        fragment2.showSuggestionsError(this.presenter.getErrorMsg(throwable));
    }
}
