package app.search

/** The hits of one PDF search, in page order, and the index of the hit shown (-1 for none). */
class SearchResults {
    @JvmField var items: List<SearchMatch> = emptyList()
    var index: Int = -1

    val matches: List<SearchMatch> get() = items
}
