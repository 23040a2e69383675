/*
 * Parses a small config covering each top-level section with AppUtils.createGson, then checks one
 * value from each section. This shows that the JSON names and nesting match the model fields the
 * app reads.
 */
package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The configuration file (assets/config.json or the config store) read with the app's Gson. */
class ConfigParsingTest {

    /**
     * Everything sits under a "config" object, which is how AppConfig.config gets filled; each
     * array holds a single element so that single() can check it.
     */
    private val json = """
        {"config": {
          "urls": {"baseUrl": "http://127.0.0.1:8089/"},
          "module": [{"moduleId": "HarvestLimits", "type": "OnApplicationLaunch", "attempts": 3}],
          "generalSettings": {"showPassword": true,
            "environments": [{"title": "UAT", "urlPrefix": "uat", "testModeBannerText": "UAT environment"}]},
          "goOutdoorsGameCheckSettings": {"feralSwineTransportFormID": 102},
          "pages": [{"name": "Home", "pageClass": "GoOutdoorsHomePage", "type": 0, "title": "Home"}],
          "tabItems": [{"page": "Home", "title": "Home", "isHidden": false}],
          "tideStations": [{"id": "9410170", "name": "Harbor Point", "latitude": 32.71, "longitude": -117.17}]
        }}
    """.trimIndent()

    @Test
    fun configJsonParsesIntoConfig() {
        val appConfig = AppUtils.createGson().fromJson(json, AppConfig::class.java)
        val config = appConfig.config!!

        assertEquals("http://127.0.0.1:8089/", config.urls?.baseUrl)
        // The string HarvestLimits must map to the enum constant of the same name.
        assertEquals(ModuleId.HarvestLimits, config.module.single().moduleId)
        assertEquals(3, config.module.single().attempts)
        // The environments array becomes a list inside generalSettings.
        assertEquals("uat", config.generalSettings?.environments?.single()?.urlPrefix)
        assertEquals(102, config.goOutdoorsGameCheckSettings?.feralSwineTransportFormID)
        assertEquals("GoOutdoorsHomePage", config.pages.single().pageClass)
        assertEquals("Home", config.tabItems.single().page)
        // isHidden is given as false explicitly, so this checks that the flag is read rather than
        // left at its default.
        assertFalse(config.tabItems.single().isHidden)
        assertEquals("Harbor Point", config.tideStations.single().name)
    }
}
