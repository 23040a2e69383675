package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Harvest limit rules (GoOutdoorsApi.getHarvestLimits) and the resulting status of each tag.
 */
class GetHarvestRulesResponse : RealmObject {
    var harvestLimitRules: RealmList<HarvestLimitRules> = realmListOf()
    var tagLimitStatuses: RealmList<TagLimitStatus> = realmListOf()

    companion object {
        /**
         * True when the report was started from this tag.
         */
        fun checkAgainstHarvestTagRequest(request: SaveHarvestRecordRequest, tag: HarvestTag): Boolean =
            tag.id != null && request.harvestTagID == tag.id
    }
}
