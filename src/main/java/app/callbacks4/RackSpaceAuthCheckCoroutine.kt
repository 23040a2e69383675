package app.callbacks4

import com.talderix.gooutdoors.MainActivity

// Returns the result of the Rackspace authentication check
suspend fun rackSpaceAuthCheckCoroutine(activity: MainActivity) =
    activity.configService.isRackSpaceAuthenticated()
