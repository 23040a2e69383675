package app.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.binding.GroupMemberSearchDialogLayoutBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.CustomerSummary
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The member lookup of the group check-in: finds a license holder by the lookup form and adds
 * the customers found to the group (groupCheckInViewModel) with their check-ins left.
 */
class NotificationFragment : HiltFragment() {
    var groupCheckInViewModel: GroupWMACheckInViewModel? = null
    val isLoading = MutableLiveData(false)
    private var binding: GroupMemberSearchDialogLayoutBinding? = null

    fun requireBinding(): GroupMemberSearchDialogLayoutBinding = binding!!

    fun getAppConfig(): Config? = (activity as? MainActivity)?.config

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<GroupMemberSearchDialogLayoutBinding>(
            inflater, R.layout.group_member_search_dialog_layout, container, false
        )
        binding = view
        view.button2.text = "Search"
        view.button2.setOnClickListener(SubmitClickListener(this, 0))
        view.button3.text = "Cancel"
        view.button3.setOnClickListener(SubmitClickListener(this, 1))
        isLoading.observe(this) { busy ->
            val main = activity as? MainActivity ?: return@observe
            if (busy == true) main.startDataLoad() else main.stopDataLoad()
        }
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        matchDialogWidth(this)
    }

    /**
     * The lookup asks the server for the customers born on dob; without a date of birth nothing
     * matches.
     */
    fun filterCustomersByDob(customers: List<CustomerSummary>, dob: String): List<CustomerSummary> =
        if (dob == "N/A" || dob.isBlank()) emptyList() else customers.filter { it.isIndividual }

    companion object {
        /**
         * Adds the customers found to the group list, each with the WMA check-ins it has left
         * (fetched when online); key is the document number they were found by.
         */
        @JvmStatic
        suspend fun processCustomerSummaries(host: NotificationFragment, summaries: List<CustomerSummary>?, key: String?): List<CustomerRecord> {
            val results = ArrayList<CustomerRecord>()
            val online = withContext(Dispatchers.Main) { (host.activity as? MainActivity)?.isNetworkAvailable() == true }
            // Those found were born on the day the lookup gave.
            val dob = host.binding?.customerLookupView1?.customerLookupRequest?.dob
            for (summary in summaries ?: emptyList()) {
                val available = if (online) {
                    host.settingsService.syncCustomerWMA(summary.customerId)?.second?.eventCheckInsAvailable
                } else null
                val left = available ?: host.dataManager.getCustomerWMAEventAvailableByCID(summary.customerId)?.eventCheckInsAvailable ?: 0
                val name = listOfNotNull(summary.firstName, summary.lastName).joinToString(" ")
                results.add(CustomerRecord(summary.customerId, name, null, false, false, left > 0, null).apply {
                    eligibility = left
                    lastName = summary.lastName
                    dateOfBirth = dob
                    number = key
                })
            }
            withContext(Dispatchers.Main) {
                if (results.isNotEmpty()) host.groupCheckInViewModel?.adapter?.updateWithDiff(results)
            }
            return results
        }
    }
}
