package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.models.License
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmList

/**
 * Keeps the generic RealmList<License> type at runtime for Gson.
 */
class LicenseListTypeToken : TypeToken<RealmList<License>>()
