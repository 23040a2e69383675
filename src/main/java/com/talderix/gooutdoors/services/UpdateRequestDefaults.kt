package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.UpdatesRequest

/**
 * Defaults read the global config on every call. Passing all arguments resolves to the UpdatesApi
 * member, not back to this extension.
 */
suspend fun UpdatesApi.getUpdateInformation(
    url: String? = GlobalConfigHolder.globalConfig?.urls?.getUpdateInformation,
    version: String? = null,
    platform: String = "Android"
) = getUpdateInformation(url, version, platform)

suspend fun UpdatesApi.getUpdatesList(
    url: String? = GlobalConfigHolder.globalConfig?.urls?.getUpdatesList,
    request: UpdatesRequest
) = getUpdatesList(url, request)
