/*
 * Runs the home tab's network loads for HomeFragment. Each load method reads the host activity
 * from the fragment and builds a request through ApiClient. Most go through apiManager; the
 * position list, hot positions and time-based list go through staticApiManager. Every request runs
 * on the io scheduler, is delivered on the main thread to a callback object, and is registered
 * with addSubscription. Every load dereferences fragment with !!, so calling one after onDestroy
 * has cleared it throws.
 */
package com.lx.bluecollar.presenter

import com.channey.utils.text.StringUtils
import com.lx.bluecollar.bean.position.FilterConditionInfo
import com.lx.bluecollar.bean.user.BaseResponseInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.fragment.HomeFragment
import com.lx.bluecollar.net.ApiClient
import com.lx.bluecollar.net.BaseSubscriber
import com.lx.bluecollar.activity.MainActivity
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.presenter.BasePresenter
import com.lx.bluecollar.util.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * fragment is nullable so onDestroy can drop it. The inline subscriber in loadProfile reaches it
 * with ?., so a late answer is ignored once it is cleared.
 */
class HomePresenter(var fragment: HomeFragment?) : BasePresenter() {
    /** The screen a callback keeps beside the fragment, as the callbacks take it. */
    private fun ref(activity: BaseActivity) = Ref.ObjectRef<BaseActivity>().apply { element = activity }

    fun loadPositionList() {
        // The cast throws if the fragment is detached (activity is null) or hosted by anything
        // other than MainActivity.
        val activity = fragment!!.activity as MainActivity

        val subscription = ApiClient.initialize(activity.application)
                .staticApiManager
                .getPositionList(System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeFloatingMenuCallback(this, ref(activity), activity, false))

        addSubscription(subscription)
    }

    /**
     * 获取城市列表
     */
    fun loadCityList() {
        val activity = fragment!!.activity as MainActivity

        val subscription = ApiClient.initialize(activity.application)
                .apiManager
                .getCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomePageMenuCallback(this, ref(activity), activity, false))

