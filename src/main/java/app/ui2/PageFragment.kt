/*
 * Base for page screens that binds a Hilt component to the fragment, wraps its context and fills a
 * wide set of service, Realm and analytics fields once on attach. onCreate then reads an auth
 * header name, a customer id and a Page from the arguments, and hooks the sync service to the
 * activity's sync bar. onCreate uses injected fields, so attach must come first. setPage writes
 * into the arguments, and the page field that getPage returns is only filled from them in
 * onCreate.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import app.callbacks4.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import app.navigation.PageHost
import app.session.SessionState
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Page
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
import com.talderix.gooutdoors.views.SyncBarView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.Preconditions

public abstract class PageFragment() : Fragment(), PageHost, GeneratedComponentManager<Any> {
    var componentContext: FragmentContextWrapper? = null
    /**
     * Set from the Hilt flag check in initComponentContext; when true, getContext returns the
     * wrapper even with no plain context.
     */
    var contextReady = false
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentLock = Any()

    /**
     * Both onAttach overloads call injectDependencies, and this flag limits injection to the first
     * call.
     */
    var injected = false

    lateinit var dataSyncService: SyncService

    lateinit var dataManager: AppDataManager

    lateinit var apiService: ApiClientFactory

    lateinit var licenseService: LicenseService

    lateinit var encryptionService: EncryptionService

    lateinit var biometricService: BiometricService

    lateinit var deviceService: GameCheckService

    lateinit var settingsService: OfflineWmaSyncService

    lateinit var utilities: LicenseUtils

    lateinit var realmManager: RealmManager

    lateinit var brazeManager: TealiumHelper
    lateinit var brazeHelper: BrazeTracker

    /**
     * Read from the MainActivity host on first access and then cached. It throws if the fragment
     * is unattached or the host is another activity.
     */
    val config: Config by lazy {
        (requireActivity() as MainActivity).config
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectDependencies()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A wrapper from an earlier attach must belong to this same activity, so reattaching a
        // kept instance elsewhere fails this check.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectDependencies()
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field creates exactly one manager, on first use.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    @JvmField
    var customerId: Int? = null
    @JvmField
    var page: Page? = null
    /**
     * A null page is ignored. Otherwise the page is stored only in the arguments, and a bundle is
     * created if none exists. The page field is not touched here, so getPage reflects the new page
     * only after onCreate reads it back.
     */
    final override fun setPage(page: Page?) {
        if (page != null) {
            if (this.arguments == null) {
                this.arguments = Bundle()
            }
            this.arguments?.putParcelable("page", page)
        }
    }

    final override fun getPage(): Page? = page

    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A header name in the arguments overwrites the one on the shared API client factory. This
        // needs apiService, which injection sets during onAttach.
        arguments?.getString("authHeader")?.let {
            apiService.authHeaderName = it
        }
        // Clears the cached session customer before remembering the id for this page.
        arguments?.getInt("customerId")?.let {
            SessionState.customer = null
            customerId = it
        }
        arguments?.let {
            // From UPSIDE_DOWN_CAKE (API 34) the typed getParcelable is used. Older versions use
            // the untyped call with a safe cast, which yields null for any other type. A null
            // result leaves the page field unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable("page", Page::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                it.getParcelable("page") as? Page
            }?.let { parcelable ->
                page = parcelable
            }
        }
        // Runs before the superclass onCreate and requires the host to be a MainActivity.
        dataSyncService.syncBarView = (activity as MainActivity).findViewById<SyncBarView>(R.id.sync_bar)
        super.onCreate(savedInstanceState)
    }
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val cloned = super.onGetLayoutInflater(bundle)
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this))
    }

    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    open fun injectDependencies() {
        if (!this.injected) {
            this.injected = true

            // Throws ClassCastException unless the component is the FragmentComponent.
            val app = generatedComponent() as FragmentComponent
            // Each provider's result is cast to its field's concrete type. The Realm manager comes
            // from openRealm instead of a provider.
            app.singletonComponent.also {
                dataSyncService = it.dataSyncService.get() as SyncService
                dataManager = it.dataManager.get() as AppDataManager
                apiService = it.apiService.get() as ApiClientFactory
                licenseService = it.cacheManager.get() as LicenseService
                encryptionService = it.encryptionService.get() as EncryptionService
                biometricService = it.notificationService.get() as BiometricService
                deviceService = it.gameCheckService.get() as GameCheckService
                settingsService = it.liveTrackingService.get() as OfflineWmaSyncService
                utilities = it.utilities.get() as LicenseUtils
                realmManager = it.openRealm()

                brazeManager = it.tealiumHelper.get() as TealiumHelper
                brazeHelper = it.brazeHelper.get() as BrazeTracker
            }
        }
    }
}
