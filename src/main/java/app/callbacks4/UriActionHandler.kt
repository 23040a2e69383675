package app.callbacks4

import android.content.Context
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.talderix.gooutdoors.MainApplication

class UriActionHandler(val app: MainApplication) : BrazeDeeplinkHandler() {

    /**
     * Forwards only uriAction.uri to the app's deep link handler. The context argument is unused.
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        app.deepLinkHandler.handle(uriAction.uri)
    }

}
