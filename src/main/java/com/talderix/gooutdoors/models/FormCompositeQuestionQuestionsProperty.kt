package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormCompositeQuestionQuestionsProperty : MutablePropertyReference1Impl(
    FormCompositeQuestion::class.java, "questions", "getQuestions()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FormCompositeQuestion).questions
    }

    /**
     * Only the list container is checked, not each element; a null value throws because the
     * property type is non-nullable.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FormCompositeQuestion).questions = value as RealmList<CompositeQuestion>
    }
}
