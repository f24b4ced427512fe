package com.lx.bluecollar.bean.common

/**
 * What a login answers. A known user gets accessToken (sent back as "Bearer <accessToken>" in the
 * Authorization header) and an empty registerToken; a phone with no user yet gets only a
 * registerToken, which the new user's details (SupplementBody.token) are sent with.
 */
data class Token(
    var accessToken: String? = null,
    var registerToken: String? = null
)
