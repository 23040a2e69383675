/*
 * Reflective handle on FormType.requireLinkedLicensesToReportHarvest; get returns the Boolean
 * boxed as Any?, and set casts both receiver and value.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormTypeRequireLinkedLicensesToReportHarvestProperty : MutablePropertyReference1Impl(FormType::class.java, "requireLinkedLicensesToReportHarvest", "getRequireLinkedLicensesToReportHarvest()Z", 0) {
  public override operator fun get(receiver: Any?): Any? = (receiver as FormType).requireLinkedLicensesToReportHarvest

  /**
   * A null value throws because the cast is to non-null Boolean.
   */
  public override operator fun set(receiver: Any?, `value`: Any?) {
    (receiver as FormType).requireLinkedLicensesToReportHarvest = value as Boolean
  }
}
