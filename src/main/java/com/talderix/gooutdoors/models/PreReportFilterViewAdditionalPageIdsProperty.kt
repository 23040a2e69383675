/*
 * Gives reflective get and set access to PreReportFilterView.additionalPageIds, a RealmList of
 * String, casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object PreReportFilterViewAdditionalPageIdsProperty : MutablePropertyReference1Impl(
    PreReportFilterView::class.java, "additionalPageIds", "getAdditionalPageIds()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PreReportFilterView).additionalPageIds
    }

    /**
     * Only the container is checked; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PreReportFilterView).additionalPageIds = value as RealmList<String>
    }
}
