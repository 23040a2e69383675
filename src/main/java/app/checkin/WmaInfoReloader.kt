/*
 * Reloads group members by delegating to the fragment's loadGroupMembers.
 */
package app.checkin

class WmaInfoReloader(
    private val fragment: GroupWMACheckInFragment
) {
    suspend fun reload() {
        fragment.loadGroupMembers()
    }
}
