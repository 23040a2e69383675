/*
 * Gets and sets a FormQuestion's formCompositeQuestionId, a nullable Int, directly on the object.
 */
package com.talderix.gooutdoors.models

object FormQuestionCompositeIdProperty {
    fun get(target: FormQuestion): Int? = target.formCompositeQuestionId

    fun set(target: FormQuestion, value: Int?) {
        target.formCompositeQuestionId = value
    }
}
