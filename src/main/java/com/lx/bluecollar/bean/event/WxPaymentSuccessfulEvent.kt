package com.lx.bluecollar.bean.event

/** Posted (EventBus) when WeChat reports an order paid; the payment screens then check the order. */
class WxPaymentSuccessfulEvent
