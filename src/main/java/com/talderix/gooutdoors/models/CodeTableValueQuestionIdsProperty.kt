package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CodeTableValueQuestionIdsProperty : MutablePropertyReference1Impl(
    CodeTableValue::class.java, "questionIDs", "getQuestionIDs()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as CodeTableValue).questionIDs
    }

    /**
     * Only the RealmList container is checked, not its String elements; null throws because the
     * property type is non-nullable.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CodeTableValue).questionIDs = value as RealmList<String>
    }
}
