/*
 * Wraps every API answer in a generic envelope. isSuccess() compares code with SUCCESS_CODE, so
 * any other code counts as failure, and content may then be null.
 */
package com.lx.bluecollar.bean.user

/**
 * The envelope of every API answer: a result code, a message for the user when the call failed,
 * and the payload. Only code "0" counts as success.
 */
data class BaseResponseInfo<T>(
    var code: String = "",
    var msg: String? = null,
    var content: T? = null
) {
    companion object {
        const val SUCCESS_CODE = "0"
    }

    fun isSuccess(): Boolean {
        return SUCCESS_CODE == code
    }
}
