/*
 * Fetches the config with the true flag on the calling dispatcher and stores it on the activity.
 * Then, on the main thread, it clears the activity's ViewModels, shows a toast and notifies the
 * activity.
 */
package app.ui2

import android.widget.Toast
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the latest config and updates the UI.
 */
suspend fun loadConfigAction(fragment: SettingsFragment) {

				val mainActivity: MainActivity = fragment.activity as MainActivity
				mainActivity.appConfig = fragment.service.getConfig(true)

				withContext(Dispatchers.Main) {
								fragment.activity?.viewModelStore?.clear()
								Toast.makeText(fragment.requireContext(), "Latest Config Synced", Toast.LENGTH_SHORT).show()
								(fragment.activity as MainActivity).onConfigSynced()
				}
}
