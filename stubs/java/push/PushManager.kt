/*
 * Stand-in for the push notification service's client library (the "NNA" user registration the
 * app calls), which no registry serves. It keeps the registered user ids in the app's shared
 * preferences and reports each registration to the callback.
 */
package push

import android.content.Context

class PushManager private constructor(private val context: Context) {

    /** Told the result of a registration. */
    interface Listener {
        fun onResult(success: Boolean, message: String?)
    }

    /** Registers [request]'s user; with [replace] the user replaces any user registered before. */
    fun addUser(request: PushRequest, replace: Boolean, listener: Listener) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val users = if (replace) mutableSetOf() else prefs.getStringSet(KEY_USERS, emptySet())!!.toMutableSet()
        users.add("${request.userId}:${request.type}")
        val saved = prefs.edit().putStringSet(KEY_USERS, users).commit()
        listener.onResult(saved, if (saved) null else "user ${request.userId} not stored")
    }

    /** The registered users, as "userId:type". */
    fun getUsers(): Set<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_USERS, emptySet())!!

    companion object {
        private const val PREFS = "push_users"
        private const val KEY_USERS = "users"

        @Volatile
        private var instance: PushManager? = null

        @JvmStatic
        fun getInstance(context: Context): PushManager =
            instance ?: synchronized(this) {
                instance ?: PushManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
