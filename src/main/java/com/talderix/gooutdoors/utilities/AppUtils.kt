/*
 * Helpers shared across the app, kept in one stateless singleton. The largest piece turns a list
 * of harvest-tag list items into the shown list: it narrows the items by the selected filters and
 * by config flags, copies tag fields from harvest tags onto them, then sorts them. Date helpers
 * parse and format with SimpleDateFormat in Locale.US, building a new formatter on each call.
 * reformatDate chains parsing and formatDate, and formatTime12h builds on it. Other helpers build
 * the Gson instance used for Realm models, log analytics events by turning parameters into a
 * Bundle, and adjust EditText fields. Diagnostic logging only happens once MainApplication is
 * initialized and AppDataManager allows data logging.
 */
package com.talderix.gooutdoors.utilities

import android.graphics.drawable.AnimationDrawable
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.CWDCounty
import com.talderix.gooutdoors.models.CWDMessage
import com.talderix.gooutdoors.models.CodeTableInformation
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CodeTableValues
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.ContactMethod
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.DeerManagementUnitInfo
import com.talderix.gooutdoors.models.FeaturesID
import com.talderix.gooutdoors.models.Filter
import com.talderix.gooutdoors.models.FilterOption
import com.talderix.gooutdoors.models.FormAnswer
import com.talderix.gooutdoors.models.FormCodeTableChild
import com.talderix.gooutdoors.models.FormCompositeQuestion
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.FormQuestionValue
import com.talderix.gooutdoors.models.FormQuestionValueList
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.models.HardCardLicense
import com.talderix.gooutdoors.models.HarvestLimit
import com.talderix.gooutdoors.models.HarvestLimitRules
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestRecordAnswer
import com.talderix.gooutdoors.models.HarvestSort
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.HarvestTagBusinessPin
import com.talderix.gooutdoors.models.HuntAreaInfo
import com.talderix.gooutdoors.models.InformationType
import com.talderix.gooutdoors.models.LLTags
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.MapCategories
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.models.OnboardingPage
import com.talderix.gooutdoors.models.OnboardingSequence
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.PortalItems
import com.talderix.gooutdoors.models.ReportsConfig
import com.talderix.gooutdoors.models.Sorter
import com.talderix.gooutdoors.models.SpeciesImages
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.models.TabsSettings
import com.talderix.gooutdoors.models.TagSortOption
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.models.WildlifeManagementAreaInfo
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.SemanticVersion
import com.talderix.gooutdoors.services.toDate
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.ext.toRealmDictionary
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmInstant
import session.customerIdPageArg
import session.registeredCustomerID
import tags.FilterItem
import androidx.fragment.app.Fragment
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/** The fragments of the back stack's entries, found by each entry's name. */
val androidx.fragment.app.FragmentManager.fragmentList: ArrayList<androidx.fragment.app.Fragment?>
    get() = AppUtils.getFragmentList(this)

object AppUtils {
    // One AppLogger instance, created when this object is first initialized and shared by every
    // caller.
    val companion = AppLogger()

    // Puts the registered customer id into a fresh Bundle under "customerId" and also writes it to
    // the global customerIdPageArg. Other screens that read customerIdPageArg see the last value
    // set here.
    fun setCustomerIdArgument(fragment: Fragment) {
        val args = Bundle().apply {
            // When there is no registered customer id, the Bundle stays empty and
            // customerIdPageArg is left untouched.
            registeredCustomerID?.let {
                putInt("customerId", it.toInt())
                customerIdPageArg = it.toInt()
            }
        }
        // Assigns a new Bundle even when it is empty, so any arguments the fragment already had
        // are replaced, not merged.
        fragment.arguments = args
    }

    // True when some element matches the predicate (a matching null element counts as no match)
    fun <T> Collection<T>.containsMatching(predicate: (T) -> Boolean): Boolean =
        firstOrNull(predicate) != null

