/*
 * Hosts three tab fragments in one content container under a bottom navigation bar, and reacts to
 * data the presenter loads. Fragments are found again by tag or created new, then added to the
 * container the first time their tab is picked. After that they are only shown or hidden.
 * initFragments must run before initData, because initData uses the presenter it creates. Once the
 * city list arrives, location permission is requested, and a granted permission restarts the
 * location client. Its callback matches the city against that list, stores the coordinates and
 * passes the fix to the home fragment.
 */
package com.lx.bluecollar.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.channey.utils.Prefs
import com.channey.utils.StringUtils
import com.lx.bluecollar.R
import com.lx.bluecollar.bean.common.AdConfigInfo
import com.lx.bluecollar.bean.common.CityInfo
import com.lx.bluecollar.bean.common.PlatformConfigInfo
import com.lx.bluecollar.callback.ActivityCallback
import com.lx.bluecollar.constant.PreferenceKeys
import com.lx.bluecollar.presenter.MainPresenter
import com.lx.bluecollar.bean.common.BannerInfo
import com.lx.bluecollar.bean.common.MsgSummaryData
import com.lx.bluecollar.fragment.HomeFragment
import com.lx.bluecollar.fragment.MsgFragment
import com.lx.bluecollar.fragment.UserCenterFragment
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.util.BaiduLocationUtil
import com.lx.bluecollar.util.LocationUtil
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener {

    private lateinit var homeFragment:HomeFragment
    private lateinit var msgFragment:MsgFragment
    private lateinit var userCenterFragment:UserCenterFragment
    private lateinit var fragmentManager:FragmentManager
    // Last position handed to onTabSelected.
    private var selectedTab:Int = 0
    private lateinit var presenter: MainPresenter

    // These positions follow the order in which setupBottomNavigation adds the items: work/home,
    // then messages, then user.
    val homeTabIndex = 0
    val msgTabIndex = 1
    val userTabIndex = 2


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initFragments() {
        // `as?` falls back to a new instance when no fragment carries the tag. The tags must match
        // the ones onTabSelected uses when adding, or a recreated activity would stack duplicates.
        homeFragment =  supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment ?: HomeFragment()
        msgFragment = supportFragmentManager.findFragmentByTag("MsgFragment") as? MsgFragment ?: MsgFragment()
        userCenterFragment = supportFragmentManager.findFragmentByTag("UserCenterFragment") as? UserCenterFragment ?: UserCenterFragment()
        fragmentManager = supportFragmentManager

        // Must run before anything calls locationClient, which is lateinit and throws until
        // assigned.
        initLocation()

        presenter = MainPresenter(this)

    }

    override fun initViews() {
        setupBottomNavigation()
    }

    override fun initData() {

        BaiduLocationUtil.setup(this, object:ActivityCallback {
            override fun onComplete() {}
        })


        // A successful city load reaches onCitiesGetSuccess, which asks for location permission.
        // That way the city list is in place before any fix needs matching.
        presenter.loadCities()
        presenter.loadPlatformConfig()
        presenter.loadBanners()


        if (LocationUtil.shouldPrompt(this)) {
            LocationUtil.showPrompt(this)
        }


        presenter.loadAdConfig()
    }

    fun setupBottomNavigation() {
        // The listener is registered before the initial selectTab, so that selection can reach
        // onTabSelected.
        activity_main_navigation.setTabSelectedListener(this)

        val modeWork = com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.home_tab_work_active,getString(R.string.title_tab_work))
        modeWork.setInactiveIconResource(R.mipmap.home_tab_work_unactive)
        modeWork.setInActiveColorResource(R.color.black_999999)
        modeWork.setActiveColorResource(R.color.green_0F9B23)

        val modeMsg = com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.home_tab_msg_active,getString(R.string.title_tab_msg))
        modeMsg.setInactiveIconResource(R.mipmap.home_tab_msg_unactive)
        modeMsg.setInActiveColorResource(R.color.black_999999)
        modeMsg.setActiveColorResource(R.color.green_0F9B23)

        val modeUser = com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.home_tab_user_active,getString(R.string.title_tab_user))
        modeUser.setInactiveIconResource(R.mipmap.home_tab_user_unactive)
        modeUser.setInActiveColorResource(R.color.black_999999)
        modeUser.setActiveColorResource(R.color.green_0F9B23)

        activity_main_navigation.addItem(modeWork)
        activity_main_navigation.addItem(modeMsg)
        activity_main_navigation.addItem(modeUser)

        // initialise comes after every addItem, because the bar is built from the items added so
        // far.
        activity_main_navigation.initialise()
        activity_main_navigation.selectTab(homeTabIndex)
    }

    fun selectTab(index:Int) {
        activity_main_navigation.selectTab(index)
    }

    override fun onTabReselected(position: Int) {

    }

    override fun onTabUnselected(position: Int) {

    }

    // Adds the chosen fragment only if it is not yet added, then shows it and hides the other two.
    // For example, the first selection of position 1 adds msgFragment tagged "MsgFragment" and
    // shows it. commitNowAllowingStateLoss applies the change at once and does not throw after
    // state is saved.
    override fun onTabSelected(position: Int) {
        selectedTab = position
        val transaction = fragmentManager.beginTransaction()

        if (position == homeTabIndex) {
            if (!homeFragment.isAdded) {
                transaction.add(R.id.activity_main_content, homeFragment,"HomeFragment")
            }
            transaction.show(homeFragment).hide(msgFragment).hide(userCenterFragment).commitNowAllowingStateLoss()
        } else if (position == msgTabIndex) {
            if (!msgFragment.isAdded) {
                transaction.add(R.id.activity_main_content, msgFragment, "MsgFragment")
            }
            transaction.show(msgFragment).hide(homeFragment).hide(userCenterFragment).commitNowAllowingStateLoss()

        } else if (position == userTabIndex) {
            if (!userCenterFragment.isAdded) {
                transaction.add(R.id.activity_main_content, userCenterFragment, "UserCenterFragment")
            }
            transaction.show(userCenterFragment).hide(msgFragment).hide(homeFragment).commitNowAllowingStateLoss()
        }
    }

    fun requestLocationPermission() {

       // requestEach emits one result per requested permission, and only fine location is
       // requested here.
       RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
               .subscribe({  permission ->
                    //得到Android 6.0动态申请权限时的返回数据，Bean里面会存储权限的名字，是否通过，是否提示
                   val name = permission.name
                   if (name != null) {

                       when (name) {
                           Manifest.permission.ACCESS_FINE_LOCATION -> if (permission.granted) {
                               // Restarting the client yields a new fix through initLocation's
                               // listener. A denial instead shows a hint and tells the home
                               // fragment.
                               locationClient.restart()
                           } else {
                               showHint("请检查定位权限")
                               homeFragment.onLocationPermissionDenied()
                           }
                       }
                   }

               })
    }

    // Assigned only by initLocation.
    private lateinit var locationClient: LocationClient

    fun initLocation() {
        locationClient = BaiduLocationUtil.initBdLoc(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation) {

                // locCityInfo becomes null when the fix has no city or no stored city matches it.
                getApplicationLike().locCityInfo = bdLocation.city?.let { findCityByName(it) }
                // Stopping after each fix means one fix per restart.
                locationClient.stop()

                getApplicationLike().longitude = bdLocation.longitude.toString()
                getApplicationLike().latitude = bdLocation.latitude.toString()

                homeFragment.onLocationReceived(bdLocation)

            }
        })
    }

    // Returns the first city, in list order, whose name contains the given name or is contained in
    // it. For example, "Shenzhen City" matches a stored "Shenzhen". The return inside the inline
    // forEach leaves the whole function. An empty list gives null.
    fun findCityByName(name:String) : CityInfo? {
        var findCity:CityInfo? = null

        getApplicationLike().cities.forEach { city ->
            if (name.contains(city.name) || city.name.contains(name)) {
                findCity = city
                return findCity
            }
        }
        return findCity
    }

