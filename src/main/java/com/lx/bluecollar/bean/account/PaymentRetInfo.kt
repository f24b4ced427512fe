/*
 * Answer to a payment request; paymentStatus is compared with the companion codes, and the WeChat
 * payment fields are nullable and default to null.
 */
package com.lx.bluecollar.bean.account

/**
 * The answer to a payment request: the order's payment status and method, and for WeChat the
 * parameters the WeChat app is handed to pay the order (its prepay id and signature).
 */
data class PaymentRetInfo(
    var orderId: String = "",
    var paymentStatus: Int = 0,
    var paymentType: String? = null,
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timeStamp: String? = null,
    var packageValue: String? = null,
    var sign: String? = null
) {
    /**
     * const val, so Java reads these as static final fields of PaymentRetInfo.
     */
    companion object {
        const val PAYMENT_STATUS_UNPAID = 0
        const val PAYMENT_STATUS_PAID = 1
        const val PAYMENT_STATUS_PAYING = 2
    }
}
