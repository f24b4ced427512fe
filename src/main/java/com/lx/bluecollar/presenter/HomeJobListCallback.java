/*
 * Delivers the home page job list to HomeFragment through HomePresenter, which supplies both the
 * fragment and the error text. A response flagged successful hands its list to showJobList. An
 * unsuccessful response and a thrown error both reach showJobListError, worded by getErrorMsg from
 * the response or from the throwable. The fragment is looked up at delivery time, and a missing
 * one raises NullPointerException on each path.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Callback, job list on the home page
 */
public final class HomeJobListCallback extends BaseSubscriber<ArrayList<JobDetailInfo>> {

    final Ref.ObjectRef view;
    final HomePresenter presenter;

    HomeJobListCallback(HomePresenter presenter, Ref.ObjectRef view, BaseActivity baseActivity) {
        // Unlike the check and suggestion callbacks, the caller passes no toast flag; false is
        // fixed as the second base-constructor argument.
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> ret) {
        if (ret.isSuccess()) {
            HomeFragment fragment = this.presenter.getFragment();
            if (fragment == null) {
                throw new NullPointerException();
            }
            // The list goes to the fragment exactly as the response holds it; nothing is filtered
            // or rebuilt here.
            fragment.showJobList(ret.getContent());
        } else {
            HomeFragment fragment2 = this.presenter.getFragment();
            if (fragment2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            fragment2.showJobListError(errorMsg);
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
        fragment2.showJobListError(errorMsg);
    }
}
