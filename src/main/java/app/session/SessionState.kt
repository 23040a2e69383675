package app.session

import com.talderix.gooutdoors.models.Customer

/** The session's current customer; a page opened for a customer id clears it. */
object SessionState {
    @JvmStatic
    var customer: Customer? = null
}
