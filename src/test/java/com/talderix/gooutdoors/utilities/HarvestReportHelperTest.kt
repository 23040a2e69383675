/*
 * Sends harvest reports through HarvestReportHelper to a stub server and checks that each comes
 * back as a success. Before each test, a stub is started and the global config is pointed at it;
 * helper() then builds a data manager that holds only the server's remote keys and connects the
 * helper, its GameCheckService and the API clients to that one manager. One test gives typed
 * answers by question id; the other fills the request the way the form's view model does for an
 * exempt hunter, with credentials in place of a customer.
 */
package com.talderix.gooutdoors.utilities

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.harvest.FormFragment
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.FormType
import com.talderix.gooutdoors.models.FormAnswer
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.Urls
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.GlobalConfigHolder
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerHolding
import com.talderix.gooutdoors.services.startStubServer
import com.talderix.gooutdoors.stub.StubServer
import io.realm.kotlin.ext.realmDictionaryOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import ui.form.FormViewModel
import java.net.URL

/** A filled harvest report goes online through GameCheckService.saveHarvestRecord and comes back confirmed; so does an exempt hunter's. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HarvestReportHelperTest {

    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // startStubServer also sets the app's Gson and starts Firebase, so both are ready before
        // any request is made.
        server = startStubServer(context)
        // The global config must point at this test's server before helper() builds its service;
        // both the base URL and the harvest-save URL are taken from the running stub.
        GlobalConfigHolder.setGlobalConfig(Config().apply {
            urls = Urls().apply {
                baseUrl = server.baseUrl + "/"
                saveHarvestRecord = server.baseUrl + "/api/gamecheck/harvest"
            }
        })
    }

    @After
    fun stopServer() = server.stop()

    /** The helper as the form's fragment holds it; the server's token stands where the app keeps it (no Realm opened). */
    private fun helper(): HarvestReportHelper {
        // The remote keys come from the stub's own endpoint; the !! fails the test at once if they
        // cannot be parsed.
        val keys = RemoteAppKeys.fromJson(URL(server.baseUrl + "/config/remote-keys").readText())!!
        // The holding data manager answers a query for RemoteAppKeys with these keys and discards
        // writes, so no Realm file is opened.
        val dataManager = dataManagerHolding(context, keys)
        val api = apiClientsOf(dataManager)
        return HarvestReportHelper(context).apply {
            this.dataManager = dataManager
            // The report service shares the helper's data manager, and its API clients are built
            // over that same manager, so all three read the same keys.
            reportService = GameCheckService(context).apply { this.dataManager = dataManager; apiService = api }
        }
    }

    /** A deer report of customer 1001 with the form's answers as the form fills them (typed, by question id). */
    private fun deerReport(vararg answers: Pair<String, String>) = SaveHarvestRecordRequest().apply {
        formId = 101
        // The customer id is encrypted as the app stores it; a null from encryptCid fails the test
        // here instead of during the request.
        encryptedCID = EncryptionService(context).encryptCid(1001)!!
        // Each (id, text) pair becomes a TextBox answer keyed by its question id string, e.g. "1"
        // maps to a date answer.
        newFormResponse = realmDictionaryOf(*answers.map { (id, text) -> id to FormAnswer(text, QuestionType.TextBox) }.toTypedArray())
    }

    @Test
    fun aFilledReportIsSavedOnlineAndConfirmed() {
        val request = deerReport("1" to "2026-11-02", "2" to "Hughes", "3" to "Male")
        // The result may be null; the !! in the next assertion turns a null result into a test
        // failure.
        val state = runBlocking { helper().submitRecordResult("1001", request, false) }
        assertEquals(FormResult.Success, state!!.status)
        // Only the prefix of the confirmation number is checked, because the rest is generated by
        // the server.
        assertTrue(state.confirmationNumber!!.startsWith("GC"))
    }

    /** An exempt hunter's answers, filled as their form does, go under their credentials (no customer) and are confirmed. */
    @Test
    fun anExemptHuntersReportGoesUnderTheirCredentials() {
        val form = FormInformation().apply {
            formType = FormType().apply { formID = 101 }
            // Question ids are 1-based (index 0 becomes id 1), matching the ids used in the typed
            // deer report.
            listOf("12/10/2026", "11", "21").forEachIndexed { i, text -> formQuestions.add(FormQuestion().apply { id = i + 1L; answer = text }) }
        }
        val request = SaveHarvestRecordRequest()
        // formQuestions gets a copy of the form's list, so the view model's list and
        // form.formQuestions are separate lists that hold the same question objects.
        FormViewModel(form, FormFragment()).apply { formQuestions.value = form.formQuestions.toMutableList() }
            .fillHarvestRequest(request, "null", ExemptHunterCredentials("03/17/1984", "Lindqvist", "7781"))
        // The literal "null" string is passed as the customer, the same value given to
        // fillHarvestRequest for the exempt hunter.
        val state = runBlocking { helper().submitRecordResult("null", request, false) }
        assertEquals(FormResult.Success, state!!.status)
    }
}
