package app.ui2

import androidx.lifecycle.lifecycleScope
import app.harvest.HarvestFormFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.ListItem
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.launch

/**
 * Looks up the page a list item redirects to and, if that page has a saved harvest form,
 * offers to resume it; otherwise continues straight on.
 */
suspend fun ListViewFragment.resumeformloader(listItem: ListItem, mainactivity: MainActivity) {
		// nextPage stays null when config is missing or no page name matches the item's redirect.
		val nextPage = config?.pages?.firstOrNull { it.name == listItem.redirect }

		// The result is stored on the shared page object, so later code reading that page sees it.
		nextPage?.resumeForm = viewModel.createHarvestRequest(listItem)

		val onContinue: () -> Unit = { lifecycleScope.launch { openListItem(listItem, mainactivity, nextPage) } }

		// Resuming runs onContinue directly, while the prompt's continue path goes through this
		// DeferredAction.
		val delay = DeferredAction(nextPage, onContinue, this, 0)


		if (nextPage?.resumeForm != null) {
				HarvestFormFragment.preselectedValueId = nextPage.resumeForm?.encryptedCID?.let { encryptionService.decryptCid(it) }
				val gameCheckForms = dataManager.getGameCheckFormsById(nextPage.resumeForm?.formId)
				// The non-null assertions throw if the resume form disappears or no game-check
				// forms exist for its id.
				harvestSubmissionUtilities.promptResumeForCustomer(context as ViewComponentManager.FragmentContextWrapper, nextPage.resumeForm!!, gameCheckForms!!, encryptionService, onYes = onContinue, onNo = delay)
		} else {
				onContinue()
		}

		// Loading state is cleared once this call returns, not when the user answers the prompt.
		viewModel.loadingState.value = null
}
