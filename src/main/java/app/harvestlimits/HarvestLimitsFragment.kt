/*
 * Builds a scrolling list of text blocks once, in onCreateView, from the stored harvest limits,
 * and nothing refreshes it later. The arguments choose the customer and the mode. lines turns the
 * limits into one block per entry, and uses a single message line when the list is empty or the
 * limits are missing.
 */
package app.harvestlimits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui2.BaseFragment
import com.talderix.gooutdoors.models.GetHarvestRulesResponse

/**
 * The harvest limits page (HarvestLimitsEnlargedView). In HARVEST_NUMBERS mode it lists the limit
 * status of each harvest tag of the customer "cid" (all customers without one); in HARVEST_LIMITS
 * mode the harvest limit rules with their limits.
 */
class HarvestLimitsFragment : BaseFragment() {
    private var cid: Int? = null
    private var mode = HarvestLimitsMode.HARVEST_NUMBERS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey("cid")) cid = bundle.getInt("cid")
            // A missing mode reads as 0, and an unknown ordinal such as 5 falls back as well, so
            // both give HARVEST_NUMBERS.
            mode = HarvestLimitsMode.entries.getOrElse(bundle.getInt("mode")) { HarvestLimitsMode.HARVEST_NUMBERS }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        lines(dataManager.getHarvestLimits()).forEach { line -> list.addView(TextView(context).apply { text = line }) }
        return ScrollView(context).apply { addView(list) }
    }

    private fun lines(limits: GetHarvestRulesResponse?): List<String> {
        if (limits == null) return listOf("No harvest limits are available.")
        return when (mode) {
            HarvestLimitsMode.HARVEST_NUMBERS -> {
                val tags = dataManager.getCustomerHarvestTags()
                    .filter { cid == null || it.customerId == cid }
                    .flatMap { it.harvestTags }
                // Only statuses for the chosen customers' tags are kept; a tag without an id can
                // never match.
                val ids = tags.mapNotNull { it.id }.toSet()
                limits.tagLimitStatuses.filter { it.tagId in ids }.map { status ->
                    val tag = tags.firstOrNull { it.id == status.tagId }
                    // The checks run in order, so a tag that is both at its limit and out of
                    // season shows Limit reached.
                    val state = when {
                        status.isTagLimitReached -> "Limit reached"
                        status.isTagOutOfSeason -> "Out of season"
                        !status.isTagActive -> "Not available"
                        else -> "Available"
                    }
                    // Blank lines are dropped before the block is joined, for example the heading
                    // when no tag matches the status.
                    listOfNotNull(
                        listOfNotNull(tag?.speciesDescription, tag?.tagDisplayNumber ?: tag?.tagNumber).joinToString(" "),
                        status.label,
                        status.activeLimit?.let { "${it.description ?: "Limit"}: ${it.limit}" },
                        state
                    ).filter { it.isNotBlank() }.joinToString("\n")
                }.ifEmpty { listOf("No harvest tags.") }
            }
            HarvestLimitsMode.HARVEST_LIMITS -> limits.harvestLimitRules.map { rule ->
                (listOfNotNull(rule.description) + rule.limits.map { "${it.description ?: "Limit"}: ${it.limit}" })
                    .joinToString("\n")
            }.ifEmpty { listOf("No harvest limits.") }
        }
    }
}
