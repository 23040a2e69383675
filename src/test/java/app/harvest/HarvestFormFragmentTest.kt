package app.harvest

import android.app.Application
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A saved, unfinished report (the resume prompt, the post-report follow-up) reopens its own form with its answers; the feedback page opens its form as feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HarvestFormFragmentTest {

    @Test
    fun aResumedReportOpensItsFormWithItsSavedRecord() {
        val record = SaveHarvestRecordRequest().apply { formId = 101 }
        val page = Page("GoOutdoorsHarvestForm", "Harvest Report").apply {
            pageClass = "GoOutdoorsHarvestForm"
            resumeForm = record
        }
        val screen = MainActivity.screenFor(page) as HarvestFormFragment
        assertEquals(101, screen.requireArguments().getInt("form"))
        assertEquals(record.id.toString(), screen.requireArguments().getString("resumeSubmissionId"))
    }

    /** The config's UserFeedback page (the side menu's Send Feedback) opens its form as the feedback form. */
    @Test
    fun theFeedbackPageOpensItsFormAsFeedback() {
        val appConfig = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        val page = appConfig.config!!.pages.first { it.name == "UserFeedback" }
        val screen = MainActivity.screenFor(page) as HarvestFormFragment
        assertEquals(page.parameters!!.formID, screen.requireArguments().getInt("form"))
        assertTrue(screen.requireArguments().getBoolean("isFeedback"))
    }
}
