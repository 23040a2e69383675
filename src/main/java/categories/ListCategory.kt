package categories

/**
 * The kind of list the licence screen shows first.
 */
enum class ListCategory {
    License
}
