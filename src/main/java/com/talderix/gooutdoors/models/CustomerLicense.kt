package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The licences of one customer, as stored.
 */
class CustomerLicense() : RealmObject {
    @PrimaryKey
    var customerId: Int = 0

    var hardCardTypeId: Int = 0

    var licenses: RealmList<License> = realmListOf()

    constructor(dto: CustomerLicenseDto) : this() {
        customerId = dto.customerId
        hardCardTypeId = dto.hardCardTypeId
        licenses = dto.licenses?.toRealmList() ?: realmListOf()
    }

    /**
     * The licences that have not expired; one without an expiration date counts as active.
     */
    fun getActiveLicenses(config: Config?): List<License> = licenses.filter { !it.isExpired() }

    fun getLEQs(config: Config?): List<License> = getActiveLicenses(config).filter { it.isLEQ }

    fun getDayPasses(config: Config?): List<License> = getActiveLicenses(config).filter { it.isDayPass }
}
