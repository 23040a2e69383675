/*
 * Runs LicenseService's biometric offer end to end against the stub server. The first test seeds
 * StoredDataInMemory from a seed resource and installs AndroidKeyStoreStandIn. It then wires an
 * encryption service and a license service onto one data manager. Tapping Enable must then mark
 * the customer primary and store an encrypted token, and that token, once decrypted, must sign
 * them in at the stub's login URL. The second test passes a callback instead, so the dialog
 * reports Enable and Not now as true and false.
 */
package com.talderix.gooutdoors.services

import android.app.Application
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.AppUtils
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.security.KeyStore

/**
 * The customer sheet's "Biometric save": the offer's Enable registers a new token with the server for the
 * customer and keeps it, encrypted, on them as the primary user, then tells the sheet (its "now has biometrics
 * saved"); the kept token then signs them in to the licence site (the web page's auto-login).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
class BiometricSaveTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub: StubServer = startStubServer(context)

    @After
    fun stop() = stub.stop()

    @Test
    fun enableKeepsATokenTheServerSignsTheCustomerInWith() {
        val seed = JsonParser.parseString(javaClass.getResource("/seed.json")!!.readText()).asJsonObject
        // Each {base} in the seeded config becomes the stub's address, so the config's URLs that
        // use it point at the stub.
        StoredDataInMemory.appConfig = AppUtils.createGson().fromJson(seed.get("appConfig").toString().replace("{base}", stub.baseUrl), AppConfig::class.java)
        StoredDataInMemory.remoteKeys = RemoteAppKeys.fromJson(seed.get("remoteKeys").toString())
        val customer = Customer().apply { id = 1001; firstName = "Avery" }
        // Clearing first keeps customers stored by an earlier test out of this one.
        StoredDataInMemory.customers.apply { clear(); add(customer) }
        // This runs before the keystore named "AndroidKeyStore" is requested for the
        // EncryptionService below.
        AndroidKeyStoreStandIn.install()
        val dataManager = AppDataManager(context).apply { getConfigFromOnline() }
        val encryption = EncryptionService(context).apply { androidKeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
        val licenses = LicenseService(context).apply { apiService = apiClientsOf(dataManager); this.dataManager = dataManager; encryptionService = encryption }
        // A bare fragment attached to a real activity hosts the dialog. commitNow attaches it
        // before the offer is shown.
        val sheet = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(sheet, "sheet").commitNow()

        // Names the customer the token is saved for. The dialog below gets a null callback, and
        // the service itself stores the token on this customer.
        licenses.setBiometricCustomer(customer)
        var told = false
        licenses.displayBiometricDialog(null, "Enable biometrics?", sheet) { told = true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server exchange finishes asynchronously. The loop idles the main looper every 20 ms
        // for up to ten seconds, until the completion lambda sets told.
        val end = System.currentTimeMillis() + 10_000
        while (!told && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        assertTrue(told)
        assertTrue(customer.isPrimaryUser)
        assertNotNull(customer.token)
        // The customer holds the token encrypted. Decrypting it with the same EncryptionService
        // gives the raw token that fetchGoLoginToken sends.
        val token = encryption.decryptToken(customer.token)!!
        val signedIn = runBlocking { licenses.fetchGoLoginToken(1001, token, stub.baseUrl + "/web/license-login") }!!
        assertTrue(signedIn.isSuccess)
        assertEquals(1001, signedIn.customerId)
    }

    /** The licence holders list stores the token itself; the offer hands it the answer, and "Not now" is a no. */
    @Test
    fun aListThatStoresTheTokenItselfHearsTheAnswer() {
        val sheet = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(sheet, "list").commitNow()
        val answers = mutableListOf<Boolean>()
        val callback = { enabled: Boolean -> answers.add(enabled); Unit }

        // Each offer comes from a new LicenseService, and getLatestAlertDialog takes the one just
        // shown: the positive button first, then the negative.
        LicenseService(context).displayBiometricDialog(callback, "Enable biometrics?", sheet)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LicenseService(context).displayBiometricDialog(callback, "Enable biometrics?", sheet)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets any answer posted to the main looper arrive before the list is compared.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(true, false), answers)
    }
}
