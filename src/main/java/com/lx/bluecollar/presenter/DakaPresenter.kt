/*
 * Runs the requests behind the Daka screen. Each public method gets the fragment's host activity
 * and the API manager from ApiClient, then starts one request on an IO thread. A callback object
 * built with this presenter and the activity receives the answer on the main thread. Every request
 * is registered through addSubscription, so detachView can drop the fragment and clear them
 * together.
 */
package com.lx.bluecollar.presenter

import com.lx.bluecollar.bean.weeklysalary.DakaBody
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.user.DakaFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DakaPresenter(var dakaFragment: DakaFragment?) : BasePresenter() {

    fun loadProfile(){
        // This throws if detachView already ran, or if the fragment's activity is null or is not a
        // BaseActivity.
        val activity = dakaFragment!!.activity as BaseActivity

        val apiManager = ApiClient.initialize(activity.application).apiManager
        // The activity is passed twice, filling both activity parameters of the callback.
        val subscriber = DakaUserInfoCallback(this,activity,activity)
        addSubscription(
            apiManager.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
    fun checkDakaStatus(){
        val activity = dakaFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = DakaSubscriber(this,activity, activity)
        addSubscription(
            apiManager.checkDakaStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
    /**
     * The record answer is handled by CheckInRedbagCallback.
     */
    fun loadDakaRecord(){
        val activity = dakaFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = CheckInRedbagCallback(this,activity, activity)
        addSubscription(
            apiManager.getDakaRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
    fun loadMonthlySalary(){
        val activity = dakaFragment!!.activity as BaseActivity
        val apiManager = ApiClient.initialize(activity.application).apiManager
        val subscriber = DakaStringCallback(this,activity, activity,false)
        addSubscription(
            apiManager.getMonthlySalary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
    /**
     * After this, every request method throws at its !! until dakaFragment is set again.
     */
    override fun detachView(){
        dakaFragment = null
        clearSubscriptions()
    }

    /**
     * The body combines the app's stored location with the caller's values, and failed is also
     * handed to DakaSignCallback.
     */
    fun submitDaka(failed:Boolean,imageUrl:String,imageUrlBg:String,delta:String){
        val activity = dakaFragment!!.activity as BaseActivity
        // Throws if the application holds no location yet, so a location must be obtained before
        // submitting.
        val bdLocation = activity.app.bdLocation!!

        val apiManager = ApiClient.initialize(activity.application).apiManager
        // Coordinates are sent as their toString() text, in the order address, latitude,
        // longitude, then the caller's four arguments.
        val mbody = DakaBody(bdLocation.address,bdLocation.latitude.toString(),bdLocation.longitude.toString(),
                failed,imageUrl,imageUrlBg,delta)
        //加入下高德坐标
        if (!com.channey.utils.StringUtils.isEmpty(bdLocation.latitudeGd.toString())){
            //高德定位有值的时候才传
            mbody.latitudeGd = bdLocation.latitudeGd.toString()
        }
        // The longitude is checked separately from the latitude, so the body may carry one Gaode
        // value without the other.
        if (!com.channey.utils.StringUtils.isEmpty(bdLocation.longitudeGd.toString())){
            mbody.longitudeGd = bdLocation.longitudeGd.toString()
        }
        val subscriber = DakaSignCallback(this,failed,activity, activity)
        addSubscription(
            apiManager.submitDaka(mbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
}
