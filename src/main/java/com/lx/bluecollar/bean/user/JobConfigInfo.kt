package com.lx.bluecollar.bean.user

import com.lx.bluecollar.bean.position.FilterConditionInfo

/**
 * Job list configuration from the static host: the sort types offered above the home job list.
 */
data class JobConfigInfo(
    var sortTypes: ArrayList<FilterConditionInfo.TagInfo> = arrayListOf()
)
