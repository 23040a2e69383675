package app.harvest

import android.app.Application
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D4/D7: a saved, unfinished report (the resume prompt, the post-report follow-up) reopens its own form with its answers. */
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
}
