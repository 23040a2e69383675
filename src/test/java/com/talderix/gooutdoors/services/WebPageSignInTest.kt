package com.talderix.gooutdoors.services

import android.app.Application
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The licence site's web page: the auto-login (LicenseService.getAutoLoginLink asks for a login token
 * with the token the customer saved for biometric sign-in) and the checkout's hand-off (the order id of a
 * completed purchase names the customer that the page then adds and syncs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageSignInTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub: StubServer = startStubServer(context)
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    private val licenses = LicenseService(context).apply {
        apiService = apiClientsOf(this@WebPageSignInTest.dataManager)
        this.dataManager = this@WebPageSignInTest.dataManager
        encryptionService = EncryptionService(context)
    }
    private val page = stub.baseUrl + "/web/license-login"

    @After
    fun stop() = stub.stop()

    @Test
    fun aTokenSavedForBiometricSignInGetsALoginTokenAndAnotherDoesNot() = runBlocking {
        assertTrue((licenses.addBiometricTokenAsync("token-1", 1001).await() as BiometricResult).isSuccess)

        val signedIn = licenses.fetchGoLoginToken(1001, "token-1", page)!!
        assertTrue(signedIn.isSuccess)
        assertEquals(1001, signedIn.customerId)
        assertFalse(signedIn.loginToken.isNullOrEmpty())

        assertFalse(licenses.fetchGoLoginToken(1001, "token-2", page)!!.isSuccess)
    }

    @Test
    fun theCheckoutsOrderIdNamesItsCustomer() = runBlocking {
        assertEquals(1001, licenses.getCidFromOrderIdAsync("770001").await())
        // An order the server does not know, and an oid that is not a number, name nobody.
        assertNull(licenses.getCidFromOrderIdAsync("770999").await())
        assertNull(licenses.getCidFromOrderIdAsync("77a").await())
    }
}
