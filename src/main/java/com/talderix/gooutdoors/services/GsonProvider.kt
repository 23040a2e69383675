/*
 * Exposes a Gson that is obtained from AppUtils.createGson on every read.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.utilities.AppUtils
import com.google.gson.Gson

class GsonProvider private constructor() {

    val gson: Gson
        get() = AppUtils.createGson()
}
