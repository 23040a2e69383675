/*
 * Exercises ENotchPageViewModel's tag list against a StubServer, with a GameCheckService wired to
 * the same AppDataManager. shown() fetches the customer's harvest tags through the service, sets
 * the notch filter, reloads and returns the ids that remain. One test reports a harvest on tag
 * 88001 with saveHarvestRecordAsync and expects that tag under Notched, while All still lists all
 * three. The other test applies a species selection and then a year selection.
 */
package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import android.app.Application
import com.talderix.gooutdoors.models.HarvestRecordRequest
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.FilterType
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The customer's harvest tags from the server under the tag page's notch filters (a licence type the settings exclude never); a tag reported on moves to Notched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ENotchPageViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val stub = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
    /**
     * getConfigFromOnline loads the config from the stub, so API clients built afterwards point at
     * it.
     */
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    /**
     * The service shares this data manager and API clients built from it, so reports and tag
     * fetches reach the same stub.
     */
    private val service = GameCheckService(context).apply {
        dataManager = this@ENotchPageViewModelTest.dataManager
        apiService = apiClientsOf(this@ENotchPageViewModelTest.dataManager)
        encryptionService = EncryptionService(context)
    }
    /**
     * Customer 1001 encrypted for the service's calls; !! fails the test if encryption returns
     * null.
     */
    private val cid = EncryptionService(context).encryptCid(1001)!!
    /**
     * customerId is set to the same 1001 that the cid encrypts.
     */
    private val viewModel = ENotchPageViewModel().apply { customerId = 1001; dataManager = this@ENotchPageViewModelTest.dataManager }

    @After
    fun stop() = stub.stop()

    /**
     * The tags are fetched again on every call, so a report saved in between shows up;
     * listOfNotNull turns a null response into an empty list.
     */
    private fun shown(filter: NotchFilter): List<Int?> = runBlocking {
        viewModel.customerHarvestTags = listOfNotNull(service.getCustomerHarvestTagsAsync(cid).await())
        viewModel.notchFilter.value = filter
        viewModel.reloadHarvestTags()
        // The !! fails the test if the reload left harvestTags null.
        viewModel.harvestTags.value!!.map { it.id }
    }

    @Test
    fun aTagReportedOnMovesFromTheOpenTagsToNotched() {
        // Before any report all three tags are listed and none is notched.
        assertEquals(listOf<Int?>(88001, 88002, 88003), shown(NotchFilter.All))
        assertEquals(emptyList<Int?>(), shown(NotchFilter.Notched))

        // The form answers are keyed by question number, and harvestTagID ties this report to tag
        // 88001.
        val report = HarvestRecordRequest(formId = 101, encryptedCID = cid, harvestTagID = 88001,
            formResponse = mapOf("1" to "2026-11-02", "2" to "Hughes", "3" to "Male"))
        // The !! fails on a null result, and the status has to be Success before the lists are
        // checked again.
        assertEquals(FormResult.Success, runBlocking { service.saveHarvestRecordAsync(report, null, true) }!!.status)

        assertEquals(listOf<Int?>(88001), shown(NotchFilter.Notched))
        assertEquals(listOf<Int?>(88001, 88002, 88003), shown(NotchFilter.All))
    }

    /** The filter sheet's Species or Year choice leaves the tags that match it. */
    @Test
    fun aSpeciesOrYearChoiceListsOnlyTheTagsThatMatch() {
        // filterIdOrdinal stores the enum's ordinal, so reordering FilterType would change which
        // filter a choice selects.
        fun choice(type: FilterType, value: String) = SelectedFilter().apply { filterIdOrdinal = type.ordinal; selection = value }
        viewModel.selectedTags.value = listOf(choice(FilterType.SpeciesType, "UplandGame"))
        assertEquals(listOf<Int?>(88003), shown(NotchFilter.All))
        // Setting a new list replaces the species choice, so only the year applies here.
        viewModel.selectedTags.value = listOf(choice(FilterType.TagYear, "2026"))
        assertEquals(listOf<Int?>(88001, 88002), shown(NotchFilter.All))
    }
}
