/*
 * Realm-stored, parcelable harvest tag that also serves as a FilterItem for tag lists. Its four
 * stack fields are skipped by both Realm and parcelling, so they start empty after loading or
 * unparcelling. Until they are refilled, hasStackRanOut is false and getAllStackedTagIds returns
 * only the tag's own id. Season and expiry checks compare against the current time on each call,
 * and a set deadlineDate takes precedence over expireDate.
 */
package com.talderix.gooutdoors.models

import android.os.Parcelable
import com.talderix.gooutdoors.services.RealmInstantParcelizer
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import tags.FilterItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One harvest tag (e-notch) of a customer. A stacked tag stands for a group of same-type tags;
 * AppDataManager.getCustomerHarvestTags fills in the stack fields, which are not stored.
 */
@Parcelize
@TypeParceler<RealmInstant?, RealmInstantParcelizer>
class HarvestTag(
    @PrimaryKey
    var id: Int? = null,
    override var tagNumber: String? = null,
    var tagDisplayNumber: String? = null,
    var year: Int? = null,
    var licenseNumber: String? = null,
    var licenseTypeId: Int? = null,
    var licenseDescription: String? = null,
    var licenseDescriptionAttribute: String? = null,
    var speciesID: Int? = null,
    var speciesDescription: String? = null,
    var speciesType: String? = null,
    var formId: Int? = null,
    var configurationId: Int? = null,
    var harvestRecordId: Int? = null,
    var confirmationNumber: String? = null,
    var notched: Boolean = false,
    var notchedDate: RealmInstant? = null,
    var startDate: RealmInstant? = null,
    var deadlineDate: RealmInstant? = null,
    var expireDate: RealmInstant? = null,
    var suspended: Boolean = false,
    var huntAreaName: String? = null,
    var eventDisplayID: String? = null,
    var tagColor: String? = null,
    var orderItemId: Int? = null,
) : RealmObject, Parcelable, FilterItem {
    // Realm needs a constructor with no arguments. Every field takes its default value, including
    // a null id.
    constructor() : this(id = null)

    @Ignore
    @IgnoredOnParcel
    var stackedTagIds: List<Int?> = emptyList()

    @Ignore
    @IgnoredOnParcel
    var stackedNotchedIds: List<Int?> = emptyList()

    @Ignore
    @IgnoredOnParcel
    var stackNotchedCount: Int = 0

    @Ignore
    @IgnoredOnParcel
    var stackTotal: Int = 0

    /**
     * Tags of one licence order form one stack when stacks are split by order item.
     */
    val groupByKey: String
        get() = "${licenseTypeId}_${orderItemId}"

    /**
     * Stacking applies to the licence types listed in the stack tag settings.
     */
    fun isStacked(config: Config?): Boolean {
        // With no config or no stackTag setting, the tag is never stacked.
        val stackTag = config?.goOutdoorsGameCheckSettings?.stackTag ?: return false
        // A tag with a null licenseTypeId is never stacked.
        return licenseTypeId != null && stackTag.licenseTypeIds.contains(licenseTypeId)
    }

    /**
     * True when every tag of the stack has been notched.
     */
    fun hasStackRanOut(): Boolean = stackTotal > 0 && stackNotchedCount >= stackTotal

    // An unstacked tag yields a list holding only its own id. Otherwise the unnotched ids come
    // first, then the notched ones; for example, stackedTagIds [1, 2] and stackedNotchedIds [3]
    // give [1, 2, 3].
    fun getAllStackedTagIds(): List<Int?> =
        if (stackedTagIds.isEmpty() && stackedNotchedIds.isEmpty()) listOf(id) else stackedTagIds + stackedNotchedIds

    // Single clock source for the season and expiry checks.
    private fun now(): RealmInstant = RealmInstant.now()

    // A missing startDate counts as already started. A tag is in season once started and not yet
    // past its deadline or expiry.
    fun isInSeason(): Boolean {
        val now = now()
        return (startDate == null || startDate!! <= now) && !isTagExpired()
    }

    // With neither date set, the tag never expires. The comparison is strict, so at the exact
    // deadline instant the tag is not yet expired.
    fun isTagExpired(): Boolean = (deadlineDate ?: expireDate)?.let { it < now() } ?: false

    fun isExpired(): Boolean = isTagExpired()

    fun isSuspended_2(): Boolean = suspended

    fun getSpeciesName(config: Config?): String? = speciesDescription

    fun getTheTagNumber(): String? = tagNumber

    fun getTheTagDisplayNumber(): String? = tagDisplayNumber

    fun getStartDateFormatted(): String? = format(startDate)

    // Uses the same deadline-first rule as isTagExpired.
    fun getExpireDateFormatted(): String? = format(deadlineDate ?: expireDate)

    fun getNotchedDateFormatted(config: Config?): String? = format(notchedDate)

    // Prefixes the number with fixed English text and returns null when there is no confirmation
    // number.
    fun getConfirmationNumberFormatted(config: Config?): String? = confirmationNumber?.let { "Confirmation #$it" }

    // filter item values
    override val harvestRecordIDValue: Int? get() = harvestRecordId
    // These setters write back to the tag's own fields, so editing through the FilterItem changes
    // the tag itself.
    override var harvestTagIDValue: Int? get() = id; set(value) { id = value }
    override var descriptionValue: String? get() = licenseDescription; set(value) { licenseDescription = value }
    // Reading falls back to expireDate, but writing always sets deadlineDate, which from then on
    // hides expireDate for every check.
    override var deadlineDateValue: RealmInstant? get() = deadlineDate ?: expireDate; set(value) { deadlineDate = value }
    override var startDateValue: RealmInstant? get() = startDate; set(value) { startDate = value }
    override var notchedValue: Boolean get() = notched; set(value) { notched = value }
    override var speciesDescriptionValue: String? get() = speciesDescription; set(value) { speciesDescription = value }
    override val speciesIDValue: Int? get() = speciesID
    // A tag with no end date always counts as in season here, whatever its startDate.
    override val speciesWillBeInSeason: Boolean get() = !isTagExpired()
    // The submitted date reported to filters is the notched date.
    override val dateSubmittedValue: RealmInstant? get() = notchedDate
    override val licenseYearValue: Int? get() = year
    override val confirmationNumberValue: String? get() = confirmationNumber
    override val licenseTypeText: String? get() = licenseDescription
    override val speciesTypeValue: String? get() = speciesType

    // Formats the date as MM/dd/yyyy in the device's default time zone. Multiplying epochSeconds
    // by 1000 gives milliseconds and drops the nanoseconds, so 0 seconds shows as 01/01/1970 in
    // UTC but as 12/31/1969 west of UTC.
    private fun format(instant: RealmInstant?): String? =
        instant?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(it.epochSeconds * 1000)) }
}