        addSubscription(subscription)
    }

    /**
     * 获取职位 tag 列表
     */
    fun loadHotPositions() {
        val activity = fragment!!.activity as MainActivity
        val subscription = ApiClient.initialize(activity.application)
                .staticApiManager
                .getHotPositions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeJobConfigCallback(this, ref(activity), activity, false))
        addSubscription(subscription)
    }



    /**
     * 加载收藏列表
     */
    fun loadFavorites() {
        // This uses the fragment's baseActivity rather than casting activity. The !! below fails
        // if it is null.
        val activity = fragment!!.baseActivity
        val subscription = ApiClient.initialize(activity!!.application)
                .apiManager
                .getFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeJobListCallback(this, ref(activity), activity))
        addSubscription(subscription)
    }

    /**
     * 猜你喜欢
     */
    fun loadSuggestions() {
        val activity = fragment!!.baseActivity
        val subscription = ApiClient.initialize(activity!!.application)
                .apiManager
                .suggestions
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeSuggestionCallback(this, ref(activity), activity, false))
        addSubscription(subscription)
    }

    fun loadCategories() {
        val activity = fragment!!.baseActivity
        val subscription = ApiClient.initialize(activity!!.application)
                .apiManager
                .getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeVipCallback(this, ref(activity), activity))
        addSubscription(subscription)
    }

    fun loadRecentPositions() {
        val activity = fragment!!.baseActivity
        val subscription = ApiClient.initialize(activity!!.application)
                .apiManager
                .getRecentPositions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeBooleanCallback(this, ref(activity), activity, false))
        addSubscription(subscription)
    }

    /**
     * 根据时间获取职位列表
     */
    fun loadPositionsByTime() {
        val activity = fragment!!.activity as MainActivity
        val subscription = ApiClient.initialize(activity.application)
                .staticApiManager
                .getPositionsByTime(System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeVersionCallback(this, ref(activity), activity, false))
        addSubscription(subscription)
    }

    /** login: the user's profile (whether the user may still invite). */
    fun loadProfile() {
        val activity = fragment!!.baseActivity!!
        val subscription = ApiClient.initialize(activity.application)
                .apiManager
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<UserInfo>(activity, false) {
                    override fun onSuccess(ret: BaseResponseInfo<UserInfo>) {
                        // Only a successful response with non-null content reaches the fragment. A
                        // failed response is dropped silently.
                        if (ret.isSuccess()) ret.content?.let { fragment?.showUserInfo(it) }
                    }

                    // Transport errors are only logged; the fragment is never told.
                    override fun onError(throwable: Throwable) = Logger.log("home profile: ${getErrorMsg(throwable)}")
                })
        addSubscription(subscription)
    }

    override fun onDestroy() {
        // fragment is cleared before unsubscribe, so any callback that checks it sees null from
        // this point on.
        fragment = null
        unsubscribe()
    }

    /** 加载职位列表
     */
    fun loadPositionsByCity(cityName: String) {
        val activity = fragment!!.baseActivity

        val subscription = ApiClient.initialize(activity!!.application)
                .apiManager
                .getPositionsByCity(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeFilterSubscriber(this, ref(activity), activity, false))

        addSubscription(subscription)
    }

    /**
     * Defaults: type "filter", no sort, no filter, refresh true. Each optional filter group is
     * sent only when it has at least one entry.
     */
    fun loadPositions(page: Int, type: String = "filter", sort: FilterConditionInfo.TagInfo? = null,
                      filter: FilterConditionInfo? = null, refresh: Boolean = true) {
        val activity = fragment!!.activity as MainActivity
        val params: HashMap<String, String> = hashMapOf()
        val subscription = ApiClient.initialize(activity.application).apiManager
                .getPositions(params.apply {
                    // With no current city, cityId is "0". The !! throws if a current city has a
                    // null id.
                    this["cityId"] = (if (activity.app.currentCityInfo == null) "0" else activity.app.currentCityInfo!!.id)!!
                    this["page"] = page.toString()
                    // The page size is fixed at 20 items.
                    this["size"] = 20.toString()
                    this["type"] = type
                    if(sort != null) {
                        this["sort"] = sort.code
                    }
                    if(filter?.welfares?.isNotEmpty() == true) {
                        val tempList: ArrayList<String> = arrayListOf()
                        filter.welfares?.forEach { tempList.add(it.code) }
                        // The codes are joined by stripping the brackets from the list's toString.
                        // Example: codes 1 and 3 give "[1, 3]", then "1, 3", before formatParam.
                        this["welfares"] = StringUtils.formatParam(tempList.toString().replace("[", "").replace("]",
                                ""))
                    }

                    if(filter?.features?.isNotEmpty() == true) {
                        val tempList: ArrayList<String> = arrayListOf()
                        filter.features?.forEach { tempList.add(it.code) }
                        this["features"] = StringUtils.formatParam(tempList.toString().replace("[", "").replace
                        ("]", ""))
                    }

                    if(filter?.area?.isNotEmpty() == true) {
                        val tempList: ArrayList<String> = arrayListOf()
                        filter.area?.forEach { tempList.add(it.code) }
                        this["areas"] = StringUtils.formatParam(tempList.toString().replace("[", "").replace("]",
                                ""))
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeJobListCallback2(this, ref(activity), refresh, activity, refresh))

        addSubscription(subscription)
    }

    /** The service number of the agent the server assigns, for the home tab's agent box. */
    fun loadServiceNumber(callback: BasePresenter.PaymentResultCallback) {
        // The answer comes back through the callback, not the fragment, so it still arrives if the
        // fragment has been cleared afterwards.
        val activity = fragment!!.baseActivity!!
        loadText(activity, ApiClient.initialize(activity.application).apiManager.getServiceNumber(), callback)
    }

    /** login: how many fee orders of the user's reservations are still unpaid ("0": none). */
    fun loadUnpaidOrderCount(callback: BasePresenter.PaymentResultCallback) {
        val activity = fragment!!.baseActivity!!
        loadText(activity, ApiClient.initialize(activity.application).apiManager.getUnpaidOrderCount(), callback)
    }

    /** Hands a text answer to the callback, or the failure's code and message. */
    private fun loadText(activity: BaseActivity, request: rx.Observable<BaseResponseInfo<String>>,
                         callback: BasePresenter.PaymentResultCallback) {
        val subscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<String>(activity, false) {
                    override fun onSuccess(ret: BaseResponseInfo<String>) {
                        val text = ret.content
                        // onSuccess fires only when the response reports success and carries
                        // content. Otherwise the server's own code and message go to onFailure.
                        if (ret.isSuccess() && text != null) callback.onSuccess(text)
                        else callback.onFailure(ret.code, getErrorMsg(ret))
                    }

                    // Errors with no server response are reported with code "-1".
                    override fun onError(e: Throwable) = callback.onFailure("-1", getErrorMsg(e))
                })
        addSubscription(subscription)
    }

    /** Records a tracked event of the home tab. */
    fun logEvent(activity: BaseActivity, event: String) = trackEvent(activity, event)
}
