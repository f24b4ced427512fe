package com.lx.bluecollar.fragment

import com.baidu.location.BDLocation
import com.lx.bluecollar.R

/**
 * Tab 0 of the main screen: the jobs of the current city.
 */
class HomeFragment : BaseFragment() {

    override fun initLayout(): Int = R.layout.fragment_home

    fun onLocationPermissionDenied() {
    }

    fun onLocationReceived(bdLocation: BDLocation) {
    }
}
