package com.lx.bluecollar.bean.common

/**
 * The home menu grid as the API returns it.
 */
data class HomePageMenuApiResp(
    var menus: ArrayList<HomePageMenuItemInfo> = arrayListOf()
)
