package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The app's remote configuration, stored inside [AppConfig]. Each block is read by the screens
 * named after it.
 */
class Config : EmbeddedRealmObject {
    var pages: RealmList<Page> = realmListOf()
    var tabItems: RealmList<TabItem> = realmListOf()
    var sideItems: RealmList<TabItem> = realmListOf()
    var module: RealmList<Module> = realmListOf()
    var customerSpecificModules: RealmList<Module> = realmListOf()
    var generalSettings: GeneralSetting? = null
    var goOutdoorsGameCheckSettings: GoOutdoorsGameCheckSettings? = null
    var goOutdoorsLicenseSettings: GoOutdoorsLicenseSettings? = null
    var wmaEventsSettings: WMAEventsSettings? = null
    var goOutdoorsHomePage: GoOutdoorsHomePage? = null
    var goOutdoorsGISMapSettings: GoOutdoorsGISMapSettings? = null
    var urls: Urls? = null
    var reservations: Reservations? = null
    var reportViolation: ReportViolation? = null
    var handbooks: Handbooks? = null
    var huntOptionsDeviationsSettings: HuntOptionsDeviationsSettings? = null
    var onboarding: Onboarding? = null
    var pickerLists: PickerLists? = null
    var tideStations: RealmList<MapPin> = realmListOf()
    var seaStations: RealmList<MapPin> = realmListOf()

    /** The configured modules as spinner values, text and value both the module id. */
    val moduleNamesAsCodeTableValues: List<CodeTableValue>?
        get() = module.map { CodeTableValue(it.moduleId.name, it.moduleId.name) }.ifEmpty { null }

    /**
     * The form ids to download: the ids the server lists as available, plus the forms the
     * game-check settings name (feral swine transport, CD map and exempt hunter forms).
     */
    fun getAllFormIdsToSync(dataManager: AppDataManager): Set<Int> {
        val ids = LinkedHashSet<Int>()
        dataManager.getAvailableFormIDs()?.let { ids.addAll(it) }
        goOutdoorsGameCheckSettings?.let { settings ->
            if (settings.feralSwineTransportFormID > 0) ids.add(settings.feralSwineTransportFormID)
            settings.cdMapFormId?.let { ids.add(it) }
            settings.exemptHunterReport?.exemptHunterFormList?.let { ids.addAll(it) }
        }
        return ids
    }
}
