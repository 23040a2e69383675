/*
 * Builds one object per get() call, chosen by kind and id. Kind 0 returns one of eleven Assisted
 * wrappers holding this provider; any other kind builds one of twenty-eight application bindings
 * and reads its dependencies through AppComponent2's fields. The class does no caching of its own:
 * AppComponent2 wraps each provider in DoubleCheck or SingleCheck, so a dependency read through a
 * field is built once and then shared. In contrast, openRealm() runs afresh at each use. Many
 * bindings follow one pattern: read and null-check the application Context, create the object
 * through its factory, then set its dependencies through member injectors.
 */
package app.callbacks4

import android.location.Geocoder
import androidx.room.Room
import androidx.work.WorkManager
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import database.LicenseStore
import com.talderix.gooutdoors.database.AppDatabase
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.DataManagerMembersInjectorFactory
import com.talderix.gooutdoors.services.DataManagerFactory
import com.talderix.gooutdoors.services.DataManagerMembersInjector
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.EncryptionServiceFactory
import com.talderix.gooutdoors.services.EncryptionServiceMembersInjectorFactory
import com.talderix.gooutdoors.services.DataServiceFactory
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.HarvestServiceFactory
import com.talderix.gooutdoors.services.HarvestServiceMembersInjector
import com.talderix.gooutdoors.services.LiveTrackingServiceFactory
import com.talderix.gooutdoors.services.LiveTrackingServiceMembersInjector
import com.talderix.gooutdoors.services.MapServiceFactory
import com.talderix.gooutdoors.services.MapServiceMembersInjector
import com.talderix.gooutdoors.services.RackspaceService
import com.talderix.gooutdoors.services.RackspaceServiceFactory
import com.talderix.gooutdoors.services.RackspaceServiceMembersInjector
import com.talderix.gooutdoors.services.RealmServiceFactory
import com.talderix.gooutdoors.services.ServiceMembersInjector
import com.talderix.gooutdoors.services.ServiceMembersInjectorFactory
import com.talderix.gooutdoors.services.SolarLunarServiceFactory
import com.talderix.gooutdoors.services.SolarLunarServiceMembersInjector
import com.talderix.gooutdoors.services.SyncCoordinatorFactory
import com.talderix.gooutdoors.services.SyncCoordinatorMembersInjector
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.services.SyncServiceFactory
import com.talderix.gooutdoors.services.SyncServiceMembersInjector
import com.talderix.gooutdoors.services.UpdateServiceFactory
import com.talderix.gooutdoors.services.UpdateServiceMembersInjector
import com.talderix.gooutdoors.services.UtilitiesServiceFactory
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.utilities.ImagePicker
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.LocationCache
import java.security.KeyStore
import javax.inject.Provider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions

/**
 * id and kind are fixed at construction; an id that get() does not handle is only detected when
 * get() runs, and it throws AssertionError.
 */
