package com.lx.bluecollar.bean.common

/**
 * The floating menu of the home tab, from the static host.
 */
data class FloatingMenuConfigInfo(
    var menus: ArrayList<FloatMenuInfo> = arrayListOf()
)
