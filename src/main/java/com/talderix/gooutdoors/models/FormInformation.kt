package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * A harvest form: its type, questions, code tables and the lookup tables its pickers filter by.
 */
class FormInformation : EmbeddedRealmObject {
    var formType: FormType? = null
    var formQuestions: RealmList<FormQuestion> = realmListOf()
    var codeTableInformation: RealmList<CodeTableInformation> = realmListOf()
    var formCodeTableChildren: RealmList<FormCodeTableChild> = realmListOf()
    var yesNoAsCodeTableChildren: RealmList<FormCodeTableChild> = realmListOf()
    var formQuestionValues: RealmList<FormQuestionValueList> = realmListOf()
    var formCompositeQuestions: RealmList<FormCompositeQuestion> = realmListOf()
    var stateListCodeTable: RealmList<CodeTableValues> = realmListOf()
    var hasWmas: Boolean = false
    var hasFilteringByWMALandType: Boolean = false
    var wildlifeManagementAreaUnits: RealmList<WildlifeManagementAreaInfo> = realmListOf()
    var hasDeerManagementUnit: Boolean = false
    var deerManagementUnits: RealmList<DeerManagementUnitInfo> = realmListOf()
    var huntAreasToFIPSCountyCodes: RealmList<HuntAreaInfo> = realmListOf()
    var cwdCounties: RealmList<CWDCounty> = realmListOf()
    var cwdMessages: RealmList<CWDMessage> = realmListOf()

    fun findQuestionById(id: Long): FormQuestion? = formQuestions.firstOrNull { it.id == id }

    fun getAllQuestionsWithType(type: QuestionType): List<FormQuestion> =
        formQuestions.filter { it.qType == type }

    /**
     * The first question whose alias is one of aliases, in form order.
     */
    fun getQuestionByAliases(aliases: List<String>): FormQuestion? =
        formQuestions.firstOrNull { it.alias != null && aliases.contains(it.alias) }

    fun getQuestionWithCodeTableDbTable(table: String): FormQuestion? =
        formQuestions.firstOrNull { it.codeTableDatabaseTable == table }

    /**
     * The options of a drop-down or multi-select question, from its value list.
     */
    fun getFormQuestionValuesList(question: FormQuestion): List<CodeTableValue> =
        formQuestionValues.firstOrNull { it.questionID == question.id }
            ?.values
            ?.map { CodeTableValue(it.display ?: "", it.valueId) }
            ?: emptyList()

    /**
     * The options of a code-table question: the values of its code table that list the question
     * (or list no question at all).
     */
    fun getAnswersFromCodeTable(question: FormQuestion): List<CodeTableValue> =
        codeTableInformation.firstOrNull { it.codeTableID == question.codeTableID }
            ?.codeTableValues
            ?.filter { it.questionIDs.isEmpty() || it.questionIDs.contains(question.id.toInt()) }
            ?.map { it.convertToCodeTableValue() }
            ?: emptyList()

    fun getAnswerFromCWDCountyCode(countyCode: String): Int? =
        cwdCounties.firstOrNull { it.countyCode == countyCode }?.cwdCode

    fun getMessageFromCWDCountyCode(countyCode: String): String? =
        cwdCounties.firstOrNull { it.countyCode == countyCode }?.messageId?.let { messageId ->
            cwdMessages.firstOrNull { it.messageId == messageId }?.message
        }
}
