/*
 * Shared base for the app's page view models: an error message holder, the services that pages
 * use, and a config read once through the data manager.
 */
package com.talderix.gooutdoors.modules.other.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.utilities.LicenseUtils

open class GoOutdoorsBaseViewModel: ViewModel() {
    val errorMessage = MutableLiveData<String>()
    /**
     * Every lateinit service must be assigned by whoever creates the view model before it is read;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataManager: AppDataManager
    lateinit var licenseService: LicenseService
    lateinit var apiClientFactory: ApiClientFactory
    lateinit var encryptionService: EncryptionService
    lateinit var utilities: LicenseUtils
    lateinit var gameCheckService: GameCheckService
    lateinit var keyDateService: KeyDateService
    lateinit var realmManager: RealmManager
    /**
     * On first read this calls dataManager.getConfigFromOnline(), so dataManager must already be
     * set. The lazy keeps the first result, even null, for the view model's life.
     */
    val config: Config? by lazy { dataManager.getConfigFromOnline().config }

}
