/*
 * Checks the rules of SaveHarvestRecordRequest. shouldSubmitOffline stops on an attempt limit or
 * on any of three flags. The old answer map migrates into typed answers, and an answer that has
 * already migrated is not overwritten. areDefaultValuesUsedOnly tells a resumable report that
 * holds only form defaults from one with a real answer.
 */
package com.talderix.gooutdoors.models

import android.content.ContextWrapper
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.realmDictionaryOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The rules of a saved harvest report: when it goes out offline, when an unfinished one is worth resuming, and the old answer map's move to the new one. */
class SaveHarvestRecordRequestTest {

    @Test
    fun offlineSubmissionStopsAfterFourAttemptsOrOnceSentOrResumable() {
        // A fresh request starts below the limit and has no flags set, so it goes out.
        val request = SaveHarvestRecordRequest()
        assertTrue(request.shouldSubmitOffline())
        request.attempt = 3
        assertTrue(request.shouldSubmitOffline())
        // Attempt 3 still submits but attempt 4 does not, so the cut-off lies between them.
        request.attempt = 4
        assertFalse(request.shouldSubmitOffline())

        // Each flag alone stops offline submission, even with no attempts made.
        assertFalse(SaveHarvestRecordRequest().apply { submitted = true }.shouldSubmitOffline())
        assertFalse(SaveHarvestRecordRequest().apply { alreadySubmitted = true }.shouldSubmitOffline())
        // Marking a report resumable also keeps it from being submitted offline.
        assertFalse(SaveHarvestRecordRequest().apply { makeIsResumeRecord() }.shouldSubmitOffline())
    }

    @Test
    fun oldAnswersBecomeTypedAnswersKeyedByQuestionId() {
        val form = FormInformation().apply {
            // The form knows only question 12, as a drop-down.
            formQuestions.add(FormQuestion().apply { id = 12; qType = QuestionType.DropDown })
        }
        // The Int keys of the old map become string keys in the new dictionary.
        val migrated = AppUtils.toRealmAnswerDictionary(mapOf(12 to "Deer", 40 to "x"), form)

        // The known question gets its answer and its type from the form.
        assertEquals("Deer", migrated["12"]?.answer)
        assertEquals(QuestionType.DropDown, migrated["12"]?.qType)
        // Question 40 is not in the form, so it gets no type; the assertion also holds if its
        // entry is missing.
        assertEquals(null, migrated["40"]?.qType)
    }

    @Test
    fun migrationLeavesAlreadyMigratedAnswersAlone() {
        val request = SaveHarvestRecordRequest().apply {
            // Both maps hold question 12, but with different answers.
            formResponse = realmDictionaryOf("12" to "Old")
            newFormResponse = realmDictionaryOf("12" to FormAnswer("New", QuestionType.TextBox))
        }
        request.migrateOldFormResponseToNewFormResponse(AppDataManager(ContextWrapper(null)))

        // The answer that had already migrated wins, and the old map is left as it was.
        assertEquals("New", request.newFormResponse["12"]?.answer)
        assertEquals("Old", request.formResponse["12"])
    }

    /** The start prunes an unfinished report that holds only its form's defaults (today's date); one with an answer of its own stays to be resumed. */
    @Test
    fun onlyAnAnswerBeyondTheFormsDefaultsIsWorthResuming() {
        // Question 1 defaults to today's date and question 2 has no default.
        val form = GetFormConfigurationResponse().apply {
            formInformation = FormInformation().apply {
                formQuestions.add(FormQuestion().apply { id = 1; qType = QuestionType.Date; defaultTodaysDate = true })
                formQuestions.add(FormQuestion().apply { id = 2; qType = QuestionType.CodeTable })
            }
        }
        // Today is formatted as MM/dd/yyyy, the same form the date default is compared against.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        val report = SaveHarvestRecordRequest().apply {
            makeIsResumeRecord()
            // An empty answer counts as unanswered, so this report holds only the date default.
            newFormResponse = realmDictionaryOf("1" to FormAnswer(today, QuestionType.Date), "2" to FormAnswer("", QuestionType.CodeTable))
        }
        // Only defaults are used, so the start would prune this report.
        assertTrue(report.areDefaultValuesUsedOnly(form))

        // A non-empty answer to question 2 makes the report worth resuming.
        report.newFormResponse["2"] = FormAnswer("Hughes", QuestionType.CodeTable)
        assertFalse(report.areDefaultValuesUsedOnly(form))
    }
}
