package app.callbacks4

import android.content.Context
import com.talderix.gooutdoors.MainApplication

class UriActionHandler(val app: MainApplication) : Z2.d_2() {

    /**
     * Forwards only uriAction.c to the app's deep link handler. The context argument is unused.
     */
    override fun c(context: Context, uriAction: a3.d_2) {
        app.deepLinkHandler.handle(uriAction.c)
    }

}
