/*
 * Builds an application whose data manager holds a config that skips in-app messages of type
 * Survey, then passes InAppMessageFilter slide-up messages with and without a MessageType extra. A
 * type that matches a skipped one, ignoring case, is discarded; any other type, or no type at all,
 * is displayed now.
 */
package app.callbacks4

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.InAppMessageOperation
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.GeneralSetting
import com.talderix.gooutdoors.services.dataManagerHolding
import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class InAppMessageFilterTest {
    @Test
    fun `messages of a type the config skips are discarded, whatever their case, and others shown`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val online = AppConfig().apply {
            // realmListOf gives the RealmList that skipInAppMessaging is assigned here.
            config = Config().apply { generalSettings = GeneralSetting().apply { skipInAppMessaging = realmListOf("Survey") } }
        }
        val filter = InAppMessageFilter(MainApplication().apply { dataManager = dataManagerHolding(context, online) })
        // A null type leaves extras unset, as for a message sent without a MessageType.
        fun message(type: String?) = InAppMessageSlideup().apply { if (type != null) extras = mapOf("MessageType" to type) }

        // SURVEY differs from the configured Survey only in case, and is still discarded.
        assertEquals(InAppMessageOperation.DISCARD, filter.beforeInAppMessageDisplayed(message("SURVEY")))
        assertEquals(InAppMessageOperation.DISPLAY_NOW, filter.beforeInAppMessageDisplayed(message("Rating")))
        assertEquals(InAppMessageOperation.DISPLAY_NOW, filter.beforeInAppMessageDisplayed(message(null)))
    }
}
