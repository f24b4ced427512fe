/*
 * Runs the home tab: one RecyclerView whose HomePageAdapter holds the menu, the suggestions, the
 * sort and filter rows and the paged jobs, plus a floating menu and a pinned copy of the filter
 * row above the list. HomePresenter fetches everything and answers through the public show and on
 * methods, which refill the fragment's lists and tell the adapters. loadData(1) is the one reset
 * point: it notes the shown city, drops pending answers, reloads the header data and asks for page
 * 1, while scrolling to the last row asks for pageNo + 1. The companion's statics let the screen's
 * handler classes read and change this private state.
 */
package com.lx.bluecollar.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.location.BDLocation
import com.channey.utils.Prefs
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.HomePageAdapter
import com.lx.bluecollar.adapter.common.FloatMenuAdapter
import com.lx.bluecollar.bean.common.CityInfo
import com.lx.bluecollar.bean.common.FloatMenuInfo
import com.lx.bluecollar.bean.common.FloatingMenuConfigInfo
import com.lx.bluecollar.bean.common.HomePageMenuApiResp
import com.lx.bluecollar.bean.common.HomePageMenuItemInfo
import com.lx.bluecollar.bean.common.LocationInfo
import com.lx.bluecollar.bean.common.VersionInfo
import com.lx.bluecollar.bean.job.JobDetailInfo
import com.lx.bluecollar.bean.position.FilterConditionInfo
import com.lx.bluecollar.bean.position.SuggestionInfo
import com.lx.bluecollar.bean.user.JobConfigInfo
import com.lx.bluecollar.bean.user.SupportedFreeVipInfo
import com.lx.bluecollar.bean.user.UserInfo
import com.lx.bluecollar.callback.ItemClickListener
import com.lx.bluecollar.constant.PreferenceKeys
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.page.position.MyReservationActivity
import com.lx.bluecollar.page.position.PositionDetailActivity
import com.lx.bluecollar.page.position.PositionListActivity
import com.lx.bluecollar.presenter.HomePresenter
import com.lx.bluecollar.util.DialogUtil
import com.lx.bluecollar.util.Logger
import com.upgrade.channey.common_upgrade.UpgradeHelper
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * Tab 0 of the main screen: the menu, the suggestions and the jobs of the current city, sorted
 * and filtered from the filter row; pull to refresh, scroll to the end for the next page.
 */
class HomeFragment : BaseFragment() {

    private lateinit var presenter: HomePresenter
    private lateinit var adapter: HomePageAdapter
    private lateinit var floatMenuAdapter: FloatMenuAdapter
    // the signed-in user's details (loaded with the tab), e.g. whether the user may still invite
    private var userInfo = UserInfo()
    // The same list object is handed to HomePageAdapter in initViews, so it is only ever cleared
    // and filled in place, then the adapter is notified.
    private val jobs = ArrayList<JobDetailInfo>()
    private val menuList = ArrayList<HomePageMenuItemInfo>()
    private val suggestions = ArrayList<SuggestionInfo>()
    // Shared with FloatMenuAdapter the same way as jobs, so it is refilled in place rather than
    // replaced.
    private val floatMenuList = ArrayList<FloatMenuInfo>()
    private val sortTypes = ArrayList<FilterConditionInfo.TagInfo>()
    // Null until showJobConfig picks the first sort type; it is sent with every loadPositions
    // request.
    private var selectedSortType: FilterConditionInfo.TagInfo? = null
    // The current city's filter choices: null until onFilterConditionsGetSuccess, and set back to
    // null on a city change, during which showFilterConditions and applyFilter do nothing.
    private var filterConditionInfo: FilterConditionInfo? = null
    // an empty choice shows the filter row without narrowing the list
    private var selectedFilterCondition = FilterConditionInfo()
    // The page most recently asked for: showJobList reads it to replace or append, and
    // onJobListFailure steps it back so a failed page 3 is asked for again as 3.
    private var pageNo = 1
    // True from loadJobs until a result or a failure arrives, so the scroll listener cannot ask
    // for the same next page twice.
    private var loading = false
    private var hasMore = true
    // True while a sort or filter popup is open, which keeps the pinned row visible even at the
    // top of the list.
    private var filterHeaderActive = false
    // the city whose jobs are shown: another screen (city select) may change the current one
    private var shownCity: CityInfo? = null

    override fun initLayout(): Int = R.layout.fragment_home

    override fun initParams() {
        presenter = HomePresenter(this)
    }

