/*
 * Checks the customer lookup fields before going on. Invalid input shows the lookup view's errors
 * in a dialog and stays on the page. Valid input passes the lookup's exempt credentials as the
 * "exemptReportingInfo" argument to a HarvestReportFragment, and the activity then shows it under
 * the exempt harvest page's config entry.
 */
package app.exempt.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FragmentExemptReportBinding
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R

/**
 * The exempt hunter's login: last name, date of birth and the third identifier. Continue opens
 * the exempt harvest report page for those credentials.
 */
class HunterLoginFormFragment : BaseFragment() {
    private lateinit var binding: FragmentExemptReportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exempt_report, container, false)
        // The label is set in code, so it replaces whatever text the layout gives the button.
        binding.button2.text = "Continue"
        binding.button2.setOnClickListener { submit() }
        return binding.root
    }

    private fun submit() {
        val activity = activity as MainActivity
        val lookup = binding.customerLookupView1
        // canSubmit is checked first, so exemptCredentials is only read from a lookup that passed
        // its own checks.
        if (!lookup.canSubmit()) {
            activity.showErrorDialog("Sorry", lookup.errors, false)
            return
        }
        // The entry matches on either its name or its page class; when none matches, page is null
        // and is handed to changeFragment as null.
        val page = config.pages.firstOrNull { it.name == "GoOutdoorsExemptHarvestPage" || it.pageClass == "GoOutdoorsExemptHarvestPage" }
        val fragment = HarvestReportFragment().apply {
            arguments = Bundle().apply { putParcelable("exemptReportingInfo", lookup.exemptCredentials) }
        }
        activity.changeFragment(fragment, page, true)
    }
}
