package app.callbacks4

import android.location.Geocoder
import androidx.room.Room
import androidx.work.WorkManager
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import app.storage.LicenseStore
import com.talderix.gooutdoors.database.AppDatabase
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.ApiClientFactoryFactory
import com.talderix.gooutdoors.services.ApiClientFactoryMembersInjector
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.BiometricServiceFactory
import com.talderix.gooutdoors.services.BiometricServiceMembersInjector
import com.talderix.gooutdoors.services.DataManagerFactory
import com.talderix.gooutdoors.services.DataManagerMembersInjector
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.EncryptionServiceFactory
import com.talderix.gooutdoors.services.EncryptionServiceMembersInjector
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.GameCheckServiceFactory
import com.talderix.gooutdoors.services.GameCheckServiceMembersInjector
import com.talderix.gooutdoors.services.LiveTrackingServiceFactory
import com.talderix.gooutdoors.services.LiveTrackingServiceMembersInjector
import com.talderix.gooutdoors.services.MapServiceFactory
import com.talderix.gooutdoors.services.MapServiceMembersInjector
import com.talderix.gooutdoors.services.RackspaceService
import com.talderix.gooutdoors.services.RackspaceServiceFactory
import com.talderix.gooutdoors.services.RackspaceServiceMembersInjector
import com.talderix.gooutdoors.services.RealmServiceFactory
import com.talderix.gooutdoors.services.RealmServiceMembersInjector
import com.talderix.gooutdoors.services.SolarLunarServiceFactory
import com.talderix.gooutdoors.services.SolarLunarServiceMembersInjector
import com.talderix.gooutdoors.services.SyncCoordinatorFactory
import com.talderix.gooutdoors.services.SyncCoordinatorMembersInjector
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.services.SyncServiceFactory
import com.talderix.gooutdoors.services.SyncServiceMembersInjector
import com.talderix.gooutdoors.services.UpdateServiceFactory
import com.talderix.gooutdoors.services.UpdateServiceMembersInjector
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.utilities.ImagePicker
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.LocationCache
import java.security.KeyStore

/**
 * A single provider class serves every binding, and the pair (kind, id) picks what get() builds.
 * Kind 0 covers ids 0 to 10. Any other kind covers ids 0 to 27.
 */