    override fun initViews() {
        adapter = HomePageAdapter(baseActivity!!, jobs)
        adapter.setOnSortTypeClickListener(SortClickListener(this))
        adapter.setOnFilterConditionClickListener(FilterClickListener(this))
        adapter.setOnSortTypeSelectListener(HomeSuggestionTagClick(this))
        adapter.initMenuRecyclerView(HomeMenuClick(this), HomeSuggestionClick(this))
        adapter.setOnItemClickListener(ItemClickListener { _, position ->
            PositionDetailActivity.start2(baseActivity!!, jobs[position].id, null, "home")
        })
        fragment_home_recyclerView.layoutManager = LinearLayoutManager(context)
        fragment_home_recyclerView.adapter = adapter
        floatMenuAdapter = FloatMenuAdapter(baseActivity!!, floatMenuList)
        floatMenuAdapter.setItemClickListener(HomeFloatMenuClick(this))
        fragment_home_float_menu.layoutManager = LinearLayoutManager(context)
        fragment_home_float_menu.adapter = floatMenuAdapter
    }

    override fun setListeners() {
        fragment_home_refresh.setOnRefreshListener { fragment_home_refresh.post(HomeRefreshRunnable(this)) }
        fragment_home_recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Runs on every scroll, so the pinned row appears as soon as the list's first row
                // leaves the screen.
                updateFilterHeader()
                // Pages on only when no request is pending, the last page was full and the last
                // row is on screen: with 42 rows in the adapter, seeing row 41 while on page 2
                // asks for page 3. The jobs check keeps a list with only header rows from paging.
                if (!loading && hasMore && jobs.isNotEmpty() && manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    loadData(pageNo + 1)
                }
            }
        })
        // the pinned row is an <include>: its views are found by id
        findViewById(R.id.filter_header_sortType_tv).setOnClickListener { showSortTypes() }
        findViewById(R.id.filter_header_sortFilter_tv).setOnClickListener { showFilterConditions() }
        fragment_home_payment_pay_btn.setOnClickListener(PaymentPayClickListener(this))
        fragment_home_payment_cancel_btn.setOnClickListener(PaymentCancelClickListener(this))
    }

    override fun initData() {
        loadData(1)
        // the free membership offer, to a logged-in user
        if (baseActivity!!.hasLogin()) presenter.loadCategories()
        // the latest version, for the upgrade check
        presenter.loadPositionsByTime()
    }

    /** Page 1 reloads the header data and the first jobs; a later page appends its jobs. */
    fun loadData(page: Int) {
        // Set before any request, because loadJobs sends pageNo and showJobList uses it to choose
        // between replacing and appending.
        pageNo = page
        // A city change drops the old city's filter choices and selection. When both the shown and
        // the current city are null, nothing is reset.
        if (page == 1 && shownCity != app.currentCityInfo) {
            shownCity = app.currentCityInfo
            filterConditionInfo = null
            selectedFilterCondition = FilterConditionInfo()
            // the filter row hides until this city's choices arrive (its tap needs them)
            adapter.setSelectedFilterCondition(null)
        }
        if (page == 1) {
            // answers still on their way (an earlier city or filter) must not land on this list
            presenter.clearSubscriptions()
            presenter.loadCityList()
            presenter.loadSuggestions()
            presenter.loadHotPositions()
            presenter.loadPositionList()
            presenter.loadRecentPositions()
            // Skipped while no city is current, e.g. before any location fix or city choice.
            app.currentCityInfo?.let { presenter.loadPositionsByCity(it.name) }
            if (baseActivity!!.hasLogin()) presenter.loadProfile()
            if (baseActivity!!.hasLogin()) presenter.loadUnpaidOrderCount(HomeSuccessCallback(this))
            presenter.loadServiceNumber(HomeAgentCallback(this))
        }
        // Every page uses the current filter selection with type "filter" and refresh true.
        loadJobs(selectedFilterCondition, "filter", true)
    }

    fun loadJobs(filter: FilterConditionInfo?, type: String, refresh: Boolean) {
        // The page comes from pageNo, so callers set pageNo before calling this.
        loading = true
        presenter.loadPositions(pageNo, type, selectedSortType, filter, refresh)
    }

    /** Makes the named city current (if it is one of the loaded cities) and reloads for it. */
    fun updateCity(cityName: String?) {
        // The elvis covers the whole chain, so a null name, a missing activity or a name
        // getCityByName cannot find all return with the current city unchanged and nothing
        // reloaded.
        app.currentCityInfo = cityName?.let { baseActivity?.getCityByName(it) } ?: return
        loadData(1)
    }

    override fun onResume() {
        super.onResume()
        // Picks up a city chosen on another screen while this one was paused; an unchanged city
        // reloads nothing.
        if (shownCity != app.currentCityInfo) {
            loadData(1)
        }
    }

    fun onLocationPermissionDenied() {
        Logger.log("home: no location permission, jobs of all cities")
    }

    fun onLocationReceived(bdLocation: BDLocation) = updateLocation(bdLocation.city)

    /** A location fix picks the current city only while none is chosen. */
    fun updateLocation(location: LocationInfo) = updateLocation(location.city)

    private fun updateLocation(cityName: String?) {
        // A fix therefore never overrides a city that is already current.
        if (app.currentCityInfo == null) {
            updateCity(cityName)
        }
    }

    fun onLocationFailed() = onLocationPermissionDenied()

    fun refreshData() = loadData(1)

    /** The jobs of one type, under the menu item's title. */
    fun openList(title: String, type: String) {
        // typed, so Kotlin reads the Java class's Companion field rather than naming its class
        val list: PositionListActivity.Companion = PositionListActivity.Companion
        list.start(baseActivity!!, title, type)
    }

    /** A suggestion that is only a picture (suggestion id): shown full screen. */
    fun showBanner(banner: String, @Suppress("UNUSED_PARAMETER") id: String) {
        DialogUtil.INSTANCE.showFullScreenImgPop(baseActivity!!, fragment_home_recyclerView, null, banner)
    }

    private fun showSortTypes() {
        // Closes either popup first, so only one ever hangs below the row.
        dismissPopups()
        setFilterHeaderActive(true)
        DialogUtil.INSTANCE.showSortTypePop(baseActivity!!, sortTypes, selectedSortType, SortTagClick(this),
                fragment_home_filterHeader, PopupWindow.OnDismissListener { SortHeaderDismiss(this).onDismiss(); onPopupDismissed() })
    }

    private fun showFilterConditions() {
        // No popup opens before this city's choices have arrived.
        val conditions = filterConditionInfo ?: return
        dismissPopups()
        setFilterHeaderActive(true)
        DialogUtil.INSTANCE.showFilterConditionPop(baseActivity!!, conditions, selectedFilterCondition,
                fragment_home_filterHeader, PopupWindow.OnDismissListener { FilterHeaderDismiss(this).onDismiss(); onPopupDismissed() },
                FilterResultWithRefresh(this))
    }

    private fun dismissPopups() {
        DialogUtil.INSTANCE.dismissSortTypePop()
        DialogUtil.INSTANCE.dismissFilterConditionPop()
    }

    private fun scrollToTop() {
        // Posted to the list's message queue, so the scroll runs after the current call has
        // returned.
        fragment_home_recyclerView.post(ScrollToTopRunnable(this))
    }

    private fun setFilterHeaderActive(active: Boolean) {
        filterHeaderActive = active
        updateFilterHeader()
    }

    private fun onPopupDismissed() {
        setFilterHeaderActive(false)
    }

    /** The pinned filter row shows while a popup hangs from it or the list's own row is scrolled away. */
    private fun updateFilterHeader() {
        val first = (fragment_home_recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // A first visible position of 1 or more means the list's first row has scrolled off: at
        // position 0 with no popup open the pinned row is gone, at position 3 it shows.
        fragment_home_filterHeader.visibility = if (filterHeaderActive || first >= 1) View.VISIBLE else View.GONE
    }

    /** The tags chosen in the filter popup, by position in each list of the city's choices. */
    private fun applyFilter(welfares: Set<Int>, features: Set<Int>, areas: Set<Int>) {
        val conditions = filterConditionInfo ?: return
        // Sorts the chosen positions so the tags keep their list order and drops positions out of
        // range: {3, 0, 9} over four tags gives tags 0 and 3; a null list gives an empty one.
        fun pick(all: ArrayList<FilterConditionInfo.TagInfo>?, chosen: Set<Int>) =
                ArrayList(chosen.sorted().mapNotNull { all?.getOrNull(it) })
        selectedFilterCondition = FilterConditionInfo(pick(conditions.welfares, welfares),
                pick(conditions.features, features), pick(conditions.area, areas))
        adapter.setSelectedFilterCondition(selectedFilterCondition)
        // Back to page 1, so the newly filtered jobs replace the list.
        loadData(1)
    }

    private fun selectSortType(sortType: FilterConditionInfo.TagInfo?) {
        // Records the choice without reloading; the next loadPositions call sends it.
        selectedSortType = sortType
        adapter.setSelectedSortType(sortType)
        // A null sort type leaves the header text as it was.
        sortType?.let { (findViewById(R.id.filter_header_sortType_tv) as TextView).text = it.name }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // presenter results
    //////////////////////////////////////////////////////////////////////////////////////////////

    fun showJobList(list: ArrayList<JobDetailInfo>) {
        loading = false
        fragment_home_refresh.isRefreshing = false
        // Page 1 replaces the list, a later page appends to it.
        if (pageNo == 1) {
            jobs.clear()
        }
        jobs.addAll(list)
        // the presenter asks for pages of 20: a shorter page is the last
        hasMore = list.size >= 20
        adapter.notifyDataSetChanged()
        fragment_home_empty_tv.visibility = if (jobs.isEmpty()) View.VISIBLE else View.GONE
    }

    fun onJobListFailure(msg: String) {
        loading = false
        fragment_home_refresh.isRefreshing = false
        // Steps back so the next scroll asks for the same page again; a failed page 1 stays at 1.
        if (pageNo > 1) {
            pageNo--
        }
        showToast(msg)
    }

    fun showJobListError(msg: String) = onJobListFailure(msg)

    fun showHomePageMenu(resp: HomePageMenuApiResp) {
        menuList.clear()
        menuList.addAll(resp.menus)
        adapter.setMenus(menuList)
    }

    fun onHomePageMenuFailure(msg: String) = Logger.log("home menu: $msg")

    fun showSuggestions(list: ArrayList<SuggestionInfo>) {
        suggestions.clear()
        suggestions.addAll(list)
        adapter.setSuggestions(suggestions)
    }

    fun showSuggestionsError(msg: String) = Logger.log("home suggestions: $msg")

    fun showJobConfig(config: JobConfigInfo) {
        sortTypes.clear()
        sortTypes.addAll(config.sortTypes)
        adapter.setSortTypes(sortTypes)
        // Only while no sort type is chosen does the first one become selected; an empty list
        // leaves it null.
        if (selectedSortType == null) {
            selectSortType(sortTypes.firstOrNull())
        }
    }

    fun onJobConfigFailure(msg: String) = Logger.log("home job config: $msg")

    fun onFilterConditionsGetSuccess(info: FilterConditionInfo) {
        filterConditionInfo = info
        adapter.setFilterConditionInfo(info)
        // Sending the selection again undoes the null that loadData sent on a city change, so the
        // filter row returns with the new city's choices.
        adapter.setSelectedFilterCondition(selectedFilterCondition)
    }

    fun showMessage(msg: String) = showToast(msg)

    fun showUserInfo(info: UserInfo) {
        userInfo = info
    }

    fun showFloatingMenu(config: FloatingMenuConfigInfo) {
        floatMenuList.clear()
        floatMenuList.addAll(config.menus)
        floatMenuAdapter.notifyDataSetChanged()
    }

    fun onFloatingMenuFailure(msg: String) = Logger.log("home floating menu: $msg")

    /** Whether jobs were published in the last three days: the filter row then says so. */
    fun showCheckResult(hasRecent: Boolean) {
        if (hasRecent) adapter.showSuggestionHeader() else adapter.hideSuggestionHeader()
    }

    fun showCheckError(msg: String) = Logger.log("home recent jobs: $msg")

    /** A newer version than the installed one: the upgrade prompt, until it is closed once (show_update_dialog). */
    fun showVersionInfo(version: VersionInfo) {
        // A detached fragment shows no prompt.
        val activity = activity ?: return
        // The flag defaults to true, so the prompt shows until false is stored under
        // SHOW_UPDATE_DIALOG.
        if (Prefs.getBoolean(activity, PreferenceKeys.SHOW_UPDATE_DIALOG, true)) {
            UpgradeHelper.showUpgradeDialog(activity, version.versionCode, version.versionName, version.description,
                    version.downloadUrl, version.forceUpdate, HomeUpgradeListener(this))
        }
    }

    /** While the user may still take the free membership, its picture offers the member centre. */
    fun showFreeVipInfo(info: SupportedFreeVipInfo) {
        // An unsupported offer shows nothing.
        if (info.supported) {
            baseActivity?.showImgPopupWindow(info.imageUrl, getString(R.string.member_free_vip_btn), MemberCenterClick(this))
        }
    }

    fun showFreeVipInfoError(msg: String) = Logger.log("home free vip: $msg")

    /** The pending payment suggestion shows while a fee is still to pay. */
    private fun setPaymentSuggestionVisible(visible: Boolean) {
        fragment_home_payment_group.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The suggestion's pay button: my reservations, where each reservation's fee is paid. */
    private fun goToPayment() {
        // Hidden before leaving, so it stays hidden on return until setHasPendingPayment turns it
        // on again.
        setPaymentSuggestionVisible(false)
        val reservations: MyReservationActivity.Companion = MyReservationActivity.Companion
        reservations.start(baseActivity!!)
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }

    /** The members the Java handlers of this screen reach, as statics taking the fragment. */
    companion object {
        @JvmStatic fun getAnalytics(f: HomeFragment) = f.presenter
        @JvmStatic fun getHostActivity(f: HomeFragment): BaseActivity = f.baseActivity!!
        @JvmStatic fun getAdapter(f: HomeFragment) = f.adapter
        @JvmStatic fun dismissPopups(f: HomeFragment) = f.dismissPopups()
        @JvmStatic fun scrollToTop(f: HomeFragment) = f.scrollToTop()
        @JvmStatic fun onPopupDismissed(f: HomeFragment) = f.onPopupDismissed()
        @JvmStatic fun setFilterHeaderActive(f: HomeFragment, active: Boolean) = f.setFilterHeaderActive(active)
        @JvmStatic fun getFilterConditionInfo(f: HomeFragment) = f.filterConditionInfo
        @JvmStatic fun getSelectedFilterCondition(f: HomeFragment): FilterConditionInfo? = f.selectedFilterCondition
        @JvmStatic fun getCurrentFilter(f: HomeFragment): FilterConditionInfo? = f.selectedFilterCondition
        @JvmStatic fun applyFilter(f: HomeFragment, welfares: Set<Int>, features: Set<Int>, areas: Set<Int>) =
                f.applyFilter(welfares, features, areas)
        @JvmStatic fun getSortTypes(f: HomeFragment) = f.sortTypes
        @JvmStatic fun getSelectedSortType(f: HomeFragment) = f.selectedSortType
        /**
         * Sets the field only: unlike selectSortType it neither tells the adapter nor changes the
         * header text.
         */
        @JvmStatic fun setSelectedSortType(f: HomeFragment, sortType: FilterConditionInfo.TagInfo?) {
            f.selectedSortType = sortType
        }
        @JvmStatic fun setPageNo(f: HomeFragment, page: Int) {
            // Changes the page that loadJobs sends and showJobList uses, without loading anything.
            f.pageNo = page
        }
        @JvmStatic fun getMenuList(f: HomeFragment) = f.menuList
        @JvmStatic fun getSuggestions(f: HomeFragment): List<SuggestionInfo> = f.suggestions
        @JvmStatic fun getFloatMenuList(f: HomeFragment): List<FloatMenuInfo> = f.floatMenuList
        @JvmStatic fun getUserInfo(f: HomeFragment) = f.userInfo
        @JvmStatic fun updateCity(f: HomeFragment, cityName: String?) = f.updateCity(cityName)
        @JvmStatic fun loadData(f: HomeFragment, page: Int) = f.loadData(page)
        @JvmStatic fun getEventPresenter(f: HomeFragment) = f.presenter
        /** Whether a reservation of the user has a fee still to pay: the suggestion shows while it has. */
        @JvmStatic fun setHasPendingPayment(f: HomeFragment, pending: Boolean) = f.setPaymentSuggestionVisible(pending)
        @JvmStatic fun setPaymentSuggestionVisible(f: HomeFragment, visible: Boolean) = f.setPaymentSuggestionVisible(visible)
        @JvmStatic fun goToPayment(f: HomeFragment) = f.goToPayment()

        /** loadJobs with Kotlin's default-argument mask: bit 2 = type "filter", bit 4 = refresh. */
        @JvmStatic
        @JvmName("loadJobs\$default")
        fun loadJobsMasked(f: HomeFragment, filter: FilterConditionInfo?, type: String?, refresh: Boolean, mask: Int,
                           marker: Any?) =
                f.loadJobs(filter, if (mask and 2 != 0) "filter" else type!!, if (mask and 4 != 0) true else refresh)
    }
}
