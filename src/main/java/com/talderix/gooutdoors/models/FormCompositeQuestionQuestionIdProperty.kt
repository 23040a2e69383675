/*
 * Reflective handle on FormCompositeQuestion.questionId; get and set cast the untyped receiver to
 * that class and access the Int property.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormCompositeQuestionQuestionIdProperty : MutablePropertyReference1Impl(FormCompositeQuestion::class.java, "questionId", "getQuestionId()I", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as FormCompositeQuestion).questionId

    /**
     * Any Number is accepted and truncated, so 3.9 stores 3.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as FormCompositeQuestion).questionId = (value as Number).toInt()
    }
}
