/*
 * Shows a Baidu map and plans a route between mStartNode and mTerminalNode by transit, driving,
 * walking or cycling, drawing one route overlay at a time. initParams reads the preferred map app
 * from Prefs and the destination LocLatLng and distance from the intent, then starts location and
 * sets up the map and the RoutePlanSearch. Accepted location fixes record the city and start
 * reverse geocoding on the intent's coordinates. A mode button goes through startNavi to highlight
 * that mode and fire an asynchronous search, and the matching onGet...RouteResult callback
 * replaces the shared mRouteOverlay. A transit result also fills mTransitLines and shows a
 * ViewPager whose page changes redraw the chosen line.
 */
package com.lx.bluecollar.page.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteLine
import com.baidu.mapapi.search.route.TransitRoutePlanOption
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.channey.utils.Prefs
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.adapter.common.TransitLinesAdapter
import com.lx.bluecollar.bean.common.LocLatLng
import com.lx.bluecollar.overlayutil.BikingRouteOverlay
import com.lx.bluecollar.overlayutil.DrivingRouteOverlay
import com.lx.bluecollar.overlayutil.OverlayManager
import com.lx.bluecollar.overlayutil.TransitRouteOverlay
import com.lx.bluecollar.overlayutil.WalkingRouteOverlay
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.util.DensityUtil
import com.lx.bluecollar.util.GeoUtil
import com.lx.bluecollar.util.LocationUtil
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.activity_map.*

class BaiduMapActivity : BaseActivity(), OnGetRoutePlanResultListener, View.OnClickListener {
    // City from the latest accepted location fix; transitSearch passes it to the transit option,
    // and it stays null until a fix arrives.
    var mCity: String? = null
    // Read from the "distance" intent extra, defaulting to 0.0 when the extra is absent.
    private var mDistance: Double = 0.toDouble()
    // Destination from the "reserve_addr" extra; its lat/lng feed reverseGeoCode and its name and
    // address label the start and end markers, all dereferenced with !!, so the extra must be
    // present.
    private var mLocLatLng: LocLatLng? = null
    private var mBaiduMap: BaiduMap? = null
    // Public and not assigned in this class; each search copies both nodes into its option's mFrom
    // and mTo at the moment the search is issued.
    var mStartNode: PlanNode? = null
    var mTerminalNode: PlanNode? = null
    // lateinit, so initSearchMode must have run before any mode button triggers a search.
    private lateinit var mSearch: RoutePlanSearch
    // The single route overlay on the map; each successful result clears the previous one before
    // replacing it, and transitLineSelect casts it to TransitRouteOverlay.
    private var mRouteOverlay: OverlayManager? = null
    // BUSLINE steps of the first line of the latest transit result, refilled by
    // onGetTransitRouteResult.
    private var mTransitLineSteps = ArrayList<TransitRouteLine.TransitStep>()
    // All lines of the latest transit result; the same list is handed to TransitLinesAdapter, so
    // ViewPager page N shows mTransitLines[N].
    private var mTransitLines = ArrayList<TransitRouteLine>()

    // Preferred map app from Prefs key "default_map", falling back to MAP_BAIDU when empty;
    // showMapSettingPop reads it to choose which option is green.
    lateinit var mDefaultMapSelection: String


    override fun initLayout(): Int {
        return R.layout.activity_map
    }

    override fun setPageId(): String {
        return "baidu-map"
    }



    // The MapView gets its own resume, pause and destroy calls from the activity lifecycle.
    override fun onResume() {
        super.onResume()
        activity_bdmap_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        activity_bdmap_view.onPause()
    }

