/*
 * Reflective handle on HardCardBase.backSideUrl; get and set cast the receiver to HardCardBase.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HardCardBaseBackSideUrlProperty : MutablePropertyReference1Impl(HardCardBase::class.java, "backSideUrl", "getBackSideUrl()Ljava/lang/String;", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as HardCardBase).backSideUrl

  /**
   * The nullable cast lets null clear the URL.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as HardCardBase).backSideUrl = value as String?
  }
}
