package app.callbacks4

import android.content.Context
import android.util.Log
import app.modules.AppModule
import app.modules.RealmEntryPoint
import app.modules.ServiceEntryPoint
import app.modules.UtilitiesEntryPoint
import app.util.AppUtils
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.utilities.LicenseUtils
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.KeyGenerator

class AppComponent2(
    val contextHolder: A3.f_2
) : LicenseSearchFragment, UtilitiesEntryPoint, RealmEntryPoint, ServiceEntryPoint, p7.a_2,
    dagger.hilt.android.internal.managers.d_2, t7.a_2 {

    /**
     * The SwitchingProvider instances below receive self, and for kind 1 they cast it back to
     * AppComponent2.
     */
    val self = this
    val tealiumHelper: x7.a_2<*> = m.C_2.k(self, 0)
    val brazeHelper: x7.a_2<*> = m.C_2.k(self, 1)
    val keyStore: x7.a_2<*> = m.C_2.k(self, 4)
    val secureStorage: x7.a_2<*> = m.C_2.k(self, 6)
    val encryptionService: x7.a_2<*> = m.C_2.k(self, 7)
    val utilities: x7.a_2<*> = m.C_2.k(self, 5)
    val dataManager: x7.a_2<*> = m.C_2.k(self, 3)
    val apiService: x7.a_2<*> = m.C_2.k(self, 9)
    val cacheManager: x7.a_2<*> = m.C_2.k(self, 8)
    val workManager: x7.a_2<*> = m.C_2.k(self, 12)
    val dataSyncService: x7.a_2<*> = m.C_2.k(self, 11)
    val gameCheckService: x7.a_2<*> = m.C_2.k(self, 10)
    val liveTrackingService: x7.a_2<*> = m.C_2.k(self, 13)
    val workerFactory: x7.a_2<*> = u7.b_2.a(SwitchingProvider(self, 2, 1))
    val sessionStore: x7.a_2<*> = u7.b_2.a(SwitchingProvider(self, 14, 1))
    val sessionCallback: x7.a_2<*> = u7.b_2.a(SwitchingProvider(self, 15, 1))
    val sessionTracker: x7.a_2<*> = u7.b_2.a(SwitchingProvider(self, 16, 1))
    val rackspaceService: x7.a_2<*> = m.C_2.k(self, 18)
    val mapService: x7.a_2<*> = m.C_2.k(self, 17)
    val offlineMapDao: x7.a_2<*> = m.C_2.k(self, 19)
    val syncService: x7.a_2<*> = m.C_2.k(self, 20)
    val reportService: x7.a_2<*> = m.C_2.k(self, 21)
    val notificationService: x7.a_2<*> = m.C_2.k(self, 22)
    val feedbackService: x7.a_2<*> = m.C_2.k(self, 23)
    val locationCache: x7.a_2<*> = m.C_2.k(self, 25)
    val utilitiesHelper: x7.a_2<*> = m.C_2.k(self, 24)
    val weatherService: x7.a_2<*> = m.C_2.k(self, 26)
    val geocoder: x7.a_2<*> = m.C_2.k(self, 27)

    override fun getUtilities(): LicenseUtils = utilities.get() as LicenseUtils

    /**
     * Opens a new realm on every call. SwitchingProvider calls this once per injection, so
     * services never share a RealmManager. It throws only if the second createRealm attempt fails.
     */
    fun openRealm(): RealmManager {
        val c = contextHolder.c
        G4.d_2.i(c)
        val ks = keyStore.get() as KeyStore

        // Prefer the key from shared preferences; fall back to the keystore alias, else create a new key
        val key = try {
            AppModule.getKeyFromPreferences(c, ks)
        } catch (e: Exception) {
            // Logging waits until the application is ready, because AppDataManager is built from
            // it.
            if (AppUtils.isApplicationReady()) {
                val application = AppUtils.getApplication()
                if (AppDataManager(application).shouldLogData()) {
                    Log.e("Realm", "Failed to get key from shared preferences (NEW METHOD)")
                }
            }

            // Older location for the key is the keystore alias "realmKey". When found, the key is
            // stored again with storeKey and the old "realmDecryptionKey" preference is removed.
            var keystoreKey: ByteArray? = null
            try {
                if (ks.containsAlias("realmKey")) {
                    keystoreKey = AppModule.getKeyFromKeystore(c, ks)
                }
            } catch (e1: Exception) {
                if (AppUtils.isApplicationReady()) {
                    val application = AppUtils.getApplication()
                    if (AppDataManager(application).shouldLogData()) {
                        Log.e("Realm", "Failed to get key from keystore (ORIGINAL METHOD)")
                    }
                }
            }

            if (keystoreKey != null) {
                val prefs = c.getSharedPreferences("realmKey", Context.MODE_PRIVATE)
                prefs.edit().remove("realmDecryptionKey").apply()
                AppModule.storeKey(c, ks, keystoreKey)
                keystoreKey
            } else {
                // No key was found, so a new one is made. Two 256-bit AES keys joined give 32 + 32
                // = 64 key bytes. A realm written under an earlier key cannot use it; if
                // createRealm then throws, the catch below deletes that realm.
                val keyGen = KeyGenerator.getInstance("AES")
                keyGen.init(256, SecureRandom.getInstanceStrong())
                val newKey = keyGen.generateKey().encoded
                keyGen.init(256, SecureRandom.getInstanceStrong())
                val secondKey = keyGen.generateKey().encoded
                val combinedKey = newKey + secondKey
                AppModule.storeKey(c, ks, combinedKey)
                combinedKey
            }
        }

        val realm = try {
            AppModule.createRealm(c, key)
        } catch (e: Exception) {
            if (AppUtils.isApplicationReady()) {
                val application = AppUtils.getApplication()
                if (AppDataManager(application).shouldLogData()) {
                    Log.e("Realm", "Failed to open realm, creating new realm")
                }
            }

            // Removing the realm file, its lock and note files and its management directory loses
            // all stored data. The retry creates an empty realm under the same key, and any
            // failure there propagates to the caller.
            c.deleteFile("${c.packageName}.realm")
            c.deleteFile("${c.packageName}.realm.lock")
            c.deleteFile("${c.packageName}.realm.note")

            val mgmtDir = c.getDir("${c.packageName}.realm.management", Context.MODE_PRIVATE)
            mgmtDir.deleteRecursively()

            AppModule.createRealm(c, key)
        }
        G4.d_2.i(realm)

        return RealmManager(realm)
    }

}
