package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The harvest tags of one customer (GoOutdoorsApi.getCustomerHarvestTags).
 */
class GetCustomerHarvestTagsResponse() : RealmObject {
    @PrimaryKey
    var customerId: Int = 0
    var harvestTags: RealmList<HarvestTag> = realmListOf()

    constructor(customerId: Int, harvestTags: RealmList<HarvestTag>) : this() {
        this.customerId = customerId
        this.harvestTags = harvestTags
    }

    /** Drops repeated tags (same id and tag number), keeping the first of each. */
    fun removeDuplicates() {
        val unique = harvestTags.distinctBy { it.id to it.tagNumber }
        if (unique.size != harvestTags.size) {
            harvestTags = unique.toRealmList()
        }
    }
}