    // Builds the Realm dictionary stored for a form's answers. Each key is the question id written
    // as a string. Each value pairs the answer text with the qType of the form question that has
    // the same id. For example, {5: "yes"} becomes {"5": FormAnswer("yes", qType of question 5)}.
    // An id with no matching question still gets an entry, with a null qType.
    fun toRealmAnswerDictionary(
        answers: Map<Int, String>,
        form: FormInformation
    ): RealmDictionary<FormAnswer?> {
        val questions = form.formQuestions

        // mapValues runs before mapKeys so the question lookup can still use the integer id. After
        // the keys become strings, that id is no longer at hand as a number.
        return answers
            .mapValues { (id, value) ->
                FormAnswer(
                    value,
                    questions.firstOrNull { it.id.toLong() == id.toInt().toLong() }?.qType
                )
            }
            .mapKeys { (id, _) -> id.toInt().toString() }
            .toRealmDictionary<FormAnswer?>()
    }
    // ✅ Extract subdomain from URL
    fun String.extractSubdomain(): String? {
        // Takes the first dot-separated label of the host. For "a.b.c" it gives "a", and for "b.c"
        // it gives "b". A host with no dot gives null. So does a string that java.net.URI cannot
        // parse, or a URI with no host, such as a relative path.
        return try {
            val uri = java.net.URI(this)
            val host = uri.host ?: return null  // e.g., "clubname.example.com"
            val parts = host.split(".")
            if (parts.size >= 2) parts[0] else null  // "clubname"
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    // Produces the list shown for one notch tab. First it narrows the items. Then it copies tag
    // fields from harvestTags onto matching items. Then it gives them a base order of description,
    // then tag number. Finally it may apply the sort option chosen in the selected filters, when
    // the config enables sorting. A null config skips the filter-view branch and the sort step,
    // and removes nothing.
    fun filterAndSortHarvestTags(
        filterItems: List<FilterItem>,
        selectedFilters: List<SelectedFilter>,
        notchedType: NotchFilter,
        harvestTags: List<HarvestTag>?,
        fac: Config?

    ): ArrayList<FilterItem>
    {

        // The list is copied so that removals do not touch the caller's list. The FilterItem
        // objects themselves are shared, so the fields written in the merge below also change the
        // caller's items.
        val filteredFilterItems = ArrayList(filterItems) // Create a mutable list

        // Only selected filters tied to this notch tab count. Type 0 entries act as species
        // filters, matched by id against speciesIDValue. Other types carry the sort option.
        val filteredSelectedFilters =
            selectedFilters.filter { it.notchFilters.contains(notchedType) }

        // The filter-view branch runs only when the filters block exists and its enabled flag is
        // exactly true. A missing or false flag falls through to the Available-tab rules.
        if (fac != null && fac.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.filters != null &&
            fac.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.filters?.enabled == true
        ) {
            // For each selected species filter, this removes that species' items that are not
            // going to be in season. Items of species with no selected filter are kept.
            filteredSelectedFilters.filter { filter -> filter.type == 0 }.forEach { filter ->
                filteredFilterItems.removeIf(
                    { it.speciesIDValue == filter.id && !it.speciesWillBeInSeason }
                )

            }
        } else {
            // Apply conditional filters for Available to Notch
            if (notchedType == NotchFilter.Available) {
                // Expired items are hidden only when showExpiredTags is explicitly false. A null
                // setting keeps them. An item whose deadline is missing or does not parse is never
                // treated as expired.
                if (fac?.goOutdoorsGameCheckSettings?.showExpiredTags == false) {
                    filteredFilterItems.removeIf(
                        { it.deadlineDateValue?.toDate()?.before(DateUtils.getCurrentDate()) == true }
                    )
                }
                // Items not going to be in season are hidden only when hideNotInSeasonTags is
                // explicitly true. These rules apply to the Available tab alone.
                if (fac?.goOutdoorsGameCheckSettings?.hideNotInSeasonTags == true) {
                    filteredFilterItems.removeIf(
                        {
                            !it.speciesWillBeInSeason
                        }
                    )
                }
            }

        }

        // Without harvest tags, the items keep whatever tag fields they already had.
        if (harvestTags != null) {
            // Tags are grouped by harvest record id so that each item finds its tags by map lookup
            // instead of scanning the whole tag list.
            val groupedByRecordId = harvestTags.groupBy { it.harvestRecordIDValue }
            filteredFilterItems.forEach { item ->
                val matchingTags = groupedByRecordId[item.harvestRecordIDValue]
                if (matchingTags != null) {
                    // When several tags share a record id, only the first in the input order is
                    // copied. Items whose record id has no tags are left as they are.
                    val matchingTag = matchingTags.firstOrNull()
                    if (matchingTag != null) {
                        item.descriptionValue = matchingTag.descriptionValue
                        item.deadlineDateValue = matchingTag.deadlineDateValue
                        item.startDateValue = matchingTag.startDateValue
                        item.notchedValue = matchingTag.notchedValue
                        item.speciesDescriptionValue = matchingTag.speciesDescriptionValue
                        item.harvestTagIDValue = matchingTag.harvestTagIDValue
                    }
                }
            }
        }
        // Two stable sorts in a row give description order, with tag number breaking ties. The
        // second sort keeps the relative order made by the first. Reordering these two lines would
        // swap the primary and secondary keys.
        if (filteredFilterItems.size > 1) {
            filteredFilterItems.sortBy({ it.tagNumber })
        }
        if (filteredFilterItems.size > 1) {
            filteredFilterItems.sortBy({ it.descriptionValue })
        }
        // Apply the selected sort option when sorting is enabled
        val sortOption =
            fac?.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.sorting
        // A null enabled flag does not count as disabled, so sorting still goes ahead. Only a
        // missing sorting block or an explicit false returns the base order.
        if (sortOption == null || sortOption.enabled == false) {
            // Do nothing - skip sorting
            return filteredFilterItems
        }

        // The first non-species selected filter supplies the sort option. When there is none, the
        // base order from above is returned.
        val currentSort =
            filteredSelectedFilters.firstOrNull { s -> s.type != 0 }?.sortOption
                ?: return filteredFilterItems
        // Each branch reorders the list in place. Because the sorts are stable, items with equal
        // keys keep the base order of description, then tag number.
        when (currentSort) {  // Use when for exhaustive matching
            TagSortOption.TagNumberAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy { it.tagNumber }
                }
            }
            TagSortOption.TagNumberDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending { it.tagNumber }
                }
            }
            // The date keys for these branches come from DateUtils.oldestDate and
            // DateUtils.newestDate applied to the item's date string.
            TagSortOption.StartDateOldest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> DateUtils.oldestDate(x.startDateValue) })
                }
            }
            TagSortOption.StartDateNewest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending({ x -> DateUtils.newestDate(x.startDateValue) })
                }
            }
            TagSortOption.DeadlineDateSoonest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending({ x -> DateUtils.oldestDate(x.deadlineDateValue) })
                }
            }
            TagSortOption.DeadlineDateLatest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> DateUtils.newestDate(x.deadlineDateValue) })
                }
            }
            TagSortOption.NotchedDateRecent -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending({ x -> DateUtils.newestDate(x.dateSubmittedValue) })
                }
            }
            TagSortOption.NotchedDateOldest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> DateUtils.oldestDate(x.dateSubmittedValue) })
                }
            }
            TagSortOption.TagYearNewest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.licenseYearValue })
                }
            }
            TagSortOption.TagYearOldest -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.licenseYearValue })
                }
            }
            TagSortOption.ConfirmationAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.confirmationNumberValue })
                }
            }
            TagSortOption.ConfirmationDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy { it.confirmationNumberValue }
                }
            }
            TagSortOption.SpeciesAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.speciesDescriptionValue })
                }
            }
            TagSortOption.SpeciesDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending { it.speciesDescriptionValue }
                }
            }
            TagSortOption.DescriptionAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.descriptionValue })
                }
            }
            TagSortOption.DescriptionDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending { it.descriptionValue }
                }
            }
            TagSortOption.HarvestTagIDAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.tagNumber })
                }
            }
            TagSortOption.HarvestTagIDDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending { it.tagNumber }
                }
            }
            TagSortOption.LicenseTypeAscending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.licenseTypeText })
                }
            }
            TagSortOption.LicenseTypeDescending -> {
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortByDescending { it.licenseTypeText }
                }
            }
            // An unrecognized sort option falls back to ascending tag number.
            TagSortOption.NotImplemented -> {
                // Handle NotImplemented case
                if (filteredFilterItems.size > 1) {
                    filteredFilterItems.sortBy({ x -> x.tagNumber })
                }
            }
        }
        // The returned list is the copy made at the start, now filtered, merged and sorted.
        return filteredFilterItems

    }


    // Filters first and transforms only the kept elements, so transform never runs on rejected
    // ones. The result is always a new ArrayList. Because the function is inline, a return inside
    // either lambda returns from the calling function.
    inline fun <T, R> List<T>.filterAndMap(
        predicate: (T) -> Boolean,
        transform: (T) -> R
    ): ArrayList<R> {
        return ArrayList(this.filter(predicate).map(transform))
    }

    // A null days value returns the receiver list itself, not a copy. Otherwise it keeps only
    // records whose submitted date is strictly after the cutoff.
    fun List<HarvestRecord>.filterRecordsWithinDays(days: Int?): List<HarvestRecord> {
        return days?.let { d ->
            this.filter { record ->
                // Calculate the date 'd' days ago from now
                val sinceDate = Calendar.getInstance().apply {
                    /**
                     * The cutoff is the current moment minus d days, with the time of day kept.
                     * Adding on DAY_OF_YEAR rolls over month and year ends correctly. The cutoff
                     * is computed again for each record. With d = 0, only records stamped after
                     * the moment of the call remain.
                     */
                    add(Calendar.DAY_OF_YEAR, -d)
                }.time

                // A record with no submitted date, or one that does not parse, is dropped.
                record.dateSubmitted?.toDate()?.after(sinceDate) == true
            }
        } ?: this // If days is null, return all records
    }

    // Converts the given date to a LocalDate in the system time zone; the receiver is not used
    fun LocalDate?.fromDate(date: Date?): LocalDate? =
        date?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    // Combines this date with the given time, or with midnight when time is null, as an instant in
    // the system time zone. The offset comes from the zone's rules at that local date and time, so
    // dates on either side of a daylight-saving change get their own offset.
    fun LocalDate.toDate(time: LocalTime?): Date {
        // Combine the date with the given time, or use the start of the day
        val localDateTime =
            if (time == null) atStartOfDay() else atTime(time)

        // Convert LocalDateTime back to java.util.Date
        return Date.from(
            localDateTime.toInstant(
                ZoneId.systemDefault().rules.getOffset(localDateTime)
            )
        )
    }
    // Lists one entry per back-stack entry, from the bottom of the stack (index 0) to the top.
    // Each entry's name is looked up as a fragment tag. An entry with no name, or whose name
    // matches no fragment tag, adds null, so the list size always equals backStackEntryCount.
    fun getFragmentList(fragmentManager: androidx.fragment.app.FragmentManager): ArrayList<androidx.fragment.app.Fragment?> {
        val fragmentList = ArrayList<androidx.fragment.app.Fragment?>()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            val id = fragmentManager.getBackStackEntryAt(i).name
            fragmentList.add(fragmentManager.findFragmentByTag(id))
        }
        return fragmentList
    }
    // Tries each pattern in DateParser.dateFormats in order and returns the first successful
    // parse. SimpleDateFormat.parse reads from the start and need not use the whole text. So an
    // earlier, shorter pattern that matches a prefix wins, and any trailing time is dropped.
    fun parseDate(date: String): Date? {
        for (format in DateParser.dateFormats) {
            try {
                val sdf = SimpleDateFormat(format, Locale.US)
                // A new formatter is built for each attempt. Parsing uses the device's default
                // time zone.
                return sdf.parse(date)
            } catch (e: Exception) {
                // Continue to next format
            }
        }
        // When no pattern fits, the failure is reported to Crashlytics as a non-fatal exception
        // and the caller gets null.
        FirebaseCrashlytics.getInstance().recordException(Exception("Date format not found for $date"))
        return null
    }

    /** Reads [date] in the one [format] given; text that does not match gives null. */
    fun parseDate(date: String, format: String): Date? =
        try { SimpleDateFormat(format, Locale.US).parse(date) } catch (e: java.text.ParseException) { null }

    // A null date gives an empty string. A non-null date is formatted in the device's default time
    // zone with Locale.US names, such as "PM" or English month names.
    fun formatDate(date: Date?, formatType: String): String {
        return date?.let {
            SimpleDateFormat(formatType, Locale.US).format(it)
        } ?: ""
    }

    // Builds a new Gson instance on each call. It has the exclusion strategy, adapters for Date,
    // LocalTime, RealmInstant and SemanticVersion, and one adapter for each RealmList or
    // RealmDictionary element type listed. Gson matches registerTypeAdapter on the full generic
    // type captured by each TypeToken subclass. A RealmList of a type not listed here is not
    // handled by these adapters, so a new list type needs its own entry.
    fun createGson(): Gson {
        return GsonBuilder()
            .setExclusionStrategies(GsonExclusionStrategy())
            .registerTypeAdapter(
                Date::class.java,
                DateJsonAdapter()
            ) // Register Date adapter
            .registerTypeAdapter(
                LocalTime::class.java,
                LocalTimeSerializer()
            ) // LocalTime adapter
            .registerTypeAdapter(
                LocalTime::class.java,
                LocalTimeDeserializer()
            ) // LocalTime adapter
            .registerTypeAdapter(
                RealmInstant::class.java,
                RealmInstantSerializer()
            )
            .registerTypeAdapter(
                RealmInstant::class.java,
                RealmInstantDeserializer()
            )
            .registerTypeAdapter(
                SemanticVersion::class.java,
                SemanticVersionAdapter()
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<CustomerWMAVehicles>>() {}.type, RealmListJsonAdapter(
                    CustomerWMAVehicles::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<HarvestRecordAnswer>>() {}.type, RealmListJsonAdapter(
                    HarvestRecordAnswer::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<License>>() {}.type, RealmListJsonAdapter(
                    License::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<HarvestTag>>() {}.type, RealmListJsonAdapter(
                    HarvestTag::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmDictionary<Int>>() {}.type, RealmDictionaryJsonAdapter(
                    Int::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmDictionary<String>>() {}.type, RealmDictionaryJsonAdapter(
                    String::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<FormQuestion>>() {}.type, RealmListJsonAdapter(
                    FormQuestion::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.CodeTableInformation>>() {}.type, RealmListJsonAdapter(
                    CodeTableInformation::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.FormCodeTableChild>>() {}.type, RealmListJsonAdapter(
                    FormCodeTableChild::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.FormQuestionValue>>() {}.type, RealmListJsonAdapter(
                    FormQuestionValue::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.DeerManagementUnitInfo>>() {}.type, RealmListJsonAdapter(
                    DeerManagementUnitInfo::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.WildlifeManagementAreaInfo>>() {}.type, RealmListJsonAdapter(
                    WildlifeManagementAreaInfo::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.HuntAreaInfo>>() {}.type, RealmListJsonAdapter(
                    HuntAreaInfo::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.FormQuestionValueList>>() {}.type, RealmListJsonAdapter(
                    FormQuestionValueList::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<CWDMessage>>() {}.type, RealmListJsonAdapter(
                    CWDMessage::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.CWDCounty>>() {}.type, RealmListJsonAdapter(
                    CWDCounty::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<CodeTableValues>>() {}.type, RealmListJsonAdapter(
                    CodeTableValues::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<Int>>() {}.type, RealmListJsonAdapter(
                    Int::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.FormCompositeQuestion>>() {}.type, RealmListJsonAdapter(
                    FormCompositeQuestion::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<CompositeQuestion>>() {}.type, RealmListJsonAdapter(
                    CompositeQuestion::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.HardCardBase>>() {}.type, RealmListJsonAdapter(
                    HardCardBase::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.HardCardLicense>>() {}.type, RealmListJsonAdapter(
                    HardCardLicense::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.Module>>() {}.type, RealmListJsonAdapter(
                    com.talderix.gooutdoors.models.Module::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<TabItem>>() {}.type, RealmListJsonAdapter(
                    TabItem::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<TabsSettings>>() {}.type, RealmListJsonAdapter(
                    TabsSettings::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<Page>>() {}.type, RealmListJsonAdapter(
                    Page::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<MapPin>>() {}.type, RealmListJsonAdapter(
                    MapPin::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<ListItem>>() {}.type, RealmListJsonAdapter(
                    ListItem::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<Tile>>() {}.type, RealmListJsonAdapter(
                    Tile::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<MapCategories>>() {}.type, RealmListJsonAdapter(
                    MapCategories::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<FeaturesID>>() {}.type, RealmListJsonAdapter(
                    FeaturesID::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<PortalItems>>() {}.type, RealmListJsonAdapter(
                    PortalItems::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<SpeciesImages>>() {}.type, RealmListJsonAdapter(
                    SpeciesImages::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.LLTags>>() {}.type, RealmListJsonAdapter(
                    LLTags::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.HarvestSort>>() {}.type, RealmListJsonAdapter(
                    HarvestSort::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<CodeTableValue>>() {}.type, RealmListJsonAdapter(
                    CodeTableValue::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<String>>() {}.type, RealmListJsonAdapter(
                    String::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.CodeTableValue>>() {}.type, RealmListJsonAdapter(
                    CodeTableValue::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.ContactMethod>>() {}.type, RealmListJsonAdapter(
                    ContactMethod::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.InformationType>>() {}.type,
                RealmListJsonAdapter(
                    InformationType::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.ReportsConfig>>() {}.type, RealmListJsonAdapter(
                    ReportsConfig::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<Filter>>() {}.type, RealmListJsonAdapter(
                    Filter::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<Sorter>>() {}.type, RealmListJsonAdapter(
                    Sorter::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<FilterOption>>() {}.type, RealmListJsonAdapter(
                    FilterOption::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.AppEnvironment>>() {}.type, RealmListJsonAdapter(
                    AppEnvironment::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.OnboardingPage>>() {}.type, RealmListJsonAdapter(
                    OnboardingPage::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<OnboardingSequence>>() {}.type, RealmListJsonAdapter(
                    OnboardingSequence::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.HarvestTagBusinessPin>>() {}.type, RealmListJsonAdapter(
                    HarvestTagBusinessPin::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.WMAParentEvent>>() {}.type, RealmListJsonAdapter(
                    WMAParentEvent::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<WMAEvent>>() {}.type, RealmListJsonAdapter(
                    WMAEvent::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<HarvestLimit>>() {}.type, RealmListJsonAdapter(
                    HarvestLimit::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<HarvestLimitRules>>() {}.type, RealmListJsonAdapter(
                    HarvestLimitRules::class.java
                )
            )
            .registerTypeAdapter(
                object :
                    TypeToken<RealmList<com.talderix.gooutdoors.models.TagLimitStatus>>() {}.type, RealmListJsonAdapter(
                    com.talderix.gooutdoors.models.TagLimitStatus::class.java
                )
            )
            .registerTypeAdapterFactory(
                PostProcessingEnabler()
            )
            .create()
    }

    fun formatUsDate(date: LocalDate): String {
        // Gives two-digit month and day and a four-digit year.
        return date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    }


    fun File.getMimeType(): String {
        var type = "image/*"
        // The extension is read as if the path were a URL. A name with characters outside the set
        // that getFileExtensionFromUrl accepts, such as spaces, may yield no extension and so take
        // the fallback. The extension is lowercased because MimeTypeMap lookups are
        // case-sensitive.
        MimeTypeMap.getFileExtensionFromUrl(this.toString())?.let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())?.let {
                type = it
            }
        }
        return type
    }
    // True only when the whole text matches the pattern. matches() must consume every character,
    // and the top-level domain must be 2 to 6 lowercase letters. The pattern is compiled again on
    // every call.
    fun CharSequence?.isValidUrl(): Boolean {
        val urlPattern = Pattern.compile("^(http(s):\\/\\/.)[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)$")
        // Null or empty text is rejected before the pattern runs.
        return !(isNullOrEmpty() || !urlPattern.matcher(this).matches())
    }
    // region Helpers
    /** True when any item of the collection matches the predicate (false for an empty one). */
    @JvmStatic
    fun <T> anyMatch(items: Collection<T>, predicate: (T) -> Boolean): Boolean = items.any(predicate)

    // Logs a Firebase Analytics event, taking the parameters as android.util.Pair key-value
    // entries.
    fun logAnalyticsEvent(eventName: String, vararg parameters: Pair<String, out Any?>) {
        // If a key appears twice, the last pair wins. Values of types that toBundle does not
        // handle, including null, are left out of the event.
        val parametersMap = parameters.associate { it.first to it.second }
        val firebaseAnalytics = Firebase.analytics

        firebaseAnalytics.logEvent(eventName, parametersMap.toBundle())
    }

    // Sums the frame durations and runs the callback once the animation has played
    fun runAfterAnimation(drawable: AnimationDrawable, binding: ViewBinding, function: () -> Unit) {
        var duration: Long = 0
        // The delay is the sum of all frame durations. For example, 3 frames of 100 ms give a 300
        // ms delay. It counts from the time of this call, so call it when the animation starts.
        for (i in 0 until drawable.numberOfFrames) duration += drawable.getDuration(i)
        // Posting on the binding's root view runs the callback on the main thread.
        binding.root.postDelayed({ function() }, duration)
    }

    // endregion

    // region Extension Functions
    // Extension function to convert Map to Bundle
    private fun Map<String, Any?>.toBundle(): Bundle {
        // Only the types listed below are written to the Bundle. Other values, including null, are
        // skipped, and a log line is written when logging is allowed.
        val bundle = Bundle()
        // The order of the branches matters. String is checked before CharSequence so plain
        // strings use putString, and the CharSequence branch only catches other kinds such as
        // styled text. A Throwable is stored as its message.
        toList().forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Throwable -> bundle.putString(key, value.message)
                else -> if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) Log.e(
                    AnalyticsKeys.TAG,
                    "Type not implemented"
                )
            }
        }
        // Keys whose values were skipped are simply absent from the returned Bundle.
        return bundle
    }

    // Reads the time's string form as "HH:mm" and writes it as 12-hour time with an AM/PM marker.
    // For example, 14:05 becomes "02:05 PM". When seconds are present, the string form is
    // "14:05:30" and parsing stops after the minutes, so the seconds are dropped.
    fun formatTime12h(time: LocalTime): String? =
        reformatDate(time.toString(), "HH:mm", "hh:mm a")


    // Inserts phone number punctuation as the user types
    fun EditText.formatPhoneNumber(count: Int) {
        // Builds the "(XXX) XXX-XXXX" shape step by step, and only acts when count is zero or
        // less. Each insert changes the length during this call, so later checks see the new
        // length. For example, "(555" at length 4 becomes "(555) " at length 6, and the length-6
        // check then finds a trailing space and does nothing. Editing an Editable runs its
        // TextWatchers at once, so a watcher that calls this may be re-entered.
        if (text?.length == 1 && count <= 0) {
            text.insert(0, "(")
        } else if (text?.length == 4 && count <= 0) {
            text.append(") ")
        }
        // At length 10, a missing dash is inserted before the last character. For example, "(555)
        // 1234" becomes "(555) 123-4".
        if (text?.length == 10 && count <= 0) {
            if (text.last() != '-') {
                text.insert(9, "-")
            }

        }
        // At length 5, a missing ") " is inserted before the fifth character. For example, "(5551"
        // becomes "(555) 1".
        if (text?.length == 5 && count <= 0) {
            if (text.last() != ')') {
                text.insert(4, ") ")
            }
        }
        // At length 6 with no trailing space, a space is inserted after ")". For example, "(555)1"
        // becomes "(555) 1".
        if (text?.length == 6 && count <= 0) {
            if (text.last() != ' ') {
                text.insert(5, " ")
                // Returns early so the length-9 check below does not run on text that was just
                // changed.
                return
            }
        }
        // At length 9, such as "(555) 123", the dash is appended before the next digit arrives.
        if (text?.length == 9 && count <= 0) {
            text.append("-")
        }
    }


    // Parses the text with fromPattern and writes it with toPattern through formatDate. Text that
    // does not fit fromPattern throws ParseException to the caller, and so does every caller,
    // including formatTime12h. It is not turned into null.
    fun reformatDate(dateString: String, fromPattern: String, toPattern: String): String? {
        // Create a SimpleDateFormat to parse the input string with the given pattern
        val inputFormat = SimpleDateFormat(fromPattern, Locale.US)

        // Parse the input string
        val date = inputFormat.parse(dateString)

        // Format the parsed date with the target pattern
        return date?.let { formatDate(it, toPattern) }
    }
    // Uses reflection to empty the TextView's own watcher list. This removes every TextWatcher on
    // the field, including ones added by other components.
    fun EditText.clearTextWatchers() {
        try {
            val listenersField =
                findListenersField(javaClass)
            // If the field is not found, or the list has not been created yet, the cast below
            // fails. That failure goes to the catch block like any other.
            listenersField?.isAccessible = true
            (listenersField?.get(this) as ArrayList<*>).clear()
        } catch (e: Exception) {
            // Any failure, such as a blocked reflective access, is caught, logged when logging is
            // allowed, and reported to Crashlytics. The watchers are then left in place.
            val message = "Error when removing text watchers\n${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData())
                Log.e("Utilities", message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    // The TextView field holding the text watchers, looked up from the given class upwards.
    private fun findListenersField(cls: Class<*>): java.lang.reflect.Field? {
        // getDeclaredField only sees a class's own fields. So the search walks up from the runtime
        // class through its superclasses until one declares "mListeners", or returns null after
        // the top of the hierarchy.
        var c: Class<*>? = cls
        while (c != null) {
            try {
                return c.getDeclaredField("mListeners")
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }

    // Unlike the two-argument parseDate, any failure here is caught, including an invalid pattern,
    // and reported to Crashlytics before null is returned.
    fun String.parseDateWithFormat(format: String): Date? =
        try {
            SimpleDateFormat(format, Locale.US).parse(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

     // Inside this function, text means the parameter, not the EditText's own text. One character
     // gets a leading zero, so "7" becomes "07". Longer or empty strings are set unchanged.
     fun EditText.setZeroPaddedText(text: String) {
        setText(if (text.length == 1) "0$text" else text)
    }

    // Returns a Location only when the address has both latitude and longitude. Only those two
    // coordinates are copied, and other Location fields keep their defaults.
    fun addressToLocation(address: Address?): Location? {
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            val location = Location("")
            location.longitude = address.longitude
            location.latitude = address.latitude
            return location
        }
        return null
    }

    // Writes a warning under a fixed log tag, and only when the application is initialized and
    // AppDataManager allows data logging. A new AppDataManager is built for each check.
    fun logWarning(message: String) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData())
            Log.w("SubsamplingScaleImageView", message)

    }
}
