package app.regulations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.AppComponent
import app.callbacks4.ServiceLocator
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.ApiService
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.utilities.LicenseUtils

class PageViewModelFactory(
    private val component: ServiceLocator,
    private val page: Page?,
    private val position: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a PageViewModel is always built. Callers must request that class,
     * or the unchecked cast fails where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The parent component must be an AppComponent, otherwise a ClassCastException is thrown.
        val injector = component.parent.component as AppComponent
        val viewModelInstance = PageViewModel(page, position)
        val singleton = injector.singleton

        // Services are assigned after construction, so they are not yet set while PageViewModel
        // initializes.
        viewModelInstance.apply {
            dataManager = singleton.dataManagerProvider.get() as AppDataManager
            licenseService = singleton.licenseServiceProvider.get() as LicenseService
            apiService = singleton.apiServiceProvider.get() as ApiService
            encryptionService = singleton.encryptionServiceProvider.get() as EncryptionService
            utilities = singleton.licenseUtilsProvider.get() as LicenseUtils
            gameCheckService = singleton.gameCheckServiceProvider.get() as GameCheckService
            keyDateService = singleton.keyDateServiceProvider.get() as KeyDateService
            // realmManager is taken directly rather than through a provider.
            realmManager = singleton.realmManager()
        }
        
        return viewModelInstance as T
    }
}
