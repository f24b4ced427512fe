/*
 * Loads the wage index for a WageFragment. loadWageIndex takes the BaseActivity from the fragment,
 * builds the ApiClient request from that activity's Application, runs it on io and observes it on
 * the main thread. The subscription is registered so that detach, which nulls the fragment, can
 * clear it. The reply goes to WageIndexSubscriber, which finds the fragment again through
 * getFragment().
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.fragment.BaseFragment;
import com.lx.bluecollar.fragment.WageFragment;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WagePresenter extends BasePresenter {
    public final void loadWageIndex() {
        Ref.ObjectRef activityRef = new Ref.ObjectRef();
        BaseFragment baseFragment = fragment;
        // Both the fragment and its base activity must be non-null, and either one being null
        // throws a NullPointerException before any request exists.
        if(null == baseFragment)Intrinsics.throwNpe();
        activityRef.element = baseFragment.getBaseActivity();
        BaseActivity activity = (BaseActivity) activityRef.element;
        if(null == activity)Intrinsics.throwNpe();
        Application application = activity.getApplication();
        addSubscription(ApiClient.Companion.initialize(application).getApiManager().getWageIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WageIndexSubscriber(this,activityRef,(BaseActivity) activityRef.element)));
    }
    @Nullable
    private WageFragment fragment;
    public final void setFragment(@Nullable WageFragment  fragment){
        this.fragment=fragment;
    }

    @Nullable
    public final WageFragment getFragment(){
        return fragment;
    }
    public WagePresenter(@Nullable WageFragment  activity) {
        this.fragment = activity;
    }
    @Override
    public void detach() {
        fragment = null;
        clearSubscriptions();
    }
}
