/*
 * Handles a corrupt sessions DataStore by logging a warning that names the current process and
 * returning empty preferences in place of the unreadable data.
 */
package app.sync

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import process.ProcessInfo

/** Converts a `CorruptionException` into an empty [Preferences] value.
 */
object SessionCorruptionHandler : (CorruptionException) -> Preferences {
    /** Logs the exception together with the current process name.
     */
    override fun invoke(
        ex: CorruptionException,
    ): Preferences {
        val sdkInt = Build.VERSION.SDK_INT
        // Uses Process.myProcessName on API 33 and later. Below that it tries
        // Application.getProcessName on API 28 and later, then ProcessInfo, and falls back to an
        // empty string when neither gives a name.
        val processName = if (sdkInt >= 33) {
            Process.myProcessName()
        } else {
            (if (sdkInt >= 28) Application.getProcessName() else null)
                ?: ProcessInfo.currentProcessName() ?: ""
        }
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in " + processName + ".",
            ex,
        )
        // The exception is only logged, never rethrown.
        return emptyPreferences()
    }
}
