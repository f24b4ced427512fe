/*
 * Builds the request body of one clock-in. The Gaode coordinates are properties outside the
 * constructor, so they stay null unless they are set after the body is built.
 */
package com.lx.bluecollar.bean.weeklysalary

/**
 * A clock-in as it is submitted: the place (address, Baidu latitude and longitude as text), flag
 * true for on-work and false for off-work, the two liveness images' URLs and the liveness delta.
 * The Gaode coordinates are sent only when a Gaode fix gave them.
 */
data class DakaBody(
    var address: String?,
    var lat: String,
    var lng: String,
    var flag: Boolean,
    var imageUrl: String,
    var imageUrlBg: String,
    var delta: String
) {
    var latitudeGd: String? = null
    var longitudeGd: String? = null
}