//////////////////////////////////////////////////////////////////////////////////////////////////////
    //数据回调
//////////////////////////////////////////////////////////////////////////////////////////////////////


    fun onCitiesGetSuccess(cities : ArrayList<CityInfo>) {
        // Stored before requesting permission, so findCityByName has cities to match once a fix
        // arrives.
        getApplicationLike().cities = cities
        requestLocationPermission()
    }


    fun showMessage(msg:String) {
        showToast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            // Only request code 5 with result 10086 switches to the messages tab. Every other
            // combination is ignored.
            5 -> {
                if (10086 == resultCode) {
                    activity_main_navigation.selectTab(msgTabIndex)
                }
            }
        }

    }

    /** Back on the main screen from another (BaseActivity.gotoMainPage): the tab it names. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra gives -1, which leaves the current tab unchanged.
        val index = intent?.getIntExtra(TAB_INDEX, -1) ?: -1
        if (index >= 0) selectTab(index)
    }

    fun onPlatformConfigsGetSuccess (config: PlatformConfigInfo) {
        getApplicationLike().platformConfigInfo = config
    }

    fun handleNotice(msg:String) {
    }

    /** Keeps the downloaded image's path under its key for the next start. */
    fun downloadImg(path: String, key: String) {
        // Writes the path to preferences under the caller's key, replacing any earlier value.
        Prefs.putString(this, key, path)
    }

    fun onAdConfigsGetSuccess(adInfo : AdConfigInfo) {
        // The popup opens only when an image URL is present, and imageLink goes along with it.
        if (!StringUtils.isEmpty(adInfo.imageUrl)) {
            showAdPopup(adInfo.imageUrl, adInfo.imageLink)
        }
    }

    fun onPlatformConfigsGetFailure(msg:String) {}

    /** The launch ad for the ad screen: its link kept now, its image once downloaded (downloadImg, "ad_path"). */
    fun onLaunchAdGetSuccess(banner: BannerInfo) {
        // The link is saved even when there is no image to download.
        Prefs.putString(this, PreferenceKeys.AD_TARGET_URL, banner.link)
        if (banner.imageUrl.isNotEmpty()) presenter.downloadAd(this, banner.imageUrl)
    }

    fun onLaunchAdGetFailure(msg: String) = showMessage(msg)

    fun onSummaryGetSuccess(summary: MsgSummaryData?) {}

    fun onSummaryGetFailure(msg: String) {}

    companion object {
        /** The extra naming the tab to show (gotoMainPage). */
        const val TAB_INDEX = "tab_index"

        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, MainActivity::class.java))

        /**
         * Reads a lateinit field, so calling this before initFragments throws.
         */
        @JvmStatic
        fun getHomeFragment(activity: MainActivity): HomeFragment? = activity.homeFragment

        @JvmStatic
        fun startLocationStatic(activity: MainActivity) {
            // Depends on initLocation having assigned the client.
            activity.locationClient.restart()
        }
    }
}
