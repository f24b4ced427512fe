package com.lx.bluecollar.bean.common

/** A position sent by the location upload service: the address and the device's id. */
data class SaveLocationBody(var address: String, var deviceId: String?)
