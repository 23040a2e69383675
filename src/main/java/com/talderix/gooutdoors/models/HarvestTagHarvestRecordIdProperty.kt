/*
 * Singleton mutable property object delegating to HarvestTag::harvestRecordId, a nullable Int.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object HarvestTagHarvestRecordIdProperty : KMutableProperty1<HarvestTag, Int?> by HarvestTag::`harvestRecordId`
