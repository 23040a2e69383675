/*
 * Handles taps on the settings screen's test tools by action code, with each code calling into
 * SettingsFragment. Codes cover resetting onboarding records, opening onboarding for the selected
 * page, apply and reset confirmations, a page list dialog, reloading config, syncing selected
 * forms and clearing harvest forms. Longer work runs in the fragment's lifecycleScope, so it is
 * cancelled once the fragment is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestToolsClickListener(val fragment: SettingsFragment,val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                // The toast appears before the reset runs; the reset finishes later in the
                // coroutine.
                Toast.makeText(fragment.requireContext(), "Onboarding Records Reset", Toast.LENGTH_SHORT)
                    .show()
                fragment.lifecycleScope.launch {
                    fragment.clearOnboardingRecordsCoroutine()
                }
            }
            1 -> {
                val pageName = fragment.selectedTitle

                // Nothing opens until a page title is selected; the page passed in is read from
                // the new fragment's own page property.
                if (pageName != null) {
                    val activity = fragment.activity as MainActivity
                    val onboardingFragment = OnboardingFragment()
                    val bundle = Bundle()
                    bundle.putString("id", pageName)
                    bundle.putString("redirectPageName", null)
                    bundle.putParcelable("page", onboardingFragment.page)
                    onboardingFragment.arguments = bundle
                    activity.showOnboardingFragment(onboardingFragment)
                }
            }
            // Both confirmations go through one dialog and differ only by ResetMode.
            2 -> fragment.showConfirmDialog(ResetMode.APPLY)
            3 -> fragment.showConfirmDialog(ResetMode.RESET)
            4 -> {
                // Shown with the child fragment manager, so the dialog belongs to the settings
                // fragment.
                val dialogFragment = PageListFragment()
                dialogFragment.show(fragment.childFragmentManager, "ModulesEnvironmentDialogFragment")
            }
            5 -> {
                (fragment.activity as MainActivity).startDataLoad()
                // This runs off the main thread; the settings are redrawn and the loading ends on
                // the main thread once the config is loaded.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    loadConfigAction(fragment)
                    withContext(Dispatchers.Main) {
                        fragment.setupEnvironmentSpinner()
                        fragment.setupGameCheckForms()
                        (fragment.activity as MainActivity).stopDataLoad()
                    }
                }
            }
            6 -> {
                if (fragment.forms.isNotEmpty()) {
                    // Syncs the selected forms for every stored customer id; the tag is shared
                    // with syncTestTools.
                    fragment.dataSyncService.syncItemsOnRequest(
                        fragment.forms, fragment.dataManager.getCustomers().customerList.map { it.id }, true,"APIWorker_TestToolsFragTag")
                }else
                    Toast.makeText(fragment.requireContext(), "No Modules Selected", Toast.LENGTH_SHORT)
                        .show()
            }
            else -> {
                // Clearing runs only when modules are chosen; otherwise a toast is shown.
                if (fragment.modules.isNotEmpty()) {
                    // The selected forms are deleted on the Default dispatcher.
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                       clearHarvestForms(fragment)
                    }
                }else
                    Toast.makeText(fragment.requireContext(), "No Forms Selected", Toast.LENGTH_SHORT)
                        .show()
            }
        }
    }
}
