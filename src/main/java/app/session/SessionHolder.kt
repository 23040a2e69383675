package app.session

/**
 * The customer the user last logged in as from the license list, kept for the app's session.
 */
object SessionHolder {
    var customerId: Int? = null
}
