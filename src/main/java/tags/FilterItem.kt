package tags

import io.realm.kotlin.types.RealmInstant

/**
 * A row of the harvest tag list that the tag filters and sort options work on. The display values
 * can be overwritten from the matching harvest tag of the same record.
 */
interface FilterItem {
    val tagNumber: String?
    val speciesIDValue: Int?
    val speciesWillBeInSeason: Boolean
    val harvestRecordIDValue: Int?
    val dateSubmittedValue: RealmInstant?
    val licenseYearValue: Int?
    val confirmationNumberValue: String?
    val licenseTypeText: String?
    /** The species type text the species-type filter compares against. */
    val speciesTypeValue: String?
    var descriptionValue: String?
    var deadlineDateValue: RealmInstant?
    var startDateValue: RealmInstant?
    var notchedValue: Boolean
    var speciesDescriptionValue: String?
    var harvestTagIDValue: Int?
}
