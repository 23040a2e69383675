package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A harvest form as the server sends it (GoOutdoorsApi.getFormConfiguration), stored by form id.
 */
class GetFormConfigurationResponse : RealmObject {
    @PrimaryKey
    var formId: Int = 0
    var md5Hash: String? = null
    var formInformation: FormInformation? = null

    fun findQuestionById(id: Long): FormQuestion? = formInformation?.findQuestionById(id)

    fun getAllQuestionsWithType(type: QuestionType): List<FormQuestion> =
        formInformation?.getAllQuestionsWithType(type) ?: emptyList()
}
