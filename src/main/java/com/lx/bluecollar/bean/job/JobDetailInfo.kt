/*
 * Holds one job posting's detail data. The constructor takes the fields every instance must
 * supply, while body properties default to null, false or empty so an instance can be built
 * without them. Two helpers turn raw fields into yes/no answers, and companion constants name the
 * values of returnConditionType.
 */
package com.lx.bluecollar.bean.job

import com.lx.bluecollar.bean.common.TagInfo

/**
 * As a data class, equality, hashCode, toString and copy use only the constructor properties, so
 * two instances that differ only in body fields such as rxl or area compare equal.
 */
data class JobDetailInfo(
    var address: String,
    var applyCount: Int,
    var province: String,
    var city: String,
    var companyLogo: String,
    var companyShortName: String,
    var companyName: String,
    var content: String,
    var corpInfo: String,
    var district: String,
    var entryAward: String,
    var entryCount: String,
    var headCount: String,
    var id: String,
    var interviewRequirement: String,
    var maxSalary: Int,
    var minSalary: Int,
    var positionName: String,
    var requirement: String,
    var returnConditions: String,
    var tags: ArrayList<TagInfo>,
    var userFemaleFee: String,
    var userMaleFee: String,
    var workTime: String,
    var notice: String,
    var salaryDesc: String,
    var images: ArrayList<String>,
    var status: Int,
    var returnConditionType: Int,//返费条件，0-达到出勤天数，1-达到在职时长
    var shisuDesc: String,
    var staffSize: String,//公司规模员工人数
) {
    companion object {
        val RETURN_CONDITION_TYPE_ATTENDANCE = 0//达到出勤天数
        /**
         * Has a private setter, so only code inside this class can change it, and nothing shown
         * here does.
         */
        var RETURN_CONDITION_TYPE_INSERVICE = 1//达到在职时长
            private set
    }

    // fields read by the job list rows and the job detail screen (absent ones stay empty)
    var area: String? = null
    var slogan: String? = null
    var checkInRedPacket: Boolean = false
    var assure: Boolean = false
    var assureDesc: String = ""
    var assureDescFull: String = ""
    var rxl: Boolean = false
    var rxlCondition: String? = null
    var rxlDesc: String? = null
    var rxlWage: String? = null
    var rxlSubsidy: String? = null
    var rxlPrepaidSalary: String? = null
    var zx: Boolean = false
    var zxCondition: String? = null
    var zxDesc: String? = null
    var zxPrepaidSalary: String? = null
    var rrf: Boolean = false
    var rrfCondition: String? = null
    var rrfDesc: String? = null
    var toll: Boolean = false
    var tollDesc: String? = null
    var maleToll: String? = null
    var femaleToll: String? = null
    var hourlyWage: String? = null
    var subsidy: String? = null
    var vipDesc: String? = null
    var returnConditionTypeDesc1: String? = null
    var returnConditionTypeDesc2: String? = null
    /**
     * Null and an empty list are different states here, so callers must check for null before
     * reading the stages.
     */
    var returnStages: ArrayList<String>? = null
    var serialNumber: String? = null

    /** A daily-salary (日薪乐) job. */
    fun isRx(): Boolean = rxl

    /**
     * Only a status of exactly 1 counts as active, so 0 or any other value gives false.
     */
    fun isActive(): Boolean {
        return 1 == status
    }
}
