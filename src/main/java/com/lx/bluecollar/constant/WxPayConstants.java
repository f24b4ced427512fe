/*
 * Holds one event name string, wxpayment_successful, as a compile-time constant.
 */
package com.lx.bluecollar.constant;

public interface WxPayConstants {
    String PAYMENT_SUCCESS_EVENT = "wxpayment_successful";
}
