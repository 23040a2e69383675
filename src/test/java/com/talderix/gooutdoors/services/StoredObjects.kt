package com.talderix.gooutdoors.services

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.sytenix.ArcGISEnvironment
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUtils
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmSingleQuery
import java.io.File
import java.lang.reflect.Proxy
import java.net.URL
import kotlin.reflect.KClass
import org.junit.rules.ExternalResource

/**
 * Test helper: a data manager whose store holds the given objects (the first of each class answers
 * `query(class).first().find()`; writes are dropped). It stands in for the Realm file, so no test
 * loads Realm's native library.
 */
fun dataManagerHolding(context: Context, vararg objects: Any): AppDataManager {
    ApiClientFactory.gson = AppUtils.createGson()
    val realm = proxy<Realm> { name, args ->
        when (name) {
            "query" -> {
                val found = objects.firstOrNull { (args[0] as KClass<*>).isInstance(it) }
                proxy<RealmQuery<*>> { n, _ ->
                    if (n == "first") proxy<RealmSingleQuery<*>> { _, _ -> found } else error("not stored: $n")
                }
            }
            "write", "writeBlocking" -> null
            else -> error("not stored: $name")
        }
    }
    return AppDataManager(context).apply { realmManager = RealmManager(realm) }
}

/** A data manager holding the shipped config pointed at the stand-in server, and the server's remote keys. */
fun dataManagerServedBy(context: Context, stub: StubServer): AppDataManager {
    ApiClientFactory.gson = AppUtils.createGson()
    val text = File("../src/main/assets/config.json").readText().replace("http://127.0.0.1:8089", stub.baseUrl)
    val keys = RemoteAppKeys.fromJson(URL(stub.baseUrl + "/config/remote-keys").readText())!!
    return dataManagerHolding(context, AppUtils.createGson().fromJson(text, AppConfig::class.java), keys)
}

/** Firebase started once in the test process, as the app's start does (the services report their errors to Crashlytics). */
fun startFirebase(context: Context) {
    if (FirebaseApp.getApps(context).isEmpty()) FirebaseOptions.fromResource(context)?.let { FirebaseApp.initializeApp(context, it) }
}

/** The stand-in server started for a test, after what the app's start sets before its requests (the app's Gson, Firebase); the test stops it. */
fun startStubServer(context: Context): StubServer {
    ApiClientFactory.gson = AppUtils.createGson()
    startFirebase(context)
    return StubServer.start(0)
}

/** The stand-in server for a map test: the map SDK sends its requests to it (and Firebase is started) while the test runs; stopped after it. */
class MapSdkServer(private val context: Context) : ExternalResource() {
    val server: StubServer = StubServer.start(0)

    override fun before() {
        ArcGISEnvironment.serviceUrlOverride = server.baseUrl
        startFirebase(context)
    }

    override fun after() {
        ArcGISEnvironment.serviceUrlOverride = null
        server.stop()
    }
}

/** The app's API client factory over that data manager. */
fun apiClientsOf(dataManager: AppDataManager): ApiClientFactory =
    ApiClientFactory(dataManager.context).apply { this.dataManager = dataManager; utilities = LicenseUtils() }

private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
            "toString" -> "stored objects"
            "hashCode" -> System.identityHashCode(self)
            "equals" -> self === args?.get(0)
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T
