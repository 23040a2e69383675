/*
 * Reflective handle on GoOutdoorsGameCheckSettings.navigateHome; get and set cast the untyped
 * receiver to that settings class before touching the flag.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object GoOutdoorsGameCheckSettingsNavigateHomeProperty : MutablePropertyReference1Impl(GoOutdoorsGameCheckSettings::class.java, "navigateHome", "getNavigateHome()Z", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as GoOutdoorsGameCheckSettings).navigateHome

  /**
   * A null value throws.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as GoOutdoorsGameCheckSettings).navigateHome = value as Boolean
  }
}
