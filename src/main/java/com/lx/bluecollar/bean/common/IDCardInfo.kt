package com.lx.bluecollar.bean.common

/**
 * What the ID-card recognition read from one side of the card: the front (side "front") gives the
 * name, sex, nation, birthday, address and number, the back (side "back") the issuing authority
 * and the validity period ("yyyy.MM.dd-yyyy.MM.dd", or an end of "长期"). legality scores how
 * likely the picture is of the original card.
 */
data class IDCardInfo(
    var name: String? = null,
    var id_card_number: String? = null,
    var issued_by: String? = null,
    var valid_date: String? = null,
    var address: String? = null,
    var birthday: String? = null,
    var race: String? = null,
    var gender: String? = null,
    var side: String? = null,
    var legality: LegalityInfo? = null
)
