/*
 * Gives dialog fragments their own Hilt component and fills their service fields from the app-wide
 * singleton component when they attach. Each onAttach overload builds a context wrapper tied to
 * this fragment, then runs injection once. getContext and the layout inflater hand out that
 * wrapper instead of the plain host context. The injected fields are lateinit, so nothing may read
 * them before attach.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.OfflineWmaSyncService
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.LicenseUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.Preconditions

public abstract class BaseFragment() : DialogFragment(), GeneratedComponentManager<Any> {

    var componentContext: FragmentContextWrapper? = null
    /**
     * Set from the Hilt flag check in initComponentContext; when true, getContext keeps returning
     * the wrapper even if the plain context is gone.
     */
    var contextReady = false
    /**
     * Volatile so the unlocked first read in generatedComponent sees a manager that another thread
     * has fully published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val componentLock = Any()

    /**
     * Both onAttach overloads call injectDependencies, and this flag makes every call after the
     * first a no-op.
     */
    var injected = false

    lateinit var dataSyncService: SyncService

    lateinit var dataManager: AppDataManager

    lateinit var licenseService: LicenseService

    lateinit var encryptionService: EncryptionService

    lateinit var settingsService: OfflineWmaSyncService

    lateinit var utilities: LicenseUtils

    /**
     * Resolved on first access and then cached. It needs an attached host that is a MainActivity,
     * or requireActivity or the cast throws.
     */
    val config: Config by lazy {
        (requireActivity() as MainActivity).getAppSettings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectDependencies()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A wrapper from an earlier attach must wrap this same activity, so attaching a kept
        // instance to a different activity fails this state check.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectDependencies()
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking creates one manager per fragment on the first call. The lock is
        // only taken while the manager is still null.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null only while the plain context is absent and the flag is false; otherwise it
        // builds the wrapper if needed and returns it.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val cloned = super.onGetLayoutInflater(bundle)
        // Views inflated through this clone get a context bound to this fragment.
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
            // Each provider's get() result is cast to the concrete class its field expects.
            app.singletonComponent.also {
                dataSyncService = it.dataSyncService.get() as SyncService
                dataManager = it.dataManager.get() as AppDataManager
                it.apiService.get()
                licenseService = it.cacheManager.get() as LicenseService
                encryptionService = it.encryptionService.get() as EncryptionService
                it.notificationService.get()
                settingsService = it.liveTrackingService.get() as OfflineWmaSyncService
                utilities = it.utilities.get() as LicenseUtils
            }
        }
    }

    companion object {
        @JvmStatic
        fun matchDialogWidth(fragment: DialogFragment) {
            // Makes the dialog window full width and content height, and does nothing if the
            // dialog or its window is null.
            fragment.dialog?.window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

    }
}
