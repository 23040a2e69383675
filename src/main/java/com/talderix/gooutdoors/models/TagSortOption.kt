/*
 * The orders tags can be sorted in. Ten fields each come as an opposite pair, such as ascending
 * and descending or newest and oldest, plus NotImplemented.
 */
package com.talderix.gooutdoors.models

enum class TagSortOption {
    TagNumberAscending,
    TagNumberDescending,
    StartDateOldest,
    StartDateNewest,
    DeadlineDateSoonest,
    DeadlineDateLatest,
    NotchedDateRecent,
    NotchedDateOldest,
    TagYearNewest,
    TagYearOldest,
    ConfirmationAscending,
    ConfirmationDescending,
    SpeciesAscending,
    SpeciesDescending,
    DescriptionAscending,
    DescriptionDescending,
    HarvestTagIDAscending,
    HarvestTagIDDescending,
    LicenseTypeAscending,
    LicenseTypeDescending,
    NotImplemented
}
