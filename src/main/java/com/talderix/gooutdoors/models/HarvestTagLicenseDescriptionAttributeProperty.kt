/*
 * Reflective handle on HarvestTag.licenseDescriptionAttribute; get returns the String? value as
 * Any?, and set casts the receiver to HarvestTag.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HarvestTagLicenseDescriptionAttributeProperty : MutablePropertyReference1Impl(HarvestTag::class.java, "licenseDescriptionAttribute", "getLicenseDescriptionAttribute()Ljava/lang/String;", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as HarvestTag).licenseDescriptionAttribute

  /**
   * Both null and String values pass the cast.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as HarvestTag).licenseDescriptionAttribute = value as String?
  }
}
