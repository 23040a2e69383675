/*
 * Requests the data sync flow for the fragment's environment under the test tools tag.
 */
package app.ui2

suspend fun syncTestTools(fragment: SettingsFragment) {

    fragment.dataSyncService.getFlow(
        fragment.environmentLiveData,
        "APIWorker_TestToolsFragTag"
    )
}
