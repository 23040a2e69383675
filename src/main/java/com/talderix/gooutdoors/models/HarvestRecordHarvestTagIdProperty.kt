/*
 * Singleton mutable property object delegating to HarvestRecord::harvestTagId, a nullable Int.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object HarvestRecordHarvestTagIdProperty : KMutableProperty1<HarvestRecord, Int?> by HarvestRecord::`harvestTagId`
