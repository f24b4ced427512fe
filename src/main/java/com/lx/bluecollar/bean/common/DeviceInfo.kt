package com.lx.bluecollar.bean.common

/**
 * Facts about the phone that go into the request headers; every field may be unknown.
 */
data class DeviceInfo(
    var id: String? = null,
    var osType: String? = null,
    var netWorkType: String? = null,
    var deviceModel: String? = null,
    var deviceOSVersion: String? = null
)
