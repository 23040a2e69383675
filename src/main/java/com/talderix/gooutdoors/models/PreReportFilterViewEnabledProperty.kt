/*
 * Singleton mutable property object delegating to PreReportFilterView::enabled, a non-null
 * Boolean.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object PreReportFilterViewEnabledProperty : KMutableProperty1<PreReportFilterView, Boolean> by PreReportFilterView::`enabled`
