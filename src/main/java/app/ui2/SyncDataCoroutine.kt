/*
 * Runs a data sync through the fragment's sync service, passing true, and suspends until the call
 * returns.
 */
package app.ui2

suspend fun SettingsFragment.syncDataCoroutine() {
    dataSyncService.syncData(true)
}
