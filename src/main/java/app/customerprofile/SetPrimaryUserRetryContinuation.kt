package app.customerprofile

/**
 * Sets the given account as the primary user.
 */
suspend fun setPrimaryUserRetry(parent: LicenseLookupEmailFragment, accountId: Int) {
    // Same call as setPrimaryUser, with accountId passed through unchecked.
    parent.dataManager.setPrimaryUser(accountId)
}