    // Fixes whose type is not GPS, network or offline are dropped before mCity is touched; an
    // accepted fix stores the city and runs reverseGeoCode, which uses mLocLatLng rather than the
    // fix's coordinates.
    private fun startLocation() {
        LocationUtil.startLocation(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation) {
                if (bdLocation.locType != BDLocation.TypeGpsLocation // GPS定位结果
                        && bdLocation.locType != BDLocation.TypeNetWorkLocation // 网络定位结果
                        && bdLocation.locType != BDLocation.TypeOffLineLocation) { // 离线定位结果

                    return
                }
                mCity = bdLocation.city

                reverseGeoCode()
            }
        })
    }

    // Each mode has an icon and a label that both lead to the same startNavi mode.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.title_back -> finish()

            R.id.activity_map_transit_img,
            R.id.activity_map_transit_tv ->
                // 公交搜索
                startNavi(MODE_TRANSIT)

            R.id.activity_map_driving_img,
            R.id.activity_map_dirving_tv ->
                // 驾车搜索
                startNavi(MODE_DRIVING)

            R.id.activity_map_walking_img,
            R.id.activity_map_walking_tv ->
                // 步行搜索
                startNavi(MODE_WALKING)

            R.id.activity_map_riding_img,
            R.id.activity_map_riding_tv ->
                // 骑行搜索
                startNavi(MODE_RIDING)

            R.id.activity_map_setting -> // 地图设置
                showMapSettingPop()
        }
    }

    // Builds a centered wrap-content dialog whose window content is replaced by view_map_setting
    // with a plain ColorDrawable background.
    private fun showMapSettingPop() {
        val mapSettingDialog = AlertDialog.Builder(this).create()
        mapSettingDialog.show()
        val window = mapSettingDialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER) // 此处可以设置dialog显示的位置
        mapSettingDialog.setCanceledOnTouchOutside(false)
        val contentView = LayoutInflater.from(this).inflate(R.layout.view_map_setting, null)
        mapSettingDialog.window!!.setContentView(contentView)
        mapSettingDialog.window!!.setBackgroundDrawable(ColorDrawable())

        val mapSelectionBaidu = contentView.findViewById<AppCompatTextView>(R.id.map_setting_baidu)
        val mapSelectionGaode = contentView.findViewById<AppCompatTextView>(R.id.map_setting_gaode)

        // With "baidu" stored, the Baidu option turns green and Gaode dark grey; any other value,
        // such as "gaode", gives the reverse.
        if (mDefaultMapSelection == MAP_BAIDU) {

            mapSelectionBaidu.setTextColor(this.resources.getColor(R.color.green_29AC3E))
            mapSelectionGaode.setTextColor(this.resources.getColor(R.color.black_333333))

        } else {
            mapSelectionBaidu.setTextColor(this.resources.getColor(R.color.black_333333))
            mapSelectionGaode.setTextColor(this.resources.getColor(R.color.green_29AC3E))
        }


        // Both listeners receive the activity and the dialog instance.
        mapSelectionBaidu.setOnClickListener(BaiduMapSelectListener(this, mapSettingDialog))
        mapSelectionGaode.setOnClickListener(GaodeMapSelectListener(this, mapSettingDialog))
        // This later call overrides the earlier false, so a tap outside the dialog does cancel it.
        mapSettingDialog.setCanceledOnTouchOutside(true) // 外部点击取消
        mapSettingDialog.show()
    }

    // Highlights the button first, then issues the search; results arrive later in the
    // onGet...RouteResult callbacks. A string other than the four MODE_ constants changes nothing.
    fun startNavi(mode: String) {
        lightNaviModeBtn(mode)

        when (mode) {
            MODE_DRIVING ->
                drivingSearch()
            MODE_TRANSIT -> // 公交查询
                transitSearch()
            MODE_WALKING -> walkingSearch()
            MODE_RIDING -> bikingSearch()
        }
    }


    /**
     * 骑行
     */
    private fun bikingSearch() {

        // Walking, driving and cycling results do not use the transit list, so it is hidden before
        // searching.
        showTransitLineList(false)

        val bikingRouteoption = BikingRoutePlanOption()
        bikingRouteoption.mFrom = mStartNode
        bikingRouteoption.mTo = mTerminalNode
        mSearch.bikingSearch(bikingRouteoption)
    }

    /**
     * 步行
     */
    private fun walkingSearch() {
        showTransitLineList(false)

        val walkingRoutePlanOption = WalkingRoutePlanOption()
        walkingRoutePlanOption.mFrom = mStartNode
        walkingRoutePlanOption.mTo = mTerminalNode
        mSearch.walkingSearch(walkingRoutePlanOption)
    }

    /**
     * 驾车
     */
    private fun drivingSearch() {
        showTransitLineList(false)

        val drivingRoutePlanOption = DrivingRoutePlanOption()
        drivingRoutePlanOption.mFrom = mStartNode
        drivingRoutePlanOption.mTo = mTerminalNode
        mSearch.drivingSearch(drivingRoutePlanOption)
    }

    /**
     * 公交查询
     */
    private fun transitSearch() {
        // Unlike the other modes, the list is left as is here, since a successful transit result
        // rebuilds and shows it.
        val transitRoutePlanOption = TransitRoutePlanOption()
        transitRoutePlanOption.mFrom = mStartNode
        transitRoutePlanOption.mTo = mTerminalNode
        // Transit planning is scoped to a city; mCity is null if no location fix has been accepted
        // yet.
        transitRoutePlanOption.city(mCity)

        mSearch.transitSearch(transitRoutePlanOption)
    }

    /**
     * 反地理编码
     */
    private fun reverseGeoCode() {
        // Uses the destination's coordinates from the intent and hands the answer to a
        // LocationCallback bound to this activity.
        GeoUtil.reverseGeoCode(mLocLatLng!!.lat, mLocLatLng!!.lng, LocationCallback(this))
    }

    private fun initBaiduMap() {
        // Requires the activity_map layout to be inflated already, since the synthetic view is
        // read here.
        mBaiduMap = this.activity_bdmap_view.map
        // 普通地图
        mBaiduMap!!.mapType = BaiduMap.MAP_TYPE_NORMAL
    }

    private fun initSearchMode() {
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance()
        // 设置搜索事件监听器
        mSearch.setOnGetRoutePlanResultListener(this)
    }

    // Showing the list builds a fresh adapter over mTransitLines through initViewPager each time.
    private fun showTransitLineList(showList: Boolean) {
        if (showList) {
            // 展示列表
            initViewPager()
            activity_bdmap_transit_vp.visibility = View.VISIBLE
        } else {
            activity_bdmap_transit_vp.visibility = View.GONE
        }
    }

    private fun initViewPager() {
        val adapter = TransitLinesAdapter(this, mTransitLines)
        val viewPager = activity_bdmap_transit_vp
        // Keeps three pages either side alive and separates pages by 17 dp converted to pixels.
        viewPager.offscreenPageLimit = 3
        viewPager.pageMargin = DensityUtil.dp2px(this, 17).toInt()
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Selecting page N redraws the overlay with transit line N.
            override fun onPageSelected(position: Int) {
                transitLineSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    // Only valid after a transit result, since it casts the current overlay to
    // TransitRouteOverlay; position indexes mTransitLines as filled by the last transit result.
    private fun transitLineSelect(position: Int) {
        // 获取路线信息，重新添加路线图层
        val transitOverlay = mRouteOverlay!! as TransitRouteOverlay
        transitOverlay.setData(mTransitLines[position])
        transitOverlay.addToMap()
        transitOverlay.zoomToSpan()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity_bdmap_view.onDestroy()
    }

    // A null result or any error code other than NO_ERROR shows a toast and returns, so only
    // NO_ERROR results reach the when below.
    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果")
            return
        }

        when (walkingRouteResult!!.error) {
            SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> {
                walkingRouteResult.suggestAddrInfo
            }
            SearchResult.ERRORNO.NO_ERROR -> {
                if (mRouteOverlay != null) {
                    mRouteOverlay!!.clearOverlay()
                }
                // A new overlay per result, registered as the map's marker click listener; only
                // the first route line is drawn and labelled with the destination's name and
                // address.
                mRouteOverlay = WalkingRouteOverlay(this, mBaiduMap)
                mBaiduMap!!.setOnMarkerClickListener(mRouteOverlay)
                mRouteOverlay!!.setData(walkingRouteResult.routeLines[0])
                mRouteOverlay!!.setStartEnd(mLocLatLng!!.name, mLocLatLng!!.address)
                mRouteOverlay!!.addToMap()
                mRouteOverlay!!.zoomToSpan()
            }
            else -> {
            }
        }

    }

    // Same flow as walking, plus it keeps all returned lines for the pager and the BUSLINE steps
    // of the first line.
    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果")
            return
        }

        when (transitRouteResult.error) {

            SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> {
                // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                transitRouteResult.getSuggestAddrInfo()
            }
            SearchResult.ERRORNO.NO_ERROR -> {
                if (mRouteOverlay != null) {
                    mRouteOverlay!!.clearOverlay()
                }
                val transitRouteOverlay = TransitRouteOverlay(this, mBaiduMap)
                mRouteOverlay = transitRouteOverlay
                mBaiduMap!!.setOnMarkerClickListener(mRouteOverlay)
                // The first line is drawn now; paging later swaps in other lines through
                // transitLineSelect.
                transitRouteOverlay.setData(transitRouteResult.routeLines[0])
                mTransitLines.clear()
                mTransitLines.addAll(transitRouteResult.routeLines)
                val transitRouteLine = transitRouteResult.routeLines[0]
                // Filters the first line's steps down to bus segments before storing them in
                // mTransitLineSteps.
                val steps = getStepsByStepType(transitRouteLine, TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE)
                mTransitLineSteps.clear()
                mTransitLineSteps.addAll(steps)
                // Rebuilds the pager only after mTransitLines holds the new lines, so the adapter
                // sees the current result.
                showTransitLineList(true)
                transitRouteOverlay.setStartEnd(mLocLatLng!!.name, mLocLatLng!!.address)
                transitRouteOverlay.addToMap()
                transitRouteOverlay.zoomToSpan()
            }
            else -> {
            }
        }

    }

    // This activity issues no mass transit search, so nothing is done here.
    override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {

    }

    // Same guard and overlay replacement as walking, drawing the first driving route.
    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果")
            return
        }

        when (drivingRouteResult!!.error) {
            SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> {
                drivingRouteResult.getSuggestAddrInfo()
            }
            SearchResult.ERRORNO.NO_ERROR -> {
                if (mRouteOverlay != null) {
                    mRouteOverlay!!.clearOverlay()
                }
                val drivingRouteOverlay = DrivingRouteOverlay(this, mBaiduMap)
                mRouteOverlay = drivingRouteOverlay
                mBaiduMap!!.setOnMarkerClickListener(mRouteOverlay)
                drivingRouteOverlay.setData(drivingRouteResult.routeLines[0])
                drivingRouteOverlay.setStartEnd(mLocLatLng!!.name, mLocLatLng!!.address)
                drivingRouteOverlay.addToMap()
                drivingRouteOverlay.zoomToSpan()
            }
            else -> {
            }
        }
    }

    // This activity issues no indoor search, so nothing is done here.
    override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {

    }

    // Same guard and overlay replacement as walking, drawing the first cycling route.
    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
        if (bikingRouteResult == null || bikingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果")
            return
        }

        when (bikingRouteResult!!.error) {
            SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> {
                bikingRouteResult.getSuggestAddrInfo()
            }
            SearchResult.ERRORNO.NO_ERROR -> {
                if (mRouteOverlay != null) {
                    mRouteOverlay!!.clearOverlay()
                }
                val bikingRouteOverlay = BikingRouteOverlay(this, mBaiduMap)
                mRouteOverlay = bikingRouteOverlay
                mBaiduMap!!.setOnMarkerClickListener(mRouteOverlay)
                bikingRouteOverlay.setData(bikingRouteResult.routeLines[0])
                bikingRouteOverlay.setStartEnd(mLocLatLng!!.name, mLocLatLng!!.address)
                bikingRouteOverlay.addToMap()
                bikingRouteOverlay.zoomToSpan()
            }
            else -> {
            }
        }
    }

    // Linear filter that keeps step order; for steps walk, BUSLINE, subway, BUSLINE it returns the
    // two BUSLINE steps in that order, and an empty list if none match.
    private fun getStepsByStepType(transitRouteLine: TransitRouteLine,
                                   transitRouteStepType: TransitRouteLine.TransitStep.TransitRouteStepType): List<TransitRouteLine.TransitStep> {
        val transitSteps = ArrayList<TransitRouteLine.TransitStep>()
        for (step in transitRouteLine.allStep) {
            if (transitRouteStepType == step.stepType) {
                transitSteps.add(step)
            }
        }
        return transitSteps
    }

    // Exactly one mode gets its "on" icon and green label while the other three get "off" icons
    // and 666666 labels; an unknown mode leaves every button as it was.
    private fun lightNaviModeBtn(mode: String) {
        when (mode) {
            MODE_DRIVING -> {
                activity_map_transit_img.setImageResource(R.mipmap.ic_mode_transit_off)
                activity_map_driving_img.setImageResource(R.mipmap.ic_mode_driving_on)
                activity_map_walking_img.setImageResource(R.mipmap.ic_mode_walking_off)
                activity_map_riding_img.setImageResource(R.mipmap.ic_mode_riding_off)

                activity_map_transit_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_dirving_tv.setTextColor(this.resources.getColor(R.color.green_29AC3E))
                activity_map_walking_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_riding_tv.setTextColor(this.resources.getColor(R.color.black_666666))
            }
            MODE_TRANSIT -> {
                activity_map_transit_img.setImageResource(R.mipmap.ic_mode_transit_on)
                activity_map_driving_img.setImageResource(R.mipmap.ic_mode_driving_off)
                activity_map_walking_img.setImageResource(R.mipmap.ic_mode_walking_off)
                activity_map_riding_img.setImageResource(R.mipmap.ic_mode_riding_off)

                activity_map_transit_tv.setTextColor(this.resources.getColor(R.color.green_29AC3E))
                activity_map_dirving_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_walking_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_riding_tv.setTextColor(this.resources.getColor(R.color.black_666666))
            }
            MODE_WALKING -> {
                activity_map_transit_img.setImageResource(R.mipmap.ic_mode_transit_off)
                activity_map_driving_img.setImageResource(R.mipmap.ic_mode_driving_off)
                activity_map_walking_img.setImageResource(R.mipmap.ic_mode_walking_on)
                activity_map_riding_img.setImageResource(R.mipmap.ic_mode_riding_off)

                activity_map_transit_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_dirving_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_walking_tv.setTextColor(this.resources.getColor(R.color.green_29AC3E))
                activity_map_riding_tv.setTextColor(this.resources.getColor(R.color.black_666666))
            }
            MODE_RIDING -> {
                activity_map_transit_img.setImageResource(R.mipmap.ic_mode_transit_off)
                activity_map_driving_img.setImageResource(R.mipmap.ic_mode_driving_off)
                activity_map_walking_img.setImageResource(R.mipmap.ic_mode_walking_off)
                activity_map_riding_img.setImageResource(R.mipmap.ic_mode_riding_on)

                activity_map_transit_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_dirving_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_walking_tv.setTextColor(this.resources.getColor(R.color.black_666666))
                activity_map_riding_tv.setTextColor(this.resources.getColor(R.color.green_29AC3E))
            }
        }
    }


    override fun initViews() {

    }

    // Without a cached app location it asks for permission and locates first; with one it reverse
    // geocodes straight away.
    override fun initData() {
        if (app.bdLocation == null) {
            this.getLocation()
        } else {
            reverseGeoCode()
        }
    }

    // Order matters: the preferred map and intent extras are read before location starts, and the
    // map and search are created here before any button can search.
    override fun initParams() {
        mDefaultMapSelection = Prefs.getString(this, "default_map")

        if (StringUtils.isEmpty(mDefaultMapSelection)) {
            mDefaultMapSelection = MAP_BAIDU
        }

        // Keys must match those written by start in the companion object.
        mLocLatLng = intent.getParcelableExtra<LocLatLng>("reserve_addr")
        mDistance = intent.getDoubleExtra("distance", 0.0)

        startLocation()

        initBaiduMap()
        initSearchMode()
    }

    // All mode icons and labels, back and settings share this activity as click handler,
    // dispatched by id in onClick.
    override fun setListeners() {
        super.setListeners()
        this.title_back.setOnClickListener(this)
        this.activity_map_transit_img.setOnClickListener(this)
        this.activity_map_transit_tv.setOnClickListener(this)
        this.activity_map_driving_img.setOnClickListener(this)
        this.activity_map_dirving_tv.setOnClickListener(this)
        this.activity_map_walking_img.setOnClickListener(this)
        this.activity_map_walking_tv.setOnClickListener(this)
        this.activity_map_riding_img.setOnClickListener(this)
        this.activity_map_riding_tv.setOnClickListener(this)
        this.activity_map_setting.setOnClickListener(this)
    }

    // Location starts only when ACCESS_FINE_LOCATION is granted; a denial does nothing further.
    @SuppressLint("CheckResult")
    fun getLocation() { // 权限申请
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { granted ->
            if (granted!!) {
                // 已经获取权限
                startLocation()
            }
        }
    }

    // Mode strings are compared in onClick, startNavi and lightNaviModeBtn; map strings are
    // compared with the stored "default_map" value.
    companion object {

        const val MODE_TRANSIT = "transit"
        const val MODE_DRIVING = "driving"
        const val MODE_WALKING = "walking"
        const val MODE_RIDING = "riding"

        const val MAP_BAIDU = "baidu"
        const val MAP_GAODE = "gaode"

        /**
         * 启动此Activity的intent
         */
        fun start(context: Context, locLatLng: LocLatLng, distance: Double?) {
            // Puts the destination under "reserve_addr" and the distance under "distance", the
            // keys initParams reads back.
            val intent = Intent(context, BaiduMapActivity::class.java)
            intent.putExtra("reserve_addr", locLatLng)
            intent.putExtra("distance", distance)

            context.startActivity(intent)
        }
    }
}
