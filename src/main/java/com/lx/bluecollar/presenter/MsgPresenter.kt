/*
 * Loads the message tab's data for MsgFragment. loadMessages runs the messages request on the io
 * scheduler, delivers it on the main thread to MsgTabSummaryCallback, and registers the
 * subscription. onDestroy clears the fragment and unsubscribes.
 */
package com.lx.bluecollar.presenter

import com.lx.bluecollar.fragment.MsgFragment
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class MsgPresenter(var fragment: MsgFragment?) : BasePresenter() {

    fun loadMessages() {
        // The cast throws if the fragment has no activity.
        val activity = fragment!!.activity as BaseActivity
        val subscription = ApiClient.initialize(activity.application)
                .apiManager
                .messages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MsgTabSummaryCallback(this, Ref.ObjectRef<BaseActivity>().apply { element = activity }, activity, false))
        addSubscription(subscription)
    }

    override fun onDestroy() {
        fragment = null
        unsubscribe()
    }

}
