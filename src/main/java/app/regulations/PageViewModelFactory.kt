/*
 * Builds a `PageViewModel` for the given page and position, then fills its service fields from the
 * fragment component's singleton graph and opens a realm for it. The requested model class is not
 * consulted: the result is always a `PageViewModel`, unchecked-cast to `T`.
 */
package app.regulations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.FragmentComponent
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.utilities.LicenseUtils

class PageViewModelFactory(
    private val component: FragmentComponent,
    private val page: Page?,
    private val position: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelInstance = PageViewModel(page, position)
        val singleton = component.singletonComponent

        // Each provider result is cast to a concrete type. A provider returning any other type
        // throws `ClassCastException` here, before the model is handed out, so the fields must be
        // assigned in this block before the model is used.
        viewModelInstance.apply {
            dataManager = singleton.dataManager.get() as AppDataManager
            licenseService = singleton.cacheManager.get() as LicenseService
            apiClientFactory = singleton.apiService.get() as ApiClientFactory
            encryptionService = singleton.encryptionService.get() as EncryptionService
            utilities = singleton.utilities.get() as LicenseUtils
            gameCheckService = singleton.gameCheckService.get() as GameCheckService
            keyDateService = singleton.feedbackService.get() as KeyDateService
            // A realm is opened for every model this factory creates.
            realmManager = singleton.openRealm()
        }
        
        return viewModelInstance as T
    }
}
