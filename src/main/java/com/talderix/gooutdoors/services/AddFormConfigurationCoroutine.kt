/*
 * Fetches one form configuration, appends it to the caller's list and logs an analytics event; a
 * form id of zero does nothing.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.utilities.AppUtils

internal suspend fun GameCheckService.addFormConfiguration(formId: Int, forms: MutableList<GetFormConfigurationResponse?>) {
  if (formId == 0) return
  forms.add(getFormConfiguration(formId))

  AppUtils.logAnalyticsEvent("user_form", android.util.Pair("formId", formId))
}
