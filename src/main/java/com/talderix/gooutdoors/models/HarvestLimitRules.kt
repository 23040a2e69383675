/*
 * One harvest limit rule: the licence type ids it covers and its limits, embedded in
 * GetHarvestRulesResponse.harvestLimitRules.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

class HarvestLimitRules : EmbeddedRealmObject {
    var ruleId: Int = 0
    var description: String? = null
    var licenseTypeIds: RealmList<Int> = realmListOf()
    var limits: RealmList<HarvestLimit> = realmListOf()
}
