package com.lx.bluecollar.presenter

import com.lx.bluecollar.fragment.UserCenterFragment
import com.lx.bluecollar.mvp.BasePresenter
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.MainActivity

class UserCenterPresenter(
        var userCenterFragment: UserCenterFragment?//用户界面的引用
) : BasePresenter() {

    override fun loadUserInfo(){
        // Throws if called after detachView has cleared the fragment, or if the fragment's
        // activity is not a MainActivity.
        val activity = userCenterFragment!!.activity as MainActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        // The activity is passed twice, as the two constructor arguments after the presenter.
        val subscriber = UserCenterSubscriber(this,activity,activity)
        // Registering the request lets detachView cancel it once the fragment is gone.
        addSubscription(
                apiManager.getUserCenterInfo()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .a(subscriber))
    }
    override fun loadProfile(){
        // Unlike loadUserInfo, this needs only a BaseActivity, so it also works when the host is
        // not MainActivity.
        val activity = userCenterFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = UserInfoCallback(this,activity,activity,false)
        addSubscription(
                apiManager.getUserProfile()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .a(subscriber))
    }
    /**
     * Gets the activity through getBaseActivity rather than a cast.
     */
    fun loadBaitiaoOrder(){
        val activity = userCenterFragment!!.getBaseActivity()
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = BaitiaoOrderCallback2(this,activity,activity)
        addSubscription(
                apiManager.getBaitiaoOrder()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .a(subscriber))
    }
    fun loadUserStatus(){
        val activity = userCenterFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = WithdrawableCallback(this,activity,activity,false)
        addSubscription(
                apiManager.getUserStatus()
                        .d(k.h.c_2.c())
                        .a(rx.android.b.a_2.a())
                        .a(subscriber))
    }

    /**
     * The fragment reference is dropped before pending requests are cleared, so the presenter no
     * longer holds the fragment once the view detaches.
     */
    override fun detachView(){
        userCenterFragment = null
        clearSubscription()
    }
}
