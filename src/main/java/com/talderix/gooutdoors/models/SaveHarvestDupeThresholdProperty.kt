/*
 * Gets and sets the nullable Int dupeThreshold on a given SaveHarvestRecordRequest.
 */
package com.talderix.gooutdoors.models

object SaveHarvestDupeThresholdProperty {
    fun get(target: SaveHarvestRecordRequest): Int? = target.dupeThreshold

    fun set(target: SaveHarvestRecordRequest, value: Int?) {
        target.dupeThreshold = value
    }
}
