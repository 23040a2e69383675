/*
 * Marks the swine transport completed, then deletes its saved progress.
 */
package app.jalroren

suspend fun clearSwineTransport(fragment: JalroRenFragment) {
    fragment.dataManager.setSwineTransportCompleted()
    fragment.dataManager.deleteSwineTransportProgress()
}
