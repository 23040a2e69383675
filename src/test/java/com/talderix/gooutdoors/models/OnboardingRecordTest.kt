package com.talderix.gooutdoors.models

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule behind the onboarding slides: a sequence shows for its repeats, and no more once completed. */
class OnboardingRecordTest {

    @Test
    fun aSequenceShowsForItsRepeatsThenStops() {
        // As the slides make it on their first showing: the sequence's repeats, then one showing counted.
        val record = OnboardingRecord().apply { onboardSequenceId = "RegulationsIntro"; repeatsLeft = 2 }
        record.onboardingShown()
        assertTrue(record.shouldShow())
        record.onboardingShown()
        assertFalse(record.shouldShow())
        record.onboardingShown()
        assertFalse(record.shouldShow())
    }

    @Test
    fun aCompletedSequenceStopsWithShowingsLeft() {
        val record = OnboardingRecord().apply { onboardSequenceId = "RegulationsIntro"; repeatsLeft = 3 }
        record.onboardingShown()
        record.onBoardingCompleted()
        assertFalse(record.shouldShow())
    }
}
