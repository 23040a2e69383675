/*
 * Runs manager calls in coroutines started by async on a new CoroutineScope(N_2.a), passing each
 * Deferred to a_2.e and returning its b_2 result.
 */
package app.measurement

import a.a_2
import android.net.Uri
import android.view.InputEvent
import e9.N_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import t5.b_2

class MeasurementRepository(
    val manager: v0.b_2
) {
    /**
     * A new scope is made on every call and not kept, so this class holds no job to cancel.
     */
    fun deleteAll(): b_2<*> =
        a_2.e(CoroutineScope(N_2.a).async { manager.b() })

    fun deleteRegistrations(deletionRequest: v0.a_2): b_2<Unit> {
        throw NullPointerException()
    }

    fun registerSource(attributionSource: Uri, event: InputEvent?): b_2<Unit> =
        a_2.e(CoroutineScope(N_2.a).async { manager.c(attributionSource, event) })

    fun registerTrigger(trigger: Uri): b_2<Unit> =
        a_2.e(CoroutineScope(N_2.a).async { manager.d(trigger) })

    fun registerWebSource(request: v0.c_2): b_2<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: v0.d_2): b_2<Unit> {
        throw NullPointerException()
    }
}
