package app.checkin

/**
 * The state of a group check-in (GroupWMACheckInViewModel.eventLiveData).
 */
sealed class GroupCheckInState

object Loading : GroupCheckInState()

// The check-in may go on, as a group or for the customer alone.
class Success(val isGroup: Boolean) : GroupCheckInState()

class Error(val exception: Exception) : GroupCheckInState()
