/*
 * Checks three behaviours of AppEnvironment. The first is how constructWebPageUrl rewrites a url's
 * host for the chosen environment. The second is how Urls.getDefaultAppEnvironment picks an
 * environment from the base url. The third is that toJson and fromJson read a stored choice back.
 * The test and staging fixtures are shared by all three tests.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of the test tools' environment switch: which environment is the default, and where it sends the app. */
class AppEnvironmentTest {

    /**
     * An empty prefix marks the environment that leaves urls untouched.
     */
    private val test = AppEnvironment().apply { title = "Test"; urlPrefix = "" }
    private val staging = AppEnvironment().apply { title = "Staging"; urlPrefix = "staging"; testModeBannerText = "Staging environment" }

    @Test
    fun theChosenEnvironmentMovesEachUrlToItsHost() {
        // With no list of known prefixes, the first host label (www) is replaced by the prefix.
        assertEquals("https://staging.example.gov/api/", staging.constructWebPageUrl("https://www.example.gov/api/", null))
        // A first label that appears in the given list (uat) is treated as another environment's
        // prefix and replaced.
        assertEquals("https://staging.example.gov/x", staging.constructWebPageUrl("https://uat.example.gov/x", listOf("uat")))
        // A label that is not in the list (api) is kept, and the prefix is added before it.
        assertEquals("https://staging.api.example.gov/x", staging.constructWebPageUrl("https://api.example.gov/x", listOf("uat")))
        // The default environment has no prefix and leaves the url alone.
        assertEquals("https://www.example.gov/x", test.constructWebPageUrl("https://www.example.gov/x", null))
    }

    @Test
    fun theDefaultIsTheEnvironmentOfTheBaseHostElseTheFirst() {
        val config = Config().apply {
            generalSettings = GeneralSetting().apply { environments = realmListOf(test, staging) }
        }
        // The staging base host picks staging; the www host matches neither prefix and falls back
        // to the first environment, test.
        assertEquals(staging, Urls().apply { baseUrl = "https://staging.example.gov/" }.getDefaultAppEnvironment(config))
        assertEquals(test, Urls().apply { baseUrl = "https://www.example.gov/" }.getDefaultAppEnvironment(config))
        // A config with no environments gives null rather than throwing.
        assertNull(Urls().apply { baseUrl = "https://www.example.gov/" }.getDefaultAppEnvironment(Config()))
    }

    @Test
    fun theStoredChoiceReadsBackAndAnythingElseReadsAsNone() {
        // The round trip must keep equality and every field, including the banner text.
        val stored = AppEnvironment.fromJson(staging.toJson())
        assertEquals(staging, stored)
        assertEquals("Staging environment", stored?.testModeBannerText)
        // Text that is not an environment reads as null rather than throwing.
        assertNull(AppEnvironment.fromJson("not an environment"))
    }
}
