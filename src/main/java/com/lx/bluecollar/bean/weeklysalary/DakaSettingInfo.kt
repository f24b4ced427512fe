/*
 * Holds one shift's reminder times. Each has...Setting() check is true only for a non-null,
 * non-empty time string.
 */
package com.lx.bluecollar.bean.weeklysalary

/** The clock-in reminder times ("HH:mm", empty when none) of one shift: on work and off work. */
data class DakaSettingInfo(var onWork: String?, var offWork: String?) {

    fun hasOnWorkSetting(): Boolean = !onWork.isNullOrEmpty()

    fun hasOffWorkSetting(): Boolean = !offWork.isNullOrEmpty()
}
