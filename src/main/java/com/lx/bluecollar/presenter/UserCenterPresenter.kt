/*
 * Loads and acts on data for the user-center fragment. Each method gets the host activity from the
 * fragment, starts one API call on an IO thread, handles the answer on the main thread and
 * registers it with addSubscription. Most loaders hand results to separate callback classes, which
 * receive this presenter and the activity wrapped in a Ref.ObjectRef. withdraw and
 * loadServiceNumber handle their results inline instead. detachView drops the fragment and clears
 * subscriptions, after which the request methods throw at !! and the withdraw handlers skip the
 * fragment through safe calls.
 */
package com.lx.bluecollar.presenter

import com.lx.bluecollar.bean.common.PlatformConfigInfo
import com.lx.bluecollar.bean.user.BaseResponseInfo
import com.lx.bluecollar.bean.user.WithdrawableInfo
import com.lx.bluecollar.fragment.UserCenterFragment
import com.lx.bluecollar.presenter.BasePresenter
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.net.ApiObserver
import com.lx.bluecollar.net.BaseSubscriber
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.activity.MainActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class UserCenterPresenter(
        var userCenterFragment: UserCenterFragment?//用户界面的引用
) : BasePresenter() {

    /**
     * A fresh Kotlin Ref.ObjectRef holder is made for each request, and the callbacks get it
     * instead of the bare activity.
     */
    private fun ref(activity: BaseActivity) = Ref.ObjectRef<BaseActivity>().apply { element = activity }

    override fun loadUserInfo(){
        // Unlike the other methods, this one needs the host to be a MainActivity, and any other
        // activity makes the cast throw.
        val activity = userCenterFragment!!.activity as MainActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = UserCenterSubscriber(this,ref(activity),activity)
        addSubscription(
                apiManager.getUserCenterInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber))
    }
    fun loadProfile(){
        val activity = userCenterFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        // Only UserInfoCallback and WithdrawableCallback take a trailing false flag.
        val subscriber = UserInfoCallback(this,ref(activity),activity,false)
        addSubscription(
                apiManager.getUserProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber))
    }
    fun loadBaitiaoOrder(){
        // getBaseActivity() replaces the cast here, just as in withdraw and loadServiceNumber.
        val activity = userCenterFragment!!.getBaseActivity()
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = UserCenterBaitiaoOrderCallback(this,ref(activity),activity)
        addSubscription(
                apiManager.getBaitiaoOrder()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber))
    }
    fun loadUserStatus(){
        val activity = userCenterFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = WithdrawableCallback(this,ref(activity),activity,false)
        addSubscription(
                apiManager.getUserStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber))
    }

    /** Pays out the whole withdrawable reward; the fragment shows what is left, or the error. */
    fun withdraw(info: WithdrawableInfo) {
        // info.amount is the only field sent, and the answer's content is a new WithdrawableInfo.
        val activity = userCenterFragment!!.getBaseActivity()
        addSubscription(
                ApiClient.initialize(activity.application).apiManager.withdrawUserReward(info.amount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseSubscriber<WithdrawableInfo>(activity, true) {
                            override fun onSuccess(ret: BaseResponseInfo<WithdrawableInfo>) {
                                // A delivered response can still be a failure, so isSuccess()
                                // chooses between updating the fragment and showing an error
                                // toast. On success, content must be non-null or the !! throws.
                                if (ret.isSuccess()) userCenterFragment?.onWithdrawSuccess(ret.content!!)
                                else userCenterFragment?.showToast(getErrorMsg(ret))
                            }

                            // Errors thrown by the call also end as a toast, through the Throwable
                            // form of getErrorMsg.
                            override fun onError(throwable: Throwable) {
                                userCenterFragment?.showToast(getErrorMsg(throwable))
                            }
                        }))
    }

    /** The platform's hotline (the static platform settings) to the callback. */
    fun loadServiceNumber(callback: BasePresenter.PaymentResultCallback) {
        // This request goes through staticApiManager, not the apiManager used by every other
        // request here.
        val activity = userCenterFragment!!.getBaseActivity()
        addSubscription(
                ApiClient.initialize(activity.application).staticApiManager.getPlatformConfigs()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiObserver<PlatformConfigInfo>(activity, false) {
                            // Only the phone field of the platform settings reaches the callback.
                            override fun onSuccess(ret: PlatformConfigInfo) = callback.onSuccess(ret.phone)

                            // Every failure is reported with the same code "1" plus the message,
                            // so callers cannot tell failure kinds apart by code.
                            override fun onError(throwable: Throwable) = callback.onFailure("1", getErrorMsg(throwable))
                        }))
    }

    /**
     * The fragment is released first, then the subscriptions are cleared, in the same order as
     * DakaPresenter.
     */
    override fun detachView(){
        userCenterFragment = null
        clearSubscriptions()
    }
}
