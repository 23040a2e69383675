/*
 * Singleton mutable property object delegating to OnboardingRecord::onboardSequenceId, a nullable
 * String.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object OnboardingRecordOnboardSequenceIdProperty : KMutableProperty1<OnboardingRecord, String?> by OnboardingRecord::`onboardSequenceId`
