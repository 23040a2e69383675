package status

/**
 * Where the sync of one offline map stands, as its portal item row shows it.
 */
enum class StatusState {
    Queued,
    Sync,
    ReadyToOpen
}
