/*
 * Holds the services that the PDF screens share and lazily builds one Hilt component manager per
 * fragment. The services stay unset until a subclass's injectDependencies fills them. config
 * checks that dataManager is set, so reading it early gives null; reading any other field early
 * throws. generatedComponent creates the manager once under a lock and then hands off to it.
 */
package app.ui2

import androidx.fragment.app.Fragment
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.BiometricService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.OfflineWmaSyncService
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.LicenseUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the PDF screens (viewer, form, settings): the services their Hilt bases
 * (InjectablePdf*Activity) fill in on attach, and the app config read through the data manager.
 */
abstract class BasePdfFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Reading any of these lateinit fields before injectDependencies has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncService: SyncService
    lateinit var dataManager: AppDataManager
    lateinit var apiClientFactory: ApiClientFactory
    lateinit var licenseService: LicenseService
    lateinit var encryptionService: EncryptionService
    lateinit var biometricService: BiometricService
    lateinit var gameCheckService: GameCheckService
    lateinit var offlineWmaSyncService: OfflineWmaSyncService
    lateinit var licenseUtils: LicenseUtils
    lateinit var realm: RealmManager
    lateinit var tealiumHelper: TealiumHelper
    lateinit var brazeTracker: BrazeTracker

    /**
     * Volatile, so a thread that sees a non-null manager outside the lock also sees it fully
     * built.
     */
    @Volatile
    private var fragmentComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /** Null until the data manager is injected or when no config was stored. */
    val config: Config?
        get() = if (::dataManager.isInitialized) dataManager.getConfigFromOnline().config else null

    /**
     * Subclasses assign the lateinit services here; until it runs, config is null and the services
     * cannot be used.
     */
    abstract fun injectDependencies()

    final override fun generatedComponent(): Any {
        // Double-checked: the outer check skips the lock once the manager exists, and the inner
        // check stops two racing threads from each creating one.
        if (fragmentComponentManager == null) {
            synchronized(componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = FragmentComponentManager(this)
                }
            }
        }
        // The !! holds because the branch above always leaves the field non-null and nothing here
        // clears it.
        return fragmentComponentManager!!.generatedComponent()
    }
}
