/*
 * Shows HarvestConfirmationPageFragment as a dialog over a bare FragmentActivity, with its
 * HarvestConfirmationDialogViewModel scoped to that activity. The test sets the form's
 * confirmation message and the confirmation number on the model, shows the page, reads the text it
 * built and taps Done. It then checks what confirmLiveData delivers both to an observer that was
 * already waiting and to one added later. The main looper is idled after showing the dialog and
 * after the click, so the dialog exists and posted values reach observers before they are read.
 */
package app.harvest

import android.app.Application
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormType
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A sent report's confirmation page shows the server's confirmation number; Done answers the form once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HarvestConfirmationPageFragmentTest {

    @Test
    fun theConfirmationNumberIsShownAndDoneIsHeardOnlyByAFormAlreadyWaiting() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With activity scope, every ViewModelProvider(activity) lookup of this class returns this
        // same instance.
        val viewModel = ViewModelProvider(activity)[HarvestConfirmationDialogViewModel::class.java]
        viewModel.form = FormInformation().apply { formType = FormType().apply { confirmationMsg = "Your deer harvest report was received." } }
        val answers = mutableListOf<Boolean>()
        viewModel.confirmLiveData.observe(activity) { answers.add(it) }

        // The number is set before the page is shown. The expected text is the form's
        // confirmationMsg, a newline, then "Confirmation Number: " followed by this value.
        viewModel.setConfirmMessageCid("GC100001")
        val page = HarvestConfirmationPageFragment().apply { arguments = bundleOf("sent" to true) }.also { it.show(activity.supportFragmentManager, "confirmation") }
        ShadowLooper.idleMainLooper()
        // dialog is only non-null once the show transaction has run, which is why the looper is
        // idled first.
        val root = page.dialog!!.window!!.decorView
        assertEquals("Your deer harvest report was received.\nConfirmation Number: GC100001", root.findViewById<TextView>(R.id.textView1).text.toString())
        root.findViewById<TextView>(R.id.button4).performClick()
        ShadowLooper.idleMainLooper()

        // Exactly one true means the Done click gave the waiting observer a single answer.
        assertEquals(listOf(true), answers)
        // The next form to open does not hear this answer (it would close at once).
        val later = mutableListOf<Boolean>()
        viewModel.confirmLiveData.observe(activity) { later.add(it) }
        // The activity is resumed, so a plain LiveData would hand its latest value to this new
        // observer at once; the empty list shows the answer is not replayed.
        assertEquals(emptyList<Boolean>(), later)
    }
}
