/*
 * Holds the application-level dependency graph: each field is a caching provider whose
 * SwitchingProvider builds one object from its id, reading other objects through this component's
 * fields as it goes. Nothing is built when the component is created; the first get() on a field
 * builds that object and everything it asks for. For example, appDataManager() builds the key
 * store, opens the Realm, and builds the analytics helpers, license utilities and encryption
 * service. MainApplication receives its fields through injectMainApplication, and the entry-point
 * methods hand the same cached instances to other callers. openRealm finds or creates the database
 * key, and if opening fails it deletes the database files and opens again.
 */
package app.callbacks4

import android.content.Context
import android.util.Log
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import app.modules.AppModule
import app.modules.RealmEntryPoint
import app.modules.ServiceEntryPoint
import app.modules.UtilitiesEntryPoint
import app.worker.MapWorkerFactory
import com.google.common.collect.ImmutableMap
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.utilities.LicenseUtils
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.inject.Provider
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import com.talderix.gooutdoors.MainApplication

/**
 * contextHolder supplies the application Context through provideContext; every binding that needs
 * a Context reads it from this module.
 */
class AppComponent2(
    @JvmField val contextHolder: ApplicationContextModule
) : LicenseSearchFragment, UtilitiesEntryPoint, RealmEntryPoint, ServiceEntryPoint, FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Each SwitchingProvider only stores this reference and nothing is built until a get(), so the
     * component is not read before construction completes.
     */
    val self = this
    /**
     * The second argument is the binding id in SwitchingProvider.get and the third is the kind;
     * kind 1 selects the bindings that cast the component to AppComponent2. DoubleCheck builds the
     * object on the first get() under a lock and returns that same instance afterwards, so each of
     * these fields holds one instance per component.
     */
    @JvmField val tealiumHelper: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 0, 1))
    @JvmField val brazeHelper: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 1, 1))
    @JvmField val keyStore: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 4, 1))
    /**
     * Despite its name, id 6 builds the order DAO of a Room database file named TrialCheckList,
     * and LicenseUtils receives it as a LicenseStore.
     */
    @JvmField val secureStorage: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 6, 1))
    @JvmField val encryptionService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 7, 1))
    @JvmField val utilities: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 5, 1))
    /**
     * Building the data manager (id 3) opens its own Realm and reads brazeHelper, tealiumHelper,
     * utilities and encryptionService, so those are built on the way if needed.
     */
    @JvmField val dataManager: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 3, 1))
    /**
     * Id 9 is built by UtilitiesServiceFactory, and every reader casts it to ApiClientFactory.
     * Building it also requires dataManager and utilities.
     */
    @JvmField val apiService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 9, 1))
    /**
     * Id 8 comes from RealmServiceFactory and needs dataManager, apiService, encryptionService and
     * a new openRealm() result.
     */
    @JvmField val cacheManager: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 8, 1))
    @JvmField val workManager: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 12, 1))
    @JvmField val dataSyncService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 11, 1))
    /**
     * Id 10 needs dataSyncService (id 11), which needs workManager (id 12), so the first get()
     * here can build all three, plus dataManager and apiService.
     */
    @JvmField val gameCheckService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 10, 1))
    @JvmField val liveTrackingService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 13, 1))
    /**
     * The four worker bindings use SingleCheck: it caches the first result without locking, so
     * threads racing on the first get() may each build and receive their own instance, while later
     * calls get the cached one.
     */
    @JvmField val workerFactory: Provider<*> = SingleCheck.provider(SwitchingProvider(self, 2, 1))
    @JvmField val sessionStore: Provider<*> = SingleCheck.provider(SwitchingProvider(self, 14, 1))
    @JvmField val sessionCallback: Provider<*> = SingleCheck.provider(SwitchingProvider(self, 15, 1))
    @JvmField val sessionTracker: Provider<*> = SingleCheck.provider(SwitchingProvider(self, 16, 1))
    @JvmField val rackspaceService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 18, 1))
    @JvmField val mapService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 17, 1))
    @JvmField val offlineMapDao: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 19, 1))
    /**
     * Id 20 is the UpdateServiceFactory product; the SyncService itself is dataSyncService above.
     */
    @JvmField val syncService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 20, 1))
    /**
     * Id 21 is a HarvestReportHelper; ids 22 and 23 below are the DataServiceFactory and
     * SyncCoordinatorFactory products.
     */
    @JvmField val reportService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 21, 1))
    @JvmField val notificationService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 22, 1))
    @JvmField val feedbackService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 23, 1))
    @JvmField val locationCache: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 25, 1))
    /**
     * Id 24 is an ImagePicker and needs locationCache (id 25); id 26 below is the solar-lunar
     * service and id 27 a Geocoder.
     */
    @JvmField val utilitiesHelper: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 24, 1))
    @JvmField val weatherService: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 26, 1))
    @JvmField val geocoder: Provider<*> = DoubleCheck.provider(SwitchingProvider(self, 27, 1))

    init {
        // ApiClientFactory's @Inject Gson is static (its companion): it is set once, before any service reads it.
        com.talderix.gooutdoors.services.ApiClientFactory.gson = com.talderix.gooutdoors.utilities.AppUtils.createGson()
    }

    /**
     * This method and licenseUtils() return the same cached LicenseUtils; the cast throws
     * ClassCastException if id 5 ever builds another type.
     */
    override fun getUtilities(): LicenseUtils = utilities.get() as LicenseUtils

    override fun licenseUtils(): LicenseUtils = utilities.get() as LicenseUtils

    override fun appDataManager(): AppDataManager = dataManager.get() as AppDataManager

    override fun encryptionService(): EncryptionService = encryptionService.get() as EncryptionService

    /**
     * The WorkManager factory: each worker class name with the provider of its creator.
     */
    fun mapWorkerFactory(): MapWorkerFactory = MapWorkerFactory(
        ImmutableMap.of(
            "com.talderix.gooutdoors.workers.APIWorker", workerFactory,
            "com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineGeoDatabaseSyncWorker", sessionStore,
            "com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineJobWorker", sessionCallback,
            "com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker", sessionTracker
        )
    )

    /**
     * Injects MainApplication's fields, as Hilt_MainApplication.hiltInternalInject asks.
     */
    fun injectMainApplication(instance: MainApplication) {
        // dataManager is read first, and building it already builds brazeHelper and tealiumHelper,
        // so the next two lines only read their cached instances.
        instance.dataManager = dataManager.get() as AppDataManager
        instance.brazeHelper = brazeHelper.get() as BrazeTracker
        instance.tealiumHelper = tealiumHelper.get() as TealiumHelper
        // A new MapWorkerFactory is made on each call, but its map holds the provider fields
        // themselves, so workers resolve lazily through the same cached providers. The four keys
        // must stay distinct, because ImmutableMap.of throws IllegalArgumentException on a
        // duplicate key.
        instance.workerFactory = mapWorkerFactory()
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Builds the activity-retained component under this one; the saved-state holder is not kept.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            // A null holder fails here with NullPointerException; otherwise the same builder is
            // returned for chaining.
            Preconditions.checkNotNull(savedStateHandleHolder)
            return this
        }

        // Each build() creates a new ActivityRetainedComponent with this component as its parent.
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent =
            ActivityRetainedComponent(this@AppComponent2) as dagger.hilt.android.components.ActivityRetainedComponent
    }

    /**
     * Runs in full on every call, with no caching: ids 3, 7, 8, 13, 17 and 20 in SwitchingProvider
     * each get their own RealmManager around their own createRealm result.
     */
    fun openRealm(): RealmManager {
        val c = provideContext(contextHolder)
        Preconditions.checkNotNullFromProvides(c)
        // The keystore (id 4) is loaded once per component; this call and the key helpers below
        // share it.
        val ks = keyStore.get() as KeyStore

        // Prefer the key from shared preferences; fall back to the keystore alias, else create a new key
        val key = try {
            AppModule.getKeyFromPreferences(c, ks)
        } catch (e: Exception) {
            // Logging happens only when MainApplication is initialized and a newly constructed
            // AppDataManager reports shouldLogData.
            if (MainApplication.isInitialized()) {
                val application = MainApplication.instance
                if (AppDataManager(application).shouldLogData()) {
                    Log.e("Realm", "Failed to get key from shared preferences (NEW METHOD)")
                }
            }

            var keystoreKey: ByteArray? = null
            try {
                // Without the realmKey alias the keystore is not read, keystoreKey stays null and
                // a new key is generated below.
                if (ks.containsAlias("realmKey")) {
                    keystoreKey = AppModule.getKeyFromKeystore(c, ks)
                }
            } catch (e1: Exception) {
                if (MainApplication.isInitialized()) {
                    val application = MainApplication.instance
                    if (AppDataManager(application).shouldLogData()) {
                        Log.e("Realm", "Failed to get key from keystore (ORIGINAL METHOD)")
                    }
                }
            }

            // A key found in the keystore is moved: the realmDecryptionKey entry in the realmKey
            // preferences file is removed, then the key is saved through storeKey and used.
            if (keystoreKey != null) {
                val prefs = c.getSharedPreferences("realmKey", Context.MODE_PRIVATE)
                prefs.edit().remove("realmDecryptionKey").apply()
                AppModule.storeKey(c, ks, keystoreKey)
                keystoreKey
            } else {
                // Two 256-bit AES keys of 32 bytes each are concatenated, giving a 64-byte key
                // that is stored and then used.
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

        // If opening throws, the database files are deleted and opening is retried once with the
        // same key. A second failure propagates to the caller, and the data in the deleted files
        // is gone.
        val realm = try {
            AppModule.createRealm(c, key)
        } catch (e: Exception) {
            if (MainApplication.isInitialized()) {
                val application = MainApplication.instance
                if (AppDataManager(application).shouldLogData()) {
                    Log.e("Realm", "Failed to open realm, creating new realm")
                }
            }

            // With package a.b, this deletes a.b.realm, a.b.realm.lock and a.b.realm.note from the
            // app's files directory, then the a.b.realm.management directory below.
            c.deleteFile("${c.packageName}.realm")
            c.deleteFile("${c.packageName}.realm.lock")
            c.deleteFile("${c.packageName}.realm.note")

            val mgmtDir = java.io.File(c.filesDir, "${c.packageName}.realm.management")
            mgmtDir.deleteRecursively()

            AppModule.createRealm(c, key)
        }
        // Throws NullPointerException if createRealm returned null, before it is wrapped.
        Preconditions.checkNotNullFromProvides(realm)

        return RealmManager(realm)
    }

}
