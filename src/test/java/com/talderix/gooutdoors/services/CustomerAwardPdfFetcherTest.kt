/*
 * Checks LicenseService.generatePDFAwardPermit against the stub. For a permit the stub serves, it
 * returns a name built from the application id and order id and writes the PDF into the app's
 * private files. For an id the stub lacks, it returns null and leaves no file under that id's
 * prefix.
 */
package com.talderix.gooutdoors.services

import android.app.Application
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tapped award permit: its PDF is asked of the server and saved among the app's files, where ShowHuntAwardRoutine opens it in the PDF viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerAwardPdfFetcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub: StubServer = startStubServer(context)
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    private val licenses = LicenseService(context).apply {
        apiService = apiClientsOf(this@CustomerAwardPdfFetcherTest.dataManager)
        this.dataManager = this@CustomerAwardPdfFetcherTest.dataManager
        encryptionService = EncryptionService(context)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Only these three fields are set. The customer and order are the same in both tests, so the
     * application id alone decides whether the stub has a PDF.
     */
    private fun permit(appId: Int) = HuntApplication().apply { customerId = 1001; quotaHuntAppID = appId; orderId = 770001 }

    @Test
    fun theAwardedPermitsPdfIsSavedUnderItsApplicationAndOrder() = runBlocking {
        val name = licenses.generatePDFAwardPermit(permit(3321), context)

        // The name is the application id, an underscore, then the order id: 3321 and 770001 give
        // 3321_770001.pdf.
        assertEquals("3321_770001.pdf", name)
        assertTrue(name in context.fileList())
        // Reading the first five bytes checks that the saved content begins with the PDF
        // signature.
        assertEquals("%PDF-", context.openFileInput(name).use { String(it.readNBytes(5)) })
    }

    @Test
    fun aPermitTheServerDoesNotHoldGivesNoFile() = runBlocking {
        assertNull(licenses.generatePDFAwardPermit(permit(9999), context))
        assertTrue(context.fileList().none { it.startsWith("9999_") })
    }
}