class SwitchingProvider(
    val component: t7.a_2,
    val id: Int,
    val kind: Int
) : x7.a_2<Any> {

    /**
     * Every branch builds a new object on each call except id 12, which returns the process-wide
     * WorkManager. An id outside the range for its kind throws AssertionError, so a new binding
     * needs both a case here and a matching id where the provider is created.
     */
    override fun get(): Any {
        val id = id
        // kind selects which set of bindings this provider serves
        return when (kind) {
            // Kind 0 passes this provider itself to each assisted type and never touches the
            // component.
            0 -> when (id) {
                0 -> AssistedCreator(this)
                1 -> AssistedBuilder(this)
                2 -> AssistedSupplier(this)
                3 -> AssistedProducer(this)
                4 -> AssistedMaker(this)
                5 -> AssistedAssembler(this)
                6 -> AssistedGenerator(this)
                7 -> AssistedSource(this)
                8 -> AssistedFactoryHolder(this)
                9 -> AssistedInstantiator(this)
                10 -> AssistedConstructor(this)
                else -> throw AssertionError(id)
            }
            else -> {
                // Any kind other than 0 needs component to be an AppComponent2. Any other t7.a_2
                // fails this cast with ClassCastException.
                val appComponent = component as AppComponent2
                when (id) {
                    0 -> TealiumHelper()
                    1 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        BrazeTracker(contentHolder.c)
                            .apply {
                                tealiumHelper = appComponent.tealiumHelper.get() as TealiumHelper
                            }
                    }
                    2 -> WorkerFactoryProvider(this, 0)
                    // Most services below depend on dataManager. This case must never take any of
                    // them (apiService, dataSyncService and so on), or get() for id 3 re-enters
                    // before this call returns. It currently needs ids 0, 1, 5 and 7 plus a realm.
                    3 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val appDataManager = DataManagerFactory.newInstance(contentHolder.c)
                        // Members are injected after newInstance, so the object is incomplete
                        // until this branch returns.
                        appDataManager.also {
                            DataManagerMembersInjector.injectRealmManager(it, appComponent.openRealm())
                            DataManagerMembersInjector.injectBrazeHelper(it, appComponent.brazeHelper.get() as BrazeTracker)
                            DataManagerMembersInjector.injectTealiumHelper(it, appComponent.tealiumHelper.get() as TealiumHelper)
                            DataManagerMembersInjector.injectUtilities(it, appComponent.utilities.get() as LicenseUtils)
                            DataManagerMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                        }
                    }
                    // load(null) initialises the AndroidKeyStore. Without it, alias calls such as
                    // containsAlias in openRealm throw KeyStoreException.
                    4 -> {
                        KeyStore.getInstance("AndroidKeyStore")
                            .apply { load(null) }
                    }
                    // Needs id 6 and id 7, so neither of those may come to depend on utilities.
                    5 -> {
                        LicenseUtils()
                            .apply {
                                this.dataStore = appComponent.secureStorage.get() as LicenseStore
                                authService = appComponent.encryptionService.get() as EncryptionService
                            }
                    }
                    // Each call builds a new Room database on the file "TrialCheckList" and
                    // returns only its order DAO.
                    6 -> {
                        val content = appComponent.contextHolder.c
                        G4.d_2.i(content)
                        val appDatabase = Room.databaseBuilder(
                            content,
                            AppDatabase::class.java, "TrialCheckList"
                        ).build()
                        appDatabase.orderDao()
                    }
                    // Needs the keystore from id 4 and a realm. It must not take dataManager or
                    // utilities, because both of those already take it.
                    7 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val encryptionService = EncryptionServiceFactory.newInstance(contentHolder.c)
                        encryptionService.also {
                            EncryptionServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                            EncryptionServiceMembersInjector.injectAndroidKeyStore(it, appComponent.keyStore.get() as KeyStore)
                        }
                    }
                    // AppComponent2 exposes this id as cacheManager.
                    8 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val realmService = RealmServiceFactory.newInstance(contentHolder.c)
                        realmService.also {
                            RealmServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            RealmServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            RealmServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            RealmServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    // Takes dataManager and utilities, so neither of them may take apiService.
                    9 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val apiClient = ApiClientFactoryFactory.newInstance(contentHolder.c)
                        apiClient.also {
                            ApiClientFactoryMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            ApiClientFactoryMembersInjector.injectUtilities(it, appComponent.utilities.get() as LicenseUtils)
                        }
                    }
                    // Pulls in id 11, which in turn needs WorkManager from id 12. Building this
                    // therefore builds the whole sync chain.
                    10 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val gameCheckService = GameCheckServiceFactory.newInstance(contentHolder.c)
                        gameCheckService.also {
                            GameCheckServiceMembersInjector.injectDataSyncService(it, appComponent.dataSyncService.get() as SyncService)
                            GameCheckServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            GameCheckServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            GameCheckServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                        }
                    }
                    11 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val syncService = SyncServiceFactory.newInstance(contentHolder.c)
                        syncService.also {
                            SyncServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            SyncServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            SyncServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            SyncServiceMembersInjector.injectWorkManager(it, appComponent.workManager.get() as WorkManager)
                        }
                    }
                    // getInstance returns the shared process instance. It throws
                    // IllegalStateException if WorkManager has not been initialised.
                    12 -> {
                        val content = appComponent.contextHolder.c
                        G4.d_2.i(content)
                        WorkManager.getInstance(content)
                    }
                    // Depends on gameCheckService (id 10), so it transitively depends on ids 11
                    // and 12 as well.
                    13 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val liveTrackingService = LiveTrackingServiceFactory.newInstance(contentHolder.c)
                        liveTrackingService.also {
                            LiveTrackingServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            LiveTrackingServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            LiveTrackingServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            LiveTrackingServiceMembersInjector.injectGameCheckService(it, appComponent.gameCheckService.get() as GameCheckService)
                            LiveTrackingServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    // Ids 14 and 16 pass indices 0 and 1 without this provider. Ids 2 and 15 pass
                    // the same indices with it.
                    14 -> SimpleWorkerFactory(0)
                    15 -> WorkerFactoryProvider(this, 1)
                    16 -> SimpleWorkerFactory(1)
                    17 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val mapService = MapServiceFactory.newInstance(contentHolder.c)
                        mapService.also {
                            MapServiceMembersInjector.injectRackspaceService(it, appComponent.rackspaceService.get() as RackspaceService)
                            MapServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            MapServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    18 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val rackspaceService = RackspaceServiceFactory.newInstance(contentHolder.c)
                        rackspaceService.also {
                            RackspaceServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            RackspaceServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    19 -> {
                        val content = appComponent.contextHolder.c
                        G4.d_2.i(content)
                        // Uses the same AppDatabase class as id 6 but on the file "OfflineMapsDB".
                        // The two DAOs therefore read separate files with one schema.
                        val appDatabase2 = Room.databaseBuilder(
                            content,
                            AppDatabase::class.java, "OfflineMapsDB"
                        ).build()
                        appDatabase2.OfflineMapDao()
                    }
                    // AppComponent2 exposes this id as syncService.
                    20 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val updateService = UpdateServiceFactory.newInstance(contentHolder.c)
                        updateService.also {
                            UpdateServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            UpdateServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                            UpdateServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    // Takes brazeHelper (id 1) as preferences and gameCheckService (id 10) as
                    // reportService, so building it also builds the id 10 sync chain.
                    21 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        HarvestReportHelper(contentHolder.c)
                            .apply {
                                dataManager = appComponent.dataManager.get() as AppDataManager
                                preferences = appComponent.brazeHelper.get() as BrazeTracker
                                appComponent.apiService.get()
                                reportService = appComponent.gameCheckService.get() as GameCheckService
                                utilities = appComponent.utilities.get() as LicenseUtils
                            }
                    }
                    22 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val biometricService = BiometricServiceFactory.newInstance(contentHolder.c)
                        biometricService.also {
                            BiometricServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    // The only service here built without a context.
                    23 -> {
                        val syncCoordinator = SyncCoordinatorFactory.newInstance()
                        syncCoordinator.also {
                            SyncCoordinatorMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            SyncCoordinatorMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    // Needs locationCache (id 25), so id 25 must not come to depend on id 24.
                    24 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        ImagePicker(contentHolder.c)
                            .apply {
                                utilities = appComponent.utilities.get() as LicenseUtils
                                locationCache = appComponent.locationCache.get() as LocationCache
                            }
                    }
                    // The context is assigned after construction, so the cache has none until
                    // apply runs.
                    25 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        LocationCache()
                            .apply { context = contentHolder.c }
                    }
                    26 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        val solarLunarService = SolarLunarServiceFactory.newInstance(contentHolder.c)
                        solarLunarService.also {
                            SolarLunarServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            SolarLunarServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                        }
                    }
                    // Geocoder(Context) uses the device's default locale at construction time.
                    27 -> {
                        val contentHolder = appComponent.contextHolder
                        G4.d_2.i(contentHolder.c)
                        Geocoder(contentHolder.c)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }

    }

}
