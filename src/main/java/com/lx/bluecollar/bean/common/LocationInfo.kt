package com.lx.bluecollar.bean.common

/**
 * A location fix. latitude/longitude are Baidu coordinates, latitudeGd/longitudeGd the Gaode
 * (AMap) ones; 0.0 means not known.
 */
data class LocationInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var latitudeGd: Double = 0.0,
    var longitudeGd: Double = 0.0,
    var address: String? = null,
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var street: String? = null,
    var streetNum: String? = null,
    var cityCode: String? = null,
    var adCode: String? = null
)
