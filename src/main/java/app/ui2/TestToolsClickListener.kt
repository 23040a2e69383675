package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A single listener class serves every test-tools button. The action code picks the behaviour, and
 * any code above 6 falls through to deleting module responses.
 */
class TestToolsClickListener(val fragment: SettingsFragment,val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                Toast.makeText(fragment.requireContext(), "Onboarding Records Reset", Toast.LENGTH_SHORT)
                    .show()
                // The toast shows at once, but the record is cleared later in the fragment's
                // lifecycle scope. If the fragment is destroyed first, the clear is cancelled.
                fragment.lifecycleScope.launch {
                    fragment.dataManager.clearOnboardingRecord()
                }
            }
            1 -> {
                val pageName = fragment.selectedTitle

                // Nothing opens when no title is selected.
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
            2 -> fragment.showConfirmDialog(ResetMode.APPLY)
            3 -> fragment.showConfirmDialog(ResetMode.RESET)
            4 -> {
                val dialogFragment = PageListFragment()
                dialogFragment.show(fragment.childFragmentManager, "ModulesEnvironmentDialogFragment")
            }
            5 -> {
                (fragment.activity as MainActivity).startDataLoad()
                // This runs off the main thread. The static table loads only after loadConfig
                // completes and only when the config has general settings. Database items are
                // updated and settings redrawn even when the config stayed null.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.syncService.apply {
                        loadConfig().await()
                        if (config.value != null) {
                            invalidateSaveContext()
                            val config1: Config = config.value!!
                            if (config1.generalSettings != null)
                                loadStaticTable(
                                    "APIWorker_TestToolsFragTag", forceUpdate = true, unlockUser = false).await()
                        }
                    }
                    fragment.dataManager.updateDatabaseItems()
                    fragment.redrawSettings()
                    fragment.finishReload()

                }
            }
            6 -> {
                // A sync is requested only for the selected forms, paired with the ids of every
                // customer in the list.
                if (fragment.forms.isNotEmpty()) {
                    fragment.syncService.syncItemsOnRequest(
                        fragment.forms, fragment.dataManager.customers.customerList.map { it.id }, true,"APIWorker_TestToolsFragTag")
                }else
                    Toast.makeText(fragment.requireContext(), "No Modules Selected", Toast.LENGTH_SHORT)
                        .show()
            }
            else -> {
                if (fragment.modules.isNotEmpty()) {
                    // Each selected module's responses are deleted one after another on the
                    // Default dispatcher.
                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                       fragment.modules.forEach { values->
                           fragment.dataManager.deleteModuleResponses(null, values){}
                       }
                    }
                }else
                    Toast.makeText(fragment.requireContext(), "No Forms Selected", Toast.LENGTH_SHORT)
                        .show()
            }
        }
    }
}
