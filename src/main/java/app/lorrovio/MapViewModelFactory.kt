/*
 * Builds a MapCategoryViewModel for the given category index and fills its service fields from the
 * component's singletonComponent providers. Each provider's value is cast to the type the field
 * expects. The requested modelClass is not checked, and the result is cast to T unconditionally.
 */
package app.lorrovio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.utilities.LicenseUtils

import app.callbacks4.FragmentComponent

class MapViewModelFactory(
    val appComponent: FragmentComponent,
    val categoryIndex: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MapCategoryViewModel(categoryIndex).apply {
            // Each get() call below reads from this single component.
            val appComponentTwo = appComponent.singletonComponent
            dataManager = appComponentTwo.dataManager.get() as AppDataManager
            licenseService = appComponentTwo.cacheManager.get() as LicenseService
            apiClientFactory = appComponentTwo.apiService.get() as ApiClientFactory
            encryptionService = appComponentTwo.encryptionService.get() as EncryptionService
            utilities = appComponentTwo.utilities.get() as LicenseUtils
            gameCheckService = appComponentTwo.gameCheckService.get() as GameCheckService
            keyDateService = appComponentTwo.feedbackService.get() as KeyDateService
            // openRealm is called on every create, so each view model built here gets its own
            // realm handle from it.
            realmManager = appComponentTwo.openRealm()
        }  as T
    }
}
