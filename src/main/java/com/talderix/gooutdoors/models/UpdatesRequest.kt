package com.talderix.gooutdoors.models

/**
 * Asks for the last update dates of these forms and (encrypted) customer ids.
 */
class UpdatesRequest(
    val formIDs: List<Int>,
    val customerIDs: List<String?>
)
