package com.talderix.gooutdoors.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talderix.gooutdoors.MainActivity

/**
 * Fires the sync retry that MainActivity schedules after a failed deep-link sync: opens the app
 * again with the deep link the alarm carries, which starts that sync once more.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val relaunch = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = intent.data
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(relaunch)
    }
}
