/*
 * Reflective handle on HarvestRecord.confirmationNumber; get and set cast the receiver to
 * HarvestRecord, so other receiver types throw ClassCastException.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HarvestRecordConfirmationNumberProperty : MutablePropertyReference1Impl(HarvestRecord::class.java, "confirmationNumber", "getConfirmationNumber()Ljava/lang/String;", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as HarvestRecord).confirmationNumber

  /**
   * Null passes the nullable cast and is stored as is.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as HarvestRecord).confirmationNumber = value as String?
  }
}
