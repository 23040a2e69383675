package com.talderix.gooutdoors.models

import kotlin.jvm.internal.q_2

object HarvestRecordConfirmationNumberProperty : q_2(HarvestRecord::class.java, "confirmationNumber", "getConfirmationNumber()Ljava/lang/String;") {
  /**
   * get and set cast the receiver, so any other type throws ClassCastException.
   */
  public override operator fun get(receiver: Any?): Any? = (receiver as HarvestRecord).confirmationNumber

  /**
   * Null is accepted and stored as is.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as HarvestRecord).confirmationNumber = value as String?
  }
}
