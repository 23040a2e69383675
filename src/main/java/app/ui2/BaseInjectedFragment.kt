/*
 * Gives a bottom sheet fragment Hilt injection. The first call to generatedComponent builds a
 * FragmentComponentManager and caches it. The host context is wrapped once, and both getContext
 * and the layout inflater hand out that wrapper instead of the raw context. Each onAttach overload
 * wraps the context and then fills the lateinit fields from the singleton component. The lateinit
 * fields, and config, which reads dataManager on first use, can be used only after onAttach has
 * run.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.analytics.BrazeTracker
import app.callbacks4.FragmentComponent
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.BiometricService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions

/**
 * Base class for Hilt-injected fragments.
 */
abstract class BaseInjectedFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Set before any field is filled. super.onAttach(context) can itself call onAttach(Activity),
     * so one attach reaches injectDependencies twice, and the second call must do nothing.
     */
    var componentInjected = false
    var componentManager: ViewComponentManager.FragmentContextWrapper? = null
    val lock = Any()
    /**
     * Taken from FragmentGetContextFix. When true, getContext keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    var hasCachedContext = false

    /**
     * The clone is bound to this fragment, so views inflated here get the fragment component's
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).let {
            it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this))
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads from each creating one.
     */
    final override fun generatedComponent(): Any {
        if (componentRef == null) {
            synchronized(lock) {
                if (componentRef == null) componentRef = FragmentComponentManager(this)
            }
        }
        return componentRef!!.generatedComponent()
    }

    /**
     * Returns null before attach unless the flag was cached; otherwise it returns the component
     * wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasCachedContext) return null
        initContext()
        return componentManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        injectDependencies()
    }

    /**
     * A wrapper from an earlier attach must belong to the activity now attaching, so a retained
     * fragment that is moved to a new activity fails checkState.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = componentManager
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectDependencies()
    }

    /**
     * Hilt view models are built through Hilt's factory, and other view models go to the default
     * factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The wrapper is built only on the first call, from the context present then, so this call
     * must follow super.onAttach.
     */
    fun initContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Volatile so that the unlocked read in generatedComponent sees a manager written inside the
     * lock.
     */
    @Volatile
    var componentRef: FragmentComponentManager? = null

    // --- Fields injected by Hilt as a post-construction step ---
    lateinit var dataManager: AppDataManager
    lateinit var coreService: EncryptionService
    lateinit var apiClientFactory: ApiClientFactory
    lateinit var biometricService: BiometricService
    lateinit var prefs: LicenseUtils
    lateinit var sessionService: RealmManager
    lateinit var repository: BrazeTracker

    /**
     * Lazily resolved configuration.
     */
    val config: Config? by lazy { dataManager.getConfigFromOnline().config }

    /**
     * Performs Hilt field injection.
     *
     * Injection only happens on the first call because of
     * [componentInjected].
     */
    open fun injectDependencies() {
        // The flag is set before the lookup, so a later attach does not repeat a lookup that
        // failed.
        if (!componentInjected) {
            componentInjected = true
            // The cast assumes the generated component is the FragmentComponent.
            val singletonComponent = (generatedComponent() as FragmentComponent).singletonComponent
            singletonComponent.dataSyncService.get() as SyncService
            this.dataManager = singletonComponent.dataManager.get() as AppDataManager
            singletonComponent.cacheManager.get() as LicenseService
            this.coreService = singletonComponent.encryptionService.get() as EncryptionService
            this.apiClientFactory = singletonComponent.apiService.get() as ApiClientFactory
            this.biometricService = singletonComponent.notificationService.get() as BiometricService
            this.prefs = singletonComponent.utilities.get() as LicenseUtils
            this.sessionService = singletonComponent.openRealm()
            this.repository = singletonComponent.brazeHelper.get() as BrazeTracker
        }
    }
}
