package app.hardcardpager

/**
 * What the hard card pager shows: the customer's hard cards, or one page per spinner entry.
 */
enum class HardCardPage {
    HARD_CARD,
    HARVEST_NUMBERS
}
