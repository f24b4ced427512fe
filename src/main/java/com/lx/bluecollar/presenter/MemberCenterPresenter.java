/*
 * Loads member center data for MemberCenterActivity. loadUserInfo fetches the current user's
 * UserInfo, and loadPrivileges fetches the privilege list for a given level. Each request is built
 * from the attached activity's Application through ApiClient, runs on the io scheduler, is
 * observed on the Android main thread and is registered with addSubscription. MemberInfoCallback
 * and PrivilegesCallback read the activity back through getActivity when results arrive. detach
 * nulls that field and then calls unsubscribe.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.MemberPrivilegeInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.MemberCenterActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 会员中心
 */
public final class MemberCenterPresenter extends BasePresenter {
    /**
     * Shared with both callbacks through getActivity; it is null after detach.
     */
    @org.jetbrains.annotations.Nullable
    private MemberCenterActivity activity;

    public MemberCenterPresenter(@org.jetbrains.annotations.Nullable MemberCenterActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.Nullable
    public final MemberCenterActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable MemberCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载用户信息并更新界面
     */
    @Override
    public void loadUserInfo() {
        // Overrides the BasePresenter method. It needs an attached activity: if either read of the
        // field finds null, throwNpe throws NullPointerException.
        ApiClient.Companion companion = ApiClient.Companion;
        MemberCenterActivity memberCenterActivity = this.activity;
        if (memberCenterActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = memberCenterActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets MemberInfoCallback update views directly.
        rx.Observable<BaseResponseInfo<UserInfo>> observable = companion.initialize(application).getApiManager().getUserInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        MemberCenterActivity memberCenterActivity2 = this.activity;
        if (memberCenterActivity2 != null) {
            addSubscription(observable.subscribe(new MemberInfoCallback(this, memberCenterActivity2, false)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 加载特权列表, 更新特权列表
     */
    public final void loadPrivileges(@org.jetbrains.annotations.NotNull String level) {
        // A null level is rejected here with an exception before any request is built; otherwise
        // level is passed unchanged to getPrivileges.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(level, "level");
        ApiClient.Companion companion = ApiClient.Companion;
        MemberCenterActivity memberCenterActivity = this.activity;
        if (memberCenterActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = memberCenterActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        rx.Observable<BaseResponseInfo<ArrayList<MemberPrivilegeInfo>>> observable = companion.initialize(application).getApiManager().getPrivileges(level).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        MemberCenterActivity memberCenterActivity2 = this.activity;
        if (memberCenterActivity2 != null) {
            addSubscription(observable.subscribe(new PrivilegesCallback(this, memberCenterActivity2, false)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 解绑presenter
     */
    @Override
    public void detach() {
        this.activity = null;
        unsubscribe();
    }
}
