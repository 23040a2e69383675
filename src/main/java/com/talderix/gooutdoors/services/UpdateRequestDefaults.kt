/*
 * Extension overloads of UpdatesApi that fill in the URL from the global config at call time and
 * default the platform to Android. Members take precedence over extensions, so each body delegates
 * to the member.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.UpdateInformationResponse
import com.talderix.gooutdoors.models.UpdatesRequest
import com.talderix.gooutdoors.models.UpdatesResponse

suspend fun UpdatesApi.getUpdateInformation(
    url: String? = GlobalConfigHolder.globalConfig?.urls?.getUpdateInformation,
    version: String? = null,
    platform: String = "Android"
): UpdateInformationResponse = getUpdateInformation(url, version, platform)

suspend fun UpdatesApi.getUpdatesList(
    url: String? = GlobalConfigHolder.globalConfig?.urls?.getUpdatesList,
    request: UpdatesRequest
): UpdatesResponse = getUpdatesList(url, request)
