/*
 * A suspending function object that shows the activity's loading dialog and ignores its scope.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.CoroutineScope

class LoadingDialogCoroutine(
    val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadingDialog.show()
    }

}
