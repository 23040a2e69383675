package app.ui2

import android.app.Application
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.ModuleId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The test tools' choices: what the spinners hand over becomes the sync, delete and onboarding filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionHandlerTest {

    private val fragment = SettingsFragment()

    @Test
    fun chosenModulesBecomeTheSyncFilterAndAnUnknownNameIsSkipped() {
        SelectionHandler(fragment, 3).invoke(listOf(0, 1), "HarvestLimits,NoSuchModule")
        assertEquals(listOf(ModuleId.HarvestLimits), fragment.forms)
        // A new choice replaces the last one.
        SelectionHandler(fragment, 3).invoke(listOf(2), "CustomerReports")
        assertEquals(listOf(ModuleId.CustomerReports), fragment.forms)
    }

    @Test
    fun chosenFormIdsBecomeTheDeleteFilter() {
        SelectionHandler(fragment, 0).invoke(listOf(0, 1), "101,x,102")
        assertEquals(listOf(101, 102), fragment.modules)
        // The spinner hands over the whole new choice: a form taken off it is no longer deleted.
        SelectionHandler(fragment, 0).invoke(listOf(1), "102")
        assertEquals(listOf(102), fragment.modules)
    }

    @Test
    fun theChosenSequenceIsTheOneTheOnboardingButtonStarts() {
        SelectionHandler(fragment, 2).invoke(CodeTableValue("RegulationsIntro", "RegulationsIntro"), "RegulationsIntro")
        assertEquals("RegulationsIntro", fragment.selectedTitle)
        // A choice without a value (the prompt entry of a list) changes nothing.
        SelectionHandler(fragment, 2).invoke(null, null)
        assertEquals("RegulationsIntro", fragment.selectedTitle)
    }
}
