package app.customerprofile

/**
 * Sets the given account as the primary user.
 */
suspend fun setPrimaryUser(parent: LicenseLookupEmailFragment, accountId: Int) {
    // Passes accountId straight to the data manager without checking it.
    parent.dataManager.setPrimaryUser(accountId)
}
