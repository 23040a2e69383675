/*
 * Inflates the violation page layout through data binding against a view model fed from the
 * bundled config asset, binds position 1, then checks the title shown and the value a click writes
 * into the view model's reportNotes. The config is read by a path relative to the working
 * directory, so the test only finds it when run from the module folder.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel
import com.talderix.gooutdoors.services.dataManagerHolding
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A row of the violation page shows a contact method of the config, and a tap on it hands its number or address to the page (ContactFragment calls or writes). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportWildBindingTest {

    @Test
    fun aTapOnAContactRowHandsOnItsAddress() {
        val context = RuntimeEnvironment.getApplication()
        val config = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        val viewModel = ReportWildViewModel().apply { dataManager = dataManagerHolding(context, config) }
        val row: ReportWildBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_report_wildlife_violation, null, false)
        row.viewModel = viewModel
        row.position = 1
        // invalidateAll marks every binding dirty and executePendingBindings applies them at once,
        // so the views hold the position-1 values before the asserts without waiting for a frame.
        row.invalidateAll()
        row.executePendingBindings()

        assertEquals("Email a wildlife officer", row.titleView.text.toString())
        row.dataView.performClick()
        assertEquals("violations@example.org", viewModel.reportNotes.value)
    }
}
