package settings

import com.talderix.gooutdoors.MainApplication

/**
 * The app's settings holder: each setting is the string resource of the same name.
 */
class AppSettings private constructor() {

    /** The value of the setting [key], or an empty string when there is no such setting. */
    fun getString(key: String): String {
        val app = MainApplication.instance
        val id = app.resources.getIdentifier(key, "string", app.packageName)
        return if (id != 0) app.getString(id) else ""
    }

    companion object {
        private val INSTANCE = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = INSTANCE
    }
}
