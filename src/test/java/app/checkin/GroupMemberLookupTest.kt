package app.checkin

import android.app.Application
import android.os.Looper
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startStubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The member lookup of the group check-in (NotificationFragment with SubmitClickListener):
 * a license holder found on the server by name, date of birth and the last four of the SSN joins
 * the group's list after the customer checking in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMemberLookupTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub = startStubServer(context)

    @After
    fun stop() = stub.stop()

    @Test
    fun aMemberFoundByTheirDetailsJoinsTheGroupList() {
        val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
        val licenses = LicenseService(context).apply {
            apiService = apiClientsOf(dataManager); this.dataManager = dataManager; encryptionService = EncryptionService(context)
        }
        val group = GroupWMACheckInViewModel().also { it.adapter = ScreenItemAdapter(it) }
        group.checkIn.value = listOf(CustomerRecord(1001, "Avery Lindqvist", null, true, false, true, null))
        val host = NotificationFragment().apply { this.dataManager = dataManager; groupCheckInViewModel = group }

        // As SubmitClickListener sends the form's request: the whole list, by the last four of the SSN.
        val request = CustomerLookupRequest(dob = "1991-08-02T00:00:00", lastName = "Birkeland", lastFourSSN = "1234", documentTypeId = "1", stateId = "")
            .apply { fullList = true; documentTypeId = "S" }
        val found = runBlocking { licenses.lookupCustomerAsync(request).await() }!!.body()!!.customers!!
        val work = CoroutineScope(Dispatchers.IO).async {
            NotificationFragment.processCustomerSummaries(host, host.filterCustomersByDob(found, request.dob!!), request.lastFourSSN)
        }
        while (!work.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        // Maren Birkeland shares the name and the birthday but not the SSN.
        assertEquals(listOf("Jonah Birkeland"), runBlocking { work.await() }.map { it.name })
        assertEquals(listOf(1001, 1002), group.checkIn.value!!.map { it.id })
        assertFalse(group.checkIn.value!![1].isAdded)
        assertEquals("1234", group.checkIn.value!![1].number)
    }
}
