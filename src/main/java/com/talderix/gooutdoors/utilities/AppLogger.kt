package com.talderix.gooutdoors.utilities

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

/**
 * Debug and info logging, written only when the app is up and data logging is on.
 */
class AppLogger {
    companion object {
        private fun enabled(): Boolean =
            MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()

        fun debug(tag: String, message: String) {
            if (enabled()) Log.d(tag, message)
        }

        fun info(tag: String, message: String) {
            if (enabled()) Log.i(tag, message)
        }
    }
}
