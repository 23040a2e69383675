/*
 * Gives reflective get and set access to Information.guidelineInfo, a nullable GuidelineInfo,
 * casting the untyped receiver.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object InformationGuidelineInfoProperty : MutablePropertyReference1Impl(
    Information::class.java, "guidelineInfo", "getGuidelineInfo()Lcom/talderix/gooutdoors/models/GuidelineInfo;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as Information).guidelineInfo
    }

    /**
     * Null is accepted; any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Information).guidelineInfo = value as GuidelineInfo?
    }
}
