/*
 * Tests OfflineWmaSyncService over a Realm built from dynamic proxies, whose queries answer from
 * the in-memory stored list. That list holds the served config, the remote keys and any offline
 * SaveWMAEventRequest objects. The service, its data manager and its GameCheckService share one
 * RealmManager and one ApiClientFactory, and config is loaded only after all are wired. The tests
 * send a stored check-in and read the confirmation dialog, and they drive performOfflineCheckIn's
 * attempt counting directly. They also use the whenRead and writes hooks to store a new check-in
 * mid-sync and check that only the ones read are deleted.
 */
package com.talderix.gooutdoors.services

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.checkin.CheckInStatus
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUtils
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import kotlin.reflect.KClass

/**
 * The offline WMA check-ins sent at the app's start: each stored check-in goes to the
 * server and a dialog confirms them; a check-in that keeps failing is kept back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineWmaSyncServiceTest {
    private val stub = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication().also { context ->
        startFirebase(context)
    }

    @After
    fun stop() = stub.stop()

    /**
     * Holds everything the proxy Realm can return. Queries filter it by class, and deletes made
     * through writes remove from it.
     */
    private val stored = mutableListOf<Any>()
    /** Run when the service copies out what it read, as another check-in could be stored then. */
    private var whenRead: () -> Unit = {}
    /** Where writes go; without it they are dropped. */
    private var writes: MutableRealm? = null

    /** The service over a store holding the served config and keys and the given offline check-ins. */
    private fun serviceStoring(vararg requests: SaveWMAEventRequest): OfflineWmaSyncService {
        ApiClientFactory.gson = AppUtils.createGson()
        // The bundled config names a fixed local address, which is rewritten to the stub's base
        // URL.
        val text = File("../src/main/assets/config.json").readText().replace("http://127.0.0.1:8089", stub.baseUrl)
        // The config comes first, then the keys, then the requests, and query results keep this
        // order.
        stored.addAll(listOf(AppUtils.createGson().fromJson(text, AppConfig::class.java),
            RemoteAppKeys.fromJson(URL(stub.baseUrl + "/config/remote-keys").readText())!!) + requests)
        fun all(kClass: KClass<*>) = stored.filter { kClass.isInstance(it) }
        // Only the calls the service makes are answered: query followed by first or find,
        // copyFromRealm, and write. Any other call fails with "not stored" and the method name,
        // which exposes an unplanned Realm use.
        val realm = proxy<Realm>(null) { name, args ->
            when {
                // The first argument of query is the KClass asked for. It is captured here and
                // used when first or find runs.
                name == "query" -> proxy<RealmQuery<*>>(null) { n, _ ->
                    when (n) {
                        "first" -> proxy<RealmSingleQuery<*>>(null) { _, _ -> all(args[0] as KClass<*>).firstOrNull() }
                        "find" -> proxy<RealmResults<*>>(all(args[0] as KClass<*>)) { m, _ -> error("not stored: $m") }
                        else -> error("not stored: $n")
                    }
                }
                // copyFromRealm hands back the very objects passed in and then runs whenRead, the
                // moment a test can slip in a new check-in.
                name.startsWith("copyFromRealm") -> args[0].also { whenRead() }
                // The transaction block runs only when writes is set. Otherwise the call returns
                // null and nothing changes.
                name == "write" -> writes?.let { (args[0] as MutableRealm.() -> Any?).invoke(it) }
                else -> error("not stored: $name")
            }
        }
        // RealmManager wraps the proxy, and the other parts take this manager from the data
        // manager, so all of them see one store.
        val dataManager = AppDataManager(context).apply { realmManager = RealmManager(realm) }
        val api = ApiClientFactory(context).apply { this.dataManager = dataManager; utilities = LicenseUtils() }
        return OfflineWmaSyncService(context).apply {
            this.dataManager = dataManager
            realmManager = dataManager.realmManager
            apiService = api
            encryptionService = EncryptionService(context)
            gameCheckService = GameCheckService(context).apply { this.dataManager = dataManager; apiService = api }
        }.also { dataManager.getConfigFromOnline() }
    }

    private fun request(eventId: Int, name: String) = SaveWMAEventRequest().apply {
        customerId = 1001
        this.eventId = eventId
        eventName = name
        eventState = CheckInStatus.CheckIn.name
        checkInDate = AppUtils.formatDate(java.util.Date(), "yyyy-MM-dd'T'HH:mm:ss")
    }

    @Test
    fun storedCheckInsAreSentAtTheStartAndConfirmed() {
        val service = serviceStoring(request(22, "Prairie Dog Shooting Sign-In"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The submission runs on the IO dispatcher while this thread keeps idling the main looper.
        // Work it posts there, such as the dialog, then runs while it is pending.
        val work = CoroutineScope(Dispatchers.IO).async { service.handleOfflineWMASubmission(activity) }
        while (!work.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        runBlocking { work.await() }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The message must start with the check-in wording and name the event followed by an
        // opening parenthesis. Nothing after that is checked.
        assertTrue(message, message.startsWith("You are checked in (offline) to") && message.contains("Prairie Dog Shooting Sign-In ("))
        // syncCustomerWMA returns a pair with the customer second. The new check-in must appear
        // there still open, with no check-out date.
        val customer = runBlocking { service.syncCustomerWMA(1001) }!!.second!!
        assertTrue(customer.customerWMAEvents!!.any { it.eventId == 22 && it.checkOutDate == null })
    }

    @Test
    fun aCheckInIsTriedThreeTimesThenKeptBack() = runBlocking {
        val service = serviceStoring()
        val pending = mutableListOf<SaveWMAEventRequest>()
        val sent = mutableListOf<WmaSubmissionResults>()
        val unknown = request(99, "No such event")
        // Event 99 is unknown to the stub, so the send fails: attempt ends at 1 and the request
        // goes to pending.
        service.performOfflineCheckIn(unknown, pending, sent)
        assertEquals(1, unknown.attempt)
        // At attempt 3 the count no longer rises, and the request is put in pending again, so the
        // same object appears twice. Nothing reaches sent.
        unknown.attempt = 3
        service.performOfflineCheckIn(unknown, pending, sent)
        assertEquals(3, unknown.attempt)
        assertEquals(listOf(unknown, unknown), pending)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun aCheckInStoredWhileTheOthersAreSentIsKeptForTheNextSync() = runBlocking {
        val later = request(22, "Prairie Dog Shooting Sign-In")
        val service = serviceStoring(request(22, "Prairie Dog Shooting Sign-In"))
        // The first read adds a second check-in, as if stored during the sync. The guard keeps
        // later reads from adding it again.
        whenRead = { if (later !in stored) stored.add(later) }
        // A delete inside write removes that exact object from stored. Any other operation on the
        // transaction fails.
        writes = proxy(null) { name, args -> if (name == "delete") stored.remove(args[0]) else error("not stored: $name") }
        // syncForms reports success, and only the request that was read is deleted; the later one
        // stays.
        assertTrue(service.gameCheckService.syncForms(mutableListOf()))
        assertEquals(listOf(later), stored.filterIsInstance<SaveWMAEventRequest>())
    }

    /**
     * Builds a JDK dynamic proxy for interface T. Calls go to the backing list when one is given;
     * otherwise toString, hashCode and equals get identity behaviour. Every other method goes to
     * answer by name, with a non-null argument array.
     */
    private inline fun <reified T> proxy(list: List<*>?, crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when {
                // isAssignableFrom(List) holds for List and every type it extends, including
                // Collection, Iterable and Object. So for a list-backed proxy, iteration, size and
                // even toString, hashCode and equals all reach the list.
                list != null && method.declaringClass.isAssignableFrom(List::class.java) -> method.invoke(list, *(args ?: emptyArray()))
                method.name == "toString" -> "stored objects"
                method.name == "hashCode" -> System.identityHashCode(self)
                method.name == "equals" -> self === args?.get(0)
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T
}
