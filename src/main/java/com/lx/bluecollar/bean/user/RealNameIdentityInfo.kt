package com.lx.bluecollar.bean.user

/**
 * The real-name identity the user submits: what the ID card says (both sides), the validity
 * period as epoch ms ("0" when unknown) and the uploaded pictures of both sides.
 */
data class RealNameIdentityInfo(
    var address: String? = null,
    var birthday: String? = null,
    var backImageName: String? = null,
    var backImageUrl: String? = null,
    var idCard: String? = null,
    var validEnd: String? = null,
    var validStart: String? = null,
    var frontImageName: String? = null,
    var frontImageUrl: String? = null,
    var issuedBy: String? = null,
    var name: String? = null,
    var race: String? = null,
    var gender: String? = null
)
