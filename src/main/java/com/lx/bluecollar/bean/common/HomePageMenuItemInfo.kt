/*
 * param defaults to an empty MenuParam, so param itself is not null by default; only its url and
 * listType may be null.
 */
package com.lx.bluecollar.bean.common

/**
 * One entry of the home menu grid. Its param says what a tap opens: a web page when url is set,
 * else the job list of listType.
 */
data class HomePageMenuItemInfo(
    var id: String? = null,
    var title: String = "",
    var icon: String = "",
    var param: MenuParam = MenuParam()
) {
    data class MenuParam(
        var listType: String? = null,
        var url: String? = null
    )
}
