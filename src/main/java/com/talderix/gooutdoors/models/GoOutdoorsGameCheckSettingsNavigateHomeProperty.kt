package com.talderix.gooutdoors.models

import kotlin.jvm.internal.q_2

/**
 * get and set cast the receiver, so any other type throws ClassCastException.
 */
object GoOutdoorsGameCheckSettingsNavigateHomeProperty : q_2(GoOutdoorsGameCheckSettings::class.java, "navigateHome", "getNavigateHome()Z") {
  public override operator fun get(receiver: Any?): Any? = (receiver as GoOutdoorsGameCheckSettings).navigateHome

  /**
   * The value must be a non-null Boolean; null throws.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as GoOutdoorsGameCheckSettings).navigateHome = value as Boolean
  }
}
