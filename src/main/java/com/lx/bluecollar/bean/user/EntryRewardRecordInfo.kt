package com.lx.bluecollar.bean.user

/**
 * An entry reward of the user for a job: the reward (userFee, yuan), its conditions and status
 * (0 in progress, 1 auditing, 2/3 void, 4 can withdraw, 5 withdrawing, 8 withdraw again, 9 done),
 * whether it is assured and the assurance period (begin/end, epoch ms) still runs, whether it asks
 * for clock-ins, the note and the proof image.
 */
data class EntryRewardRecordInfo(
    var id: String = "",
    var positionName: String? = null,
    var userFee: String = "",
    var returnConditions: String? = null,
    var status: Int = 0,
    var assure: Boolean = false,
    var assureValid: Boolean = false,
    var begin: Long = 0,
    var end: Long = 0,
    var clock: Boolean = false,
    var reason: String? = null,
    var image: String? = null
)
