package session

import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

/** The customer id of the primary (registered) user, or null before one is stored. */
val registeredCustomerID: Int?
    get() = if (MainApplication.isInitialized()) AppDataManager(MainApplication.instance).getPrimaryUser()?.id else null

/** The customer id last handed to a page as its "customerId" argument. */
var customerIdPageArg: Int? = null
