/*
 * Reflective handle on GoOutdoorsGameCheckSettings.isColoredHarvestTag; its getter signature is
 * isColoredHarvestTag rather than a get-prefixed name, matching Kotlin's naming for is-properties.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object GoOutdoorsGameCheckSettingsColoredHarvestTagProperty : MutablePropertyReference1Impl(GoOutdoorsGameCheckSettings::class.java, "isColoredHarvestTag", "isColoredHarvestTag()Z", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as GoOutdoorsGameCheckSettings).isColoredHarvestTag

  /**
   * Only a non-null Boolean is accepted.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as GoOutdoorsGameCheckSettings).isColoredHarvestTag = value as Boolean
  }
}
