package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

/**
 * Singleton mutable property object delegating to ResumeSettings::enabled, a non-null Boolean.
 */
public object ResumeSettingsEnabledProperty : KMutableProperty1<ResumeSettings, Boolean> by ResumeSettings::`enabled`
