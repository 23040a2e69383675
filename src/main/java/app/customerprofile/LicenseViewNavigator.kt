package app.customerprofile

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.binding.FragmentLicenseViewBinding
import com.bumptech.glide.c_2
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Report

/**
 * The licence screen's destinations (R.id.action_licenseViewFragment_to_*), opened the way the
 * rest of the app opens screens: the customer's action sheet, the licensing site (view profile,
 * auto renew) through [ProfileButtonListener], and the customer's stored report as a PDF page.
 */
class LicenseViewNavigator(private val fragment: LicenseViewFragment) {

    fun navigate(destination: Int, args: Bundle? = null) {
        val action = when (destination) {
            R.id.action_licenseViewFragment_to_customerProfileDashboardFragment,
            R.id.customerProfileDashboardFragment -> ProfileButtonListener.BUTTON_EDIT_PROFILE
            R.id.action_licenseViewFragment_to_editLicenseFragment -> ProfileButtonListener.BUTTON_SYNC
            R.id.action_licenseViewFragment_to_viewProfileFragment -> ProfileButtonListener.BUTTON_VIEW_IN_LICENSES
            R.id.action_licenseViewFragment_to_fragmentReport, R.id.reportFormFragment -> {
                reportOf(args)?.let { showReport(it) }
                return
            }
            // action_licenseViewFragment_to_searchLicenseFrag: the auto-renew settings.
            else -> ProfileButtonListener.BUTTON_VIEW_IN_LICENSES + 1
        }
        ProfileButtonListener(fragment, action).onClick(fragment.requireView())
    }

    @Suppress("DEPRECATION")
    private fun reportOf(args: Bundle?): Report? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args?.getParcelable("report", Report::class.java)
        else args?.getParcelable("report") as? Report

    /** The selected customer's stored report (reportName) as a PDF page; its error text when none is stored. */
    private fun showReport(report: Report) {
        val path = fragment.dataManager.getCustomerReportsRecordPath(fragment.viewModel.selectedIndex, report.reportName)
        if (path == null) {
            Toast.makeText(fragment.context, report.error, Toast.LENGTH_SHORT).show()
            return
        }
        val page = Page().apply {
            pageClass = "PdfDetailPage"
            title = report.buttonTitle
            type = 2
        }
        (fragment.activity as MainActivity).changeFragment(c_2.n(path, false, true), page, true)
    }
}

/** The licence screen's navigation actions that carry no arguments. */
class LicenseViewFragmentDirections private constructor() {
    companion object {
        fun actionLicenseViewFragmentToSearchLicenseFrag(): Int = R.id.action_licenseViewFragment_to_searchLicenseFrag
    }
}

/** The licence header's edit controls (the profile and licence buttons), shown or hidden together. */
class LicenseHeader(private val binding: FragmentLicenseViewBinding) {
    var visEdit: Int
        get() = binding.profileButton.visibility
        set(value) {
            binding.profileButton.visibility = value
            binding.licenseButton.visibility = value
        }
}

val FragmentLicenseViewBinding.licenseHeader: LicenseHeader
    get() = LicenseHeader(this)
