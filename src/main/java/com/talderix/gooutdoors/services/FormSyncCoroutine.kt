/*
 * Fetches the form configuration for each distinct pre-event or event form ID found in the
 * flattened WMA events, all at once into one shared list, then saves its non-null entries.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.GetFormConfigurationResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import eventtree.flattenEvents

internal suspend fun CoroutineScope.formSyncCoroutine(gameCheck: GameCheckService, forms: MutableList<GetFormConfigurationResponse?>): Boolean =
    gameCheck.dataManager.getWMAEvents().flattenEvents()
        .let { events -> events.mapNotNull { it.preEventFormId } + events.mapNotNull { it.eventFormId } }
        .distinct()
        .map { formId ->
            async {
                gameCheck.addFormConfiguration(formId, forms)
            }
        }
        .awaitAll()
        .run {
            gameCheck.dataManager.addOrUpdateGameCheckForms(forms.filterNotNull())
            // Returns true only when the list has no null entry, including entries that were
            // already in it before the call.
            !forms.contains(null)
        }
