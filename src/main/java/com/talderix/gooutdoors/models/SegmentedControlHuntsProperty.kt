/*
 * Gets and sets the nullable hunts settings held in a given SegmentedControl.
 */
package com.talderix.gooutdoors.models

object SegmentedControlHuntsProperty {
    fun get(target: SegmentedControl): SegmentedControlSettings? = target.hunts

    fun set(target: SegmentedControl, value: SegmentedControlSettings?) {
        target.hunts = value
    }
}
