package app.checkin

/**
 * One customer row of the group check-in list.
 */
class CustomerRecord(
    val id: Int,
    val name: String?,
    val status: String?,
    var isPrimary: Boolean,
    var isAdded: Boolean,
    val isEligible: Boolean,
    val distance: Double?
) {
    val customerId: Int
        get() = id

    var isLeader: Boolean = false
    var isSelected: Boolean = false
    var isCheckedIn: Boolean = false
    // WMA check-ins the customer has left.
    var eligibility: Int = if (isEligible) 1 else 0
    var lastName: String? = null
    // yyyy-MM-dd'T'HH:mm:ss
    var dateOfBirth: String? = null
    // The document number the member was looked up with.
    var number: String? = null

    /**
     * Orders the primary member first, then added members, then the rest.
     */
    fun sortValue(): Int = when {
        isPrimary -> 0
        isAdded -> 1
        else -> 2
    }
}
