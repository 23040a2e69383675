package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.toRealmList

/**
 * The form ids of the configured form categories (GoOutdoorsApi.getFormIDs).
 */
class FormIdsResponse(
    var formIDs: List<Int> = emptyList(),
) {
    fun toRealmObject(): AvailableFormIDs = AvailableFormIDs().also { it.formIDs = formIDs.toRealmList() }
}
