/*
 * Wraps four WmaEventService calls so the endpoint argument can be left out, passing the endpoint
 * and request unchanged and returning whatever that call returns. The default is read on every
 * call, so a config loaded later is picked up; a missing config or urls gives a null endpoint.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.CustomerWmaEventsRequest
import com.talderix.gooutdoors.models.GetAllWmaEventsRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.WmaDailyLimitRequest

// Default-argument helpers for WmaEventService. The URL parameter defaults to
// GlobalConfigHolder.globalConfig?.urls?.<endpoint> so call sites don't have to
// resolve the URL themselves.

suspend fun WmaEventService.getAllWMAEvents(
    wmaEventsEndpoint: String? = GlobalConfigHolder.globalConfig?.urls?.getAllWMAEvents,
    request: GetAllWmaEventsRequest = GetAllWmaEventsRequest()
) = getAllWMAEvents(wmaEventsEndpoint, request)

/**
 * The defaulted URL comes before the required request, so a caller that omits the URL must pass
 * request by name.
 */
suspend fun WmaEventService.getCustomerWMAEvents(
    wmaEventsEndpoint: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerWMAEvents,
    request: CustomerWmaEventsRequest
) = getCustomerWMAEvents(wmaEventsEndpoint, request)

/**
 * request is nullable but has no default, so null must be passed explicitly.
 */
suspend fun WmaEventService.getWMADailyParticipantLimit(
    wmaEventsEndpoint: String? = GlobalConfigHolder.globalConfig?.urls?.getParticipantLimitForWMAEvent,
    request: WmaDailyLimitRequest?
) = getWMADailyParticipantLimit(wmaEventsEndpoint, request)

suspend fun WmaEventService.saveWMAEvent(
    wmaEventsEndpoint: String? = GlobalConfigHolder.globalConfig?.urls?.saveCustomerWMAEvent,
    request: SaveWMAEventRequest
) = saveWMAEvent(wmaEventsEndpoint, request)
