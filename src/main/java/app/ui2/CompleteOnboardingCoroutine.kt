/*
 * Marks the fragment's current onboarding record completed when one is set, logs the completion
 * with the sequence id, then reloads that sequence's record into the fragment.
 */
package app.ui2

import android.util.Pair
import com.talderix.gooutdoors.models.OnboardingSequence
import com.talderix.gooutdoors.utilities.AppUtils

suspend fun OnboardingFragment.completeOnboardingCoroutine(sequence: OnboardingSequence) {
    if (onboardingRecord != null) {
        dataManager.updateOnBoardingRecordCompleted(onboardingRecord!!)
    }
    AppUtils.logAnalyticsEvent("user_completed_onboarding", Pair("sequence", sequence.id))
    // The held record is replaced only when the lookup finds one; otherwise the previous record
    // stays.
    dataManager.getOnBoardingRecordById(sequence.id)?.let { onboardingRecord = it }
}
