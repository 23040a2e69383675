/*
 * Fetches one form's configuration by id through the activity's game-check service.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity

suspend fun fetchFormConfigTask(activity: MainActivity, formId: Int) =
    activity.gameCheckService.getFormConfiguration(formId)
