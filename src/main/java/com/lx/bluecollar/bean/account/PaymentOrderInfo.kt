/*
 * Holds one fee order whose status fields are plain ints compared against the companion's codes.
 * paymentStatus and returnStatus start at 0, which matches PAY_STATUS_UNPAID and
 * RETURN_STATUS_UNRETURN.
 */
package com.lx.bluecollar.bean.account

/**
 * A fee order of an interview reservation: the job, the fee for men and for women, the amount the
 * user pays, whether the user must verify the real name first (the fees differ by sex), the IOU
 * (baitiao) state, the payment (status, method, date) and the refund (status, amount, date).
 */
data class PaymentOrderInfo(
    var id: String = "",
    var positionName: String = "",
    var amount: String = "",
    var maleFee: String = "",
    var femaleFee: String = "",
    var needRealname: Boolean = false,
    var baitiaoStatus: Int = 0,
    var paymentStatus: Int = 0,
    var paymentType: String? = null,
    var paymentDate: String? = null,
    var returnStatus: Int = 0,
    var returnAmount: String? = null,
    var returnDate: String? = null
) {
    /**
     * These are val, not const, so Java reads them through getters on PaymentOrderInfo.Companion
     * rather than as static fields.
     */
    companion object {
        /** baitiaoStatus: the IOU is open to the user, who has not passed its liveness check yet. */
        val BAITIAO_STATUS_UNCERTIFIED = 1
        /** baitiaoStatus: the IOU may pay this order. */
        val BAITIAO_STATUS_ENABLED = 2
        val PAY_STATUS_UNPAID = 0
        val PAY_STATUS_PAID = 1
        /**
         * returnStatus codes: 0 not returned, 1 returning, 2 returned, 3 return failed.
         */
        val RETURN_STATUS_UNRETURN = 0
        val RETURN_STATUS_RETURNING = 1
        val RETURN_STATUS_RETURNED = 2
        val RETURN_STATUS_RETURN_FAILED = 3
    }
}
