package push

import android.util.Log

/** Logs the result of registering the primary user [customerId] for push messages with [manager]. */
class PushCallback(private val customerId: String, private val manager: PushManager) : PushManager.Listener {

    override fun onResult(success: Boolean, message: String?) {
        if (success) {
            Log.d("PushManager", "User $customerId added (${manager.getUsers().size} registered)")
        } else {
            Log.e("PushManager", "Adding user $customerId failed: $message")
        }
    }
}
