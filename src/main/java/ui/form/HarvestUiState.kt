package ui.form

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.HarvestFormState

/**
 * The state of the harvest form page that the activity keeps across its fragments: the form page
 * shown, the customer the report is for, and the submit progress and outcome.
 */
class HarvestUiState : ViewModel() {
    /** The form page shown (0 is the first). */
    val pageNumber = MutableLiveData(0)

    /** The valueId of the customer chosen in the customer picker. */
    val preselectedValueId = MutableLiveData<String?>()

    val isLoading = MutableLiveData(false)

    /** True once the form was loaded into this state. */
    var isLoaded = false

    /** Error text of a refused submission. */
    val errorLiveData = OutcomeLiveData<String?>()

    /** True when a submission went through and the form page can close. */
    val successLiveData = OutcomeLiveData<Boolean>()

    /** A submission that needs confirming: (a problem to report, its message). */
    val confirmLiveData = OutcomeLiveData<Pair<Boolean, String?>>()

    /** The customer picker's entries, mirrored into the activity's navigation state. */
    val stateValues = MutableLiveData<List<CodeTableValue>>()

    /** The customer chosen in the customer picker. */
    val selectedCustomerId = MutableLiveData<Int?>()

    /** True while a report is being sent. */
    val isSubmitting = MutableLiveData(false)

    /** True when sending failed and the user is to be told. */
    val submissionFailed = MutableLiveData(false)

    /** The id of the report just sent, until its follow-up ran. */
    val submittedRecordId = MutableLiveData<String?>()

    /** The server's answer to a report, until it was handled. */
    val formState = MutableLiveData<HarvestFormState?>()

    /** The customer whose data is synced again after a report. */
    val syncItems = MutableLiveData<Int?>()

    /** True shows the page's secondary view below the form. */
    var showSecondaryView = false

    /**
     * The outcome of one submission: a form page observing it hears only what is set after the page
     * began to observe, so a new page does not act on (close on) the outcome of the one before.
     */
    class OutcomeLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val since = version
            super.observe(owner) { if (version > since) observer.onChanged(it) }
        }
    }
}
