package app.customerprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.FragmentComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.RealmManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Bottom sheet with the app's services injected, in the form of app.ui2.BaseFragment.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    var componentContext: FragmentContextWrapper? = null
    var contextReady = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false

    lateinit var dataManager: AppDataManager
    lateinit var licenseService: LicenseService
    lateinit var encryptionService: EncryptionService
    lateinit var realmManager: RealmManager

    /** Needs a MainActivity host; read only after attach. */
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
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectDependencies()
    }

    final override fun generatedComponent(): Any {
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
            val app = generatedComponent() as FragmentComponent
            app.singletonComponent.also {
                dataManager = it.dataManager.get() as AppDataManager
                licenseService = it.cacheManager.get() as LicenseService
                encryptionService = it.encryptionService.get() as EncryptionService
                realmManager = it.openRealm()
            }
        }
    }
}
