/*
 * Lets the user pick a city, either from a sorted list or from the city the device reports through
 * the Baidu location client, and returns it to the caller as the "city" extra after storing it as
 * the app's current city. initData builds the location client, then asks for fine-location
 * permission; if granted, the client restarts and its callback matches the reported name against
 * the app's cities and shows it in the header. Touching a side-bar letter scrolls the list to that
 * section. mCityList feeds the adapter, and locCity carries the located name from the callback to
 * the header click.
 */
package com.lx.bluecollar.activity.common

import android.Manifest
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.lx.bluecollar.R
import com.lx.bluecollar.page.BaseActivity
import com.lx.bluecollar.adapter.common.CityListAdapter
import com.lx.bluecollar.bean.common.CityInfo
import com.lx.bluecollar.comparator.CityComparator
import com.lx.bluecollar.listener.BankCardPickerListener
import com.lx.bluecollar.util.BaiduLocationUtil
import com.lx.bluecollar.widget.indexrecyclerview.SideBar
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import java.util.ArrayList
import java.util.Collections
import kotlinx.android.synthetic.main.activity_city_list.*
import rx.functions.Action1

class CitySelectActivity : BaseActivity(),View.OnClickListener,BankCardPickerListener{
    /**
     * Handed to the adapter by reference; loadCities refills and sorts this same instance in
     * place.
     */
    private val mCityList = ArrayList<CityInfo>()
    private lateinit var  mAdapter: CityListAdapter
    private lateinit var mLocationClient:LocationClient
    /**
     * Raw city name from the last location fix; null until one arrives or after resetLocation, and
     * the city_tv click then falls back to the app's current city.
     */
    private var locCity:String?=null

    override fun getLayoutId(): Int = R.layout.activity_city_list

    /**
     * initLocation must run first, because a granted permission calls mLocationClient.restart()
     * and the lateinit client would otherwise be unassigned.
     */
    override fun initData() {
        initLocation()
        requestLocationPermission()
    }

    override fun initView() {
        setHeaderTitle("选择城市")
        setupRecyclerView()
        setupSideBar()
    }

    override fun bindClicks() {
        activity_city_list_city_tv.setOnClickListener(this)
        activity_city_list_notice_tv.setOnClickListener(this)
        activity_city_list_header2.setOnClickListener(this)
        activity_city_list_close.setOnClickListener(this)
    }

    fun setupSideBar() {
        activity_city_list_slidebar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(letter: String) {
                mAdapter ?: return
                // Finds the first adapter position for the letter's section; -1 means no city
                // under that letter, so nothing scrolls.
                val index = mAdapter.getPositionForSection(letter[0])
                if (index != -1) {
                    //recyclerview滚动到指定的位置
                    activity_city_list_recyclerview.layoutManager?.scrollToPosition(index)
                }
            }
        })
        activity_city_list_slidebar.visibility = View.VISIBLE
    }

    fun setupRecyclerView() {
        mAdapter = CityListAdapter(this, mCityList)
        mAdapter.setListener(this)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        activity_city_list_recyclerview.setLayoutManager(manager)
        activity_city_list_recyclerview.setAdapter(mAdapter)
    }

    /**
     * Copies the app's cached cities only when they are non-null and non-empty, otherwise the list
     * stays as it was; after sorting with CityComparator it asks for permission again, which
     * restarts location if granted.
     */
    override fun loadCities() {
        if (getApp().cities != null) {
            val cities = getApp().cities!!
            if(cities.size>0) {
                mCityList.clear()
                mCityList.addAll(getApp().cities!!)
                Collections.sort(mCityList, CityComparator())
                requestLocationPermission()
            }
        }
    }



    override fun onClick(view: View) {
        when (view.id) {
            R.id.activity_city_list_close -> finish()
            R.id.activity_city_list_city_tv -> {
                // With a located name, the matched city (null if none matches) becomes the app's
                // current city and the result; without one, the current city is returned
                // unchanged.
                val city =if(locCity==null) getApp().currentCityInfo else findCityByName(locCity!!).run {
                    getApp().currentCityInfo = this
                    return@run getApp().currentCityInfo
                }
                // Reuses the launching intent as result data, while selectCity builds a new
                // Intent; both use result code 10086 and the "city" extra.
                intent.putExtra("city", city)
                setResult(10086, intent)
                finish()
            }
            R.id.activity_city_list_notice_tv, R.id.activity_city_list_header2 -> //定位权限
                showConfirmDialog("请确保已打开定位权限", "",object : View.OnClickListener {
                    override fun onClick(v: View) {
                        startLocation()
                        activity_city_list_notice_tv.setText(resources.getString(R.string.loc_doing))
                        requestLocationPermission()
                    }
                })
        }
    }

    /**
     * Matches in either direction and case-sensitively: "北京市" finds a city named "北京", and so does
     * "北京" for "北京市". Returns the first match in app order, or null.
     */
    fun findCityByName(name:String): CityInfo? {
        getApp().cities.forEach {
            if(name.contains(it.name,false)||it.name.contains(name,false)){
                return@findCityByName it
            }
        }
        return null
    }

    override fun onItemClick(view: View, position: Int) {
        // Indexes mCityList directly with the adapter position.
        val cityInfo = mCityList[position]
        selectCity(cityInfo)
        return
    }

     fun selectCity(cityInfo: CityInfo) {
         getApp().currentCityInfo = cityInfo
         val data = Intent()
         data.putExtra("city", cityInfo)
         setResult(10086, data)
         finish()
     }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The two headers are shown one at a time: header holds the located city, header2 the
     * tap-to-enable-location prompt.
     */
    fun showHeader(){
        activity_city_list_header.visibility = View.VISIBLE
        activity_city_list_header2.visibility = View.GONE
    }

    fun showHeader2(){
        activity_city_list_header.visibility = View.GONE
        activity_city_list_header2.visibility = View.VISIBLE
    }

    fun requestLocationPermission() {
        // requestEach emits one Permission per requested name; only fine location is asked for, so
        // the when has a single branch.
        RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(object : Action1<Any?>{
            override fun call(t: Any?) {
                val permission=t as Permission
                permission.name ?: return
                val str=permission.name
                when(str){
                    Manifest.permission.ACCESS_FINE_LOCATION->{
                        if (permission.granted) {
                            // Restarting the client triggers a new fix and thus onReceiveLocation;
                            // on denial header2 is shown, whose click reopens the confirm dialog.
                            mLocationClient.restart()
                        } else {
                            showToast("请检查定位权限")
                            showHeader2()
                        }
                    }
                }
            }
        })
    }



    /** Forgets the city located before, ahead of a new lookup (CityLocateClickListener). */
    fun resetLocation() {
        locCity = null
        getApp().locCityInfo = null
    }

    fun startLocation() {
        mLocationClient.restart()
    }

    fun initLocation() {
        mLocationClient = BaiduLocationUtil.initBdLoc(this, object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // On each fix, locCityInfo becomes the matched city, or null when the fix has no
                // city or nothing matches.
                getApp().locCityInfo= location.city?.let { findCityByName(it) }
                locCity=location.city
                activity_city_list_city_tv.setText(location.city)
                // Switches the notice to the located text and reverses showHeader2.
                activity_city_list_notice_tv.setText(resources.getString(R.string.loc_gps))
                showHeader()
            }
        })
    }

    companion object {

    }
}