class SwitchingProvider(
    @JvmField val component: GeneratedComponent,
    @JvmField val id: Int,
    @JvmField val kind: Int
) : Provider<Any> {

    override fun get(): Any {
        val id = id
        // kind selects which set of bindings this provider serves
        return when (kind) {
            // Ids 0 to 10 each wrap this provider in a new object on every call; none of
            // AppComponent2's fields use kind 0.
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
                // Any kind other than 0 needs component to be an AppComponent2. Any other GeneratedComponent
                // fails this cast with ClassCastException.
                val appComponent = component as AppComponent2
                when (id) {
                    // Needs nothing from the graph.
                    0 -> TealiumHelper()
                    1 -> {
                        val contentHolder = appComponent.contextHolder
                        // checkNotNullFromProvides throws NullPointerException if the module
                        // yields no Context; provideContext is then read a second time to
                        // construct the tracker.
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        BrazeTracker(provideContext(contentHolder))
                            .apply {
                                // Reading through the DoubleCheck field gives the tracker the same
                                // TealiumHelper instance that MainApplication and the data manager
                                // receive.
                                tealiumHelper = appComponent.tealiumHelper.get() as TealiumHelper
                            }
                    }
                    // Passes this provider itself; AppComponent2.mapWorkerFactory serves the
                    // APIWorker class through this binding.
                    2 -> WorkerFactoryProvider(this, 0)
                    3 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val appDataManager = DataManagerFactory.newInstance(provideContext(contentHolder))
                        appDataManager.also {
                            // openRealm runs first and loads the keystore (id 4) on the way.
                            // Injecting utilities (id 5) builds the Room DAO (id 6) and the
                            // encryption service (id 7), which opens a second Realm. The last
                            // injection therefore only reads the cached encryption service.
                            DataManagerMembersInjector.injectRealmManager(it, appComponent.openRealm())
                            DataManagerMembersInjector.injectBrazeHelper(it, appComponent.brazeHelper.get() as BrazeTracker)
                            DataManagerMembersInjector.injectTealiumHelper(it, appComponent.tealiumHelper.get() as TealiumHelper)
                            DataManagerMembersInjector.injectUtilities(it, appComponent.utilities.get() as LicenseUtils)
                            DataManagerMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                        }
                    }
                    4 -> {
                        // load(null) initializes the Android keystore; KeyStore methods such as
                        // containsAlias throw KeyStoreException on a keystore that was never
                        // loaded.
                        KeyStore.getInstance("AndroidKeyStore")
                            .apply { load(null) }
                    }
                    5 -> {
                        LicenseUtils()
                            .apply {
                                // dataStore receives the TrialCheckList order DAO (id 6) cast to
                                // LicenseStore, and authService receives the encryption service
                                // (id 7).
                                this.dataStore = appComponent.secureStorage.get() as LicenseStore
                                authService = appComponent.encryptionService.get() as EncryptionService
                            }
                    }
                    6 -> {
                        val content = provideContext(appComponent.contextHolder)
                        Preconditions.checkNotNullFromProvides(content)
                        // This is one of two separate Room databases built from the AppDatabase
                        // class: TrialCheckList here and OfflineMapsDB in id 19. The database
                        // object itself is only reachable through the returned DAO.
                        val appDatabase = Room.databaseBuilder(
                            content,
                            AppDatabase::class.java, "TrialCheckList"
                        ).build()
                        appDatabase.orderDao()
                    }
                    7 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val encryptionService = EncryptionServiceFactory.newInstance(provideContext(contentHolder))
                        encryptionService.also {
                            // The encryption service gets its own RealmManager and shares the
                            // keystore loaded by id 4.
                            EncryptionServiceMembersInjectorFactory.injectRealmManager(it, appComponent.openRealm())
                            EncryptionServiceMembersInjectorFactory.injectAndroidKeyStore(it, appComponent.keyStore.get() as KeyStore)
                        }
                    }
                    8 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // Created by RealmServiceFactory but filled through
                        // ServiceMembersInjectorFactory. It needs the data manager (id 3), the API
                        // client (id 9) and the encryption service (id 7) before its own openRealm
                        // call.
                        val realmService = RealmServiceFactory.newInstance(provideContext(contentHolder))
                        realmService.also {
                            ServiceMembersInjectorFactory.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            ServiceMembersInjectorFactory.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            ServiceMembersInjectorFactory.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            ServiceMembersInjectorFactory.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    9 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // This object is what the apiService field caches; other bindings read it
                        // as ApiClientFactory.
                        val apiClient = UtilitiesServiceFactory.newInstance(provideContext(contentHolder))
                        apiClient.also {
                            // The data manager is built first if needed, and utilities is then
                            // read from its cache, because building the data manager already built
                            // it.
                            ServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            ServiceMembersInjector.injectUtilities(it, appComponent.utilities.get() as LicenseUtils)
                        }
                    }
                    10 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // On first use this builds dataSyncService (id 11), which in turn builds
                        // WorkManager (id 12), the API client and the data manager before this
                        // service receives them.
                        val gameCheckService = HarvestServiceFactory.newInstance(provideContext(contentHolder))
                        gameCheckService.also {
                            HarvestServiceMembersInjector.injectDataSyncService(it, appComponent.dataSyncService.get() as SyncService)
                            HarvestServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            HarvestServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            HarvestServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                        }
                    }
                    11 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val syncService = SyncServiceFactory.newInstance(provideContext(contentHolder))
                        syncService.also {
                            SyncServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            SyncServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            SyncServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            SyncServiceMembersInjector.injectWorkManager(it, appComponent.workManager.get() as WorkManager)
                        }
                    }
                    12 -> {
                        val content = provideContext(appComponent.contextHolder)
                        Preconditions.checkNotNullFromProvides(content)
                        // Returns WorkManager's process-wide instance for the application Context.
                        WorkManager.getInstance(content)
                    }
                    13 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val liveTrackingService = LiveTrackingServiceFactory.newInstance(provideContext(contentHolder))
                        liveTrackingService.also {
                            LiveTrackingServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            LiveTrackingServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            LiveTrackingServiceMembersInjector.injectEncryptionService(it, appComponent.encryptionService.get() as EncryptionService)
                            // Live tracking also needs gameCheckService, so building it can build
                            // ids 10, 11 and 12 as well; it also gets its own openRealm result.
                            LiveTrackingServiceMembersInjector.injectGameCheckService(it, appComponent.gameCheckService.get() as GameCheckService)
                            LiveTrackingServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    // Ids 14 and 16 build SimpleWorkerFactory with 0 and 1, and id 15 passes this
                    // provider with 1. In mapWorkerFactory they serve
                    // OfflineGeoDatabaseSyncWorker, OfflineJobWorker and OfflineSyncJobWorker, in
                    // that order.
                    14 -> SimpleWorkerFactory(0)
                    15 -> WorkerFactoryProvider(this, 1)
                    16 -> SimpleWorkerFactory(1)
                    17 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val mapService = MapServiceFactory.newInstance(provideContext(contentHolder))
                        mapService.also {
                            // rackspaceService (id 18) is built first if needed, and it needs the
                            // API client and the data manager itself.
                            MapServiceMembersInjector.injectRackspaceService(it, appComponent.rackspaceService.get() as RackspaceService)
                            MapServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            MapServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                        }
                    }
                    18 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        val rackspaceService = RackspaceServiceFactory.newInstance(provideContext(contentHolder))
                        rackspaceService.also {
                            RackspaceServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            RackspaceServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    19 -> {
                        val content = provideContext(appComponent.contextHolder)
                        Preconditions.checkNotNullFromProvides(content)
                        val appDatabase2 = Room.databaseBuilder(
                            content,
                            AppDatabase::class.java, "OfflineMapsDB"
                        ).build()
                        // The DAO comes from the OfflineMapsDB file, which is separate from id 6's
                        // TrialCheckList file.
                        appDatabase2.offlineMapDao()
                    }
                    20 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // The UpdateServiceFactory product is what AppComponent2's syncService
                        // field caches.
                        val updateService = UpdateServiceFactory.newInstance(provideContext(contentHolder))
                        updateService.also {
                            UpdateServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            UpdateServiceMembersInjector.injectRealmManager(it, appComponent.openRealm())
                            UpdateServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    21 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        HarvestReportHelper(provideContext(contentHolder))
                            .apply {
                                dataManager = appComponent.dataManager.get() as AppDataManager
                                preferences = appComponent.brazeHelper.get() as BrazeTracker
                                // The result is not stored, but the call still builds the API
                                // client (id 9) on first use before this helper is returned.
                                appComponent.apiService.get()
                                reportService = appComponent.gameCheckService.get() as GameCheckService
                                utilities = appComponent.utilities.get() as LicenseUtils
                            }
                    }
                    22 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // The DataServiceFactory product receives only the data manager and is
                        // cached as notificationService.
                        val biometricService = DataServiceFactory.newInstance(provideContext(contentHolder))
                        biometricService.also {
                            DataManagerMembersInjectorFactory.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    23 -> {
                        // Built without a Context; it needs only the API client and the data
                        // manager.
                        val syncCoordinator = SyncCoordinatorFactory.newInstance()
                        syncCoordinator.also {
                            SyncCoordinatorMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                            SyncCoordinatorMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                        }
                    }
                    24 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        ImagePicker(provideContext(contentHolder))
                            .apply {
                                utilities = appComponent.utilities.get() as LicenseUtils
                                // locationCache (id 25) is built first if needed and shared with
                                // any other reader of that field.
                                locationCache = appComponent.locationCache.get() as LocationCache
                            }
                    }
                    25 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // The Context is assigned after the no-argument constructor has run,
                        // rather than being passed in.
                        LocationCache()
                            .apply { context = provideContext(contentHolder) }
                    }
                    26 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // The solar-lunar service is cached as weatherService and needs the data
                        // manager and the API client.
                        val solarLunarService = SolarLunarServiceFactory.newInstance(provideContext(contentHolder))
                        solarLunarService.also {
                            SolarLunarServiceMembersInjector.injectDataManager(it, appComponent.dataManager.get() as AppDataManager)
                            SolarLunarServiceMembersInjector.injectApiService(it, appComponent.apiService.get() as ApiClientFactory)
                        }
                    }
                    27 -> {
                        val contentHolder = appComponent.contextHolder
                        Preconditions.checkNotNullFromProvides(provideContext(contentHolder))
                        // A new Geocoder on the application Context; AppComponent2's DoubleCheck
                        // wrapper keeps one per component.
                        Geocoder(provideContext(contentHolder))
                    }
                    else -> throw AssertionError(id)
                }
            }
        }

    }

}
