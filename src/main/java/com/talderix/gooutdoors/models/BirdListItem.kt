package com.talderix.gooutdoors.models

/**
 * A row of the bird lists, in the fields of the eBird taxonomy; comName is the name shown and link
 * the page it opens.
 */
class BirdListItem(
    val sciName: String,
    val speciesCode: String,
    val comName: String,
    val link: String,
    val category: String,
    val taxonOrder: String,
    val bandingCodes: String,
    val comNameCodes: String,
    val sciNameCodes: String,
    val order: String,
    val familyCode: String,
    val familyComName: String,
    val familySciName: String,
    val reportAs: String
)
