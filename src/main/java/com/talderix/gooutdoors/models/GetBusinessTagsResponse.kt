/*
 * Stores a business's allowed tag and PIN pairs and checks one form answer against them. isValid
 * parses the question's answer into a HarvestTagBusinessPin and returns Valid, LeftBlank or
 * AnsweredWrong.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The tag numbers and PINs a business may report (GoOutdoorsApi.getBusinessTags).
 */
class GetBusinessTagsResponse : RealmObject {
    var businessTags: RealmList<HarvestTagBusinessPin> = realmListOf()

    fun isValid(question: FormQuestion): TagValidationResult {
        val answer = HarvestTagBusinessPin.fromJson(question.answer)
        // A missing tag number or PIN counts as no answer, and only a required question reports
        // LeftBlank.
        if (answer.tagNum == null || answer.businessPin == null) {
            return if (question.isRequired) TagValidationResult.LeftBlank else TagValidationResult.Valid
        }
        // Both values must match on the same entry. A known tag paired with another tag's PIN
        // gives AnsweredWrong.
        return if (businessTags.any { it.tagNum == answer.tagNum && it.businessPin == answer.businessPin })
            TagValidationResult.Valid
        else TagValidationResult.AnsweredWrong
    }
}
