package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the selected harvest forms, then continues on the main thread.
 */

suspend fun clearHarvestForms(fragment : SettingsFragment) {

				val modules = fragment.modules
				// Deletion runs on the caller's dispatcher. Only the continuation moves to the
				// main thread.
				fragment.dataManager.deleteHarvestForms(
								modules
				)
				withContext(Dispatchers.Main, DeleteFormsContinuation(fragment, null) as suspend CoroutineScope.() -> Any?)
}
