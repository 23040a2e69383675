/*
 * The server's answer to saving a harvest record: a confirmation number and a duplicate flag.
 */
package com.talderix.gooutdoors.models

class SaveHarvestRecordResponse(
    var confirmationNumber: String? = null,
    var duplicate: Boolean = false,
)
