package listutils

/**
 * A licence fee row before its value is known.
 */
enum class FeeState {
    UNKNOWN
}
