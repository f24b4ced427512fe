package com.lx.bluecollar.bean.weeklysalary

/** The answer to a clock-in: the red packet's amount, empty when none came with it. */
data class DakaRespInfo(var redPacket: String? = null)
