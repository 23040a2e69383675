/*
 * Deletes every stored onboarding record through the settings fragment's realm manager.
 */
package app.ui2

import com.talderix.gooutdoors.models.OnboardingRecord

suspend fun SettingsFragment.clearOnboardingRecordsCoroutine() {
    realmManager.deleteAll(OnboardingRecord::class)
}
