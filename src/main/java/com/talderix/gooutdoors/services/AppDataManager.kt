package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.LastSyncedDates
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.utilities.SerializableLocation
import com.google.gson.reflect.TypeToken

/**
 * Gson needs these TypeToken subclasses to keep the generic type arguments that erasure would
 * drop.
 */
class AppDataManager {

    internal class ModelTypeToken : TypeToken<LastSyncedDates>()

    internal class UtilityTypeToken : TypeToken<SerializableLocation>()

    internal class MapTypeToken : TypeToken<Map<String, Any?>>()

    internal class SaveRequestListTypeToken : TypeToken<List<SaveWMAEventRequest>>()

}
