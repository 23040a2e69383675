/*
 * Handles clicks for list rows, form fields, buttons and dialogs by switching on a numeric kind
 * fixed at construction. Each branch casts the three untyped slots to the objects it expects, so a
 * kind paired with the wrong objects only fails with a ClassCastException when the view is
 * clicked. Several branches toggle a row's checkbox and start a background task. Others open a
 * bounded date picker, fill coordinates, navigate to a page, open a stored report, replace a group
 * member and dispatch a diff, or check a map name before launching a download. The private
 * extensions at the end supply the licence fragment and view model values that the report branch
 * reads.
 */
package app.ui.adapters

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FieldHolder as DatePickerBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Bird
import com.talderix.gooutdoors.models.BirdData
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.Report
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.CustomerDiffCallback
import com.talderix.gooutdoors.utilities.DatePickerListener
import com.talderix.gooutdoors.utilities.SortComparator
import com.talderix.gooutdoors.utilities.TrialSaveTask
import com.talderix.gooutdoors.utilities.TrialTileTask
import comparators.BirdComparator
import app.dialogs.CancelDialogListener
import database.TrialData
import app.callbacks2.ActionCallback
import app.callbacks2.FormAdapter
import app.checkin.CustomerRecord
import app.checkin.CheckInViewHolder
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.Ref
import app.customerprofile.LicenseViewFragment
import maps.MapDownloadJob
import app.map.MapFragment as MapsPage
import app.ui2.ListViewFragment
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import android.app.Activity
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel
import com.talderix.gooutdoors.utilities.LicenseUtils

/**
 * Click listener whose behaviour is selected by [kind]; [first], [second] and [third]
 * carry the objects each kind works on.
 */
class ClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Runs exactly one branch per click. Only kinds 8 and 9 read the clicked view, and both need
     * it to be non-null.
     */
    override fun onClick(view: View?) {

        when (kind) {
            0 -> {
                // The checkbox state read before it is changed decides the direction. An unchecked
                // box starts a TrialTileTask for the bird, and a checked box starts a
                // TrialSaveTask with its common name.
                val holder = first as ItemViewHolder
                val app = second as Bird
                val adapter = third as CustomerSelectListener
                val binding = holder.binding
                val checked = binding.checkBox.isChecked
                val root = binding.root
                val checkBox = binding.checkBox
                val utilities = holder.utilities
                if (!checked) {
                    checkBox.isChecked = true
                    // Keeps the Bird's own checked flag in step with the box, in both directions.
                    app.setChecked(true)
                    val screenName = adapter.baseUrl as String
                    val trialData = TrialData(screenName, "${app.getComName()}")
                    val context = root.context
                    TrialTileTask(Ref.IntRef(), utilities, trialData, context).execute()
                    // Redraws every row of the list adapter after either change.
                    adapter.notifyDataSetChanged()
                } else {
                    checkBox.isChecked = false
                    app.setChecked(false)
                    val comName = app.getComName()
                    TrialSaveTask(utilities, comName, 0).execute()
                    adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                val fieldHolder = first as FieldHolder
                val adapter = second as BirdAdapter
                val app = third as Bird
                val recyclerView = fieldHolder.birdList
                // Works as an expand/collapse toggle. Hiding a visible child list changes nothing
                // else.
                if (recyclerView.visibility == View.VISIBLE) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    // Expanding rebuilds the child list from the adapter's birds whose taxonomic
                    // breakdown equals this bird's id, sorted by BirdComparator(1). They go into a
                    // fresh BirdAdapter that shares the parent's context and saved items. If
                    // getBirds() returns null, the list is shown but keeps whatever adapter it
                    // had.
                    val birdsList = (adapter.data as BirdData).getBirds()?.filter { bird ->
                        app.getId() == bird.getTaxonomicBreakdown()
                    }
                    if (birdsList != null) {
                        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                        val sortedBirds = birdsList.sortedWith(BirdComparator(1))
                        recyclerView.adapter = BirdAdapter(adapter.context, sortedBirds, adapter.savedItems)
                    }
                }
            }

            2 -> {
                // Same toggle as kind 0, but for a BirdViewHolder. The Audubon link and name feed
                // the tile task, the Bird model is not flagged, and the adapter is not notified.
                val holder = first as BirdViewHolder
                val app = second as Bird
                val adapter = third as BirdAdapter
                val binding = holder.binding
                val checked = binding.checkBox.isChecked
                val checkBox = binding.checkBox
                val utilities = holder.utilities
                val context = adapter.context
                if (!checked) {
                    checkBox.isChecked = true
                    val trialData = TrialData("${app.getAudubonLink()}", "${app.getName()}")
                    TrialTileTask(Ref.IntRef(), utilities, trialData, context).execute()
                } else {
                    checkBox.isChecked = false
                    val comName = "${app.getName()}"
                    TrialSaveTask(utilities, comName, 0).execute()
                }
            }

            // Single date question: opens a date picker limited to the allowed dates
            3 -> {
                val adapter = first as FormAdapter
                val datePickerBinding = second as DatePickerBinding
                val dateFields = datePickerBinding.dateInclude
                // The three text fields are joined month first, so fields 03, 07 and a four-digit
                // year become 03/07/yyyy, parsed with the MM/dd/yyyy pattern.
                val enteredDate = AppUtils.parseDate(
                    "${dateFields.month.text}/${dateFields.day.text}/${dateFields.year.text}",
                    "MM/dd/yyyy"
                )
                val appFormQuestion = third as FormQuestion
                val answer = appFormQuestion.getAnswer()
                val answerDate = if (answer != null) AppUtils.parseDate(answer) else null
                // The starting date comes from the stored answer first, then the typed fields,
                // then the current time.
                val date = answerDate ?: enteredDate ?: Date()
                val formFragment = adapter.formFragment
                val context = formFragment.requireContext()
                val callback = ActionCallback(adapter, appFormQuestion, datePickerBinding)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, which is the same numbering DatePickerDialog
                // takes, so it passes through unchanged.
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val listener = DatePickerListener(0, callback)
                val dialog = DatePickerDialog(context, 2131952105, listener, year, month, day)
                dialog.show()
                // The limits are set on the picker after show(). With available dates, the picker
                // spans the earliest to the latest of them, and either end falls back to now if it
                // comes back null.
                val availableDates = formFragment.wmaInfo?.availableDates()
                if (availableDates != null && !availableDates.isEmpty()) {
                    val minDate = availableDates.minOrNull() as Date?
                    dialog.datePicker.minDate = minDate?.time ?: System.currentTimeMillis()
                    val maxDate = availableDates.maxOrNull() as Date?
                    dialog.datePicker.maxDate = maxDate?.time ?: System.currentTimeMillis()
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Otherwise the question's valid range bounds the picker. LocalDate.MAX or MIN
                    // leaves that side open. A null side pins it to now, one millisecond after for
                    // the maximum and one before for the minimum.
                    val validDateRange = appFormQuestion.getValidDateRange()
                    val lastDay = validDateRange.second as LocalDate?
                    val firstDay = validDateRange.first as LocalDate?
                    if (lastDay != null) {
                        if (lastDay != LocalDate.MAX) {
                            // The day's start in the device's default zone becomes epoch
                            // milliseconds. At UTC+02:00, local midnight is 22:00 UTC of the
                            // previous day, so the limit lands two hours before that day's UTC
                            // midnight.
                            val time = lastDay.atStartOfDay()
                            val offset = ZoneId.systemDefault().rules.getOffset(time)
                            dialog.datePicker.maxDate = time.toEpochSecond(offset) * 1000L
                        }
                    } else {
                        dialog.datePicker.maxDate = currentTimeMillis + 1L
                    }
                    if (firstDay != null) {
                        if (firstDay != LocalDate.MIN) {
                            val time = firstDay.atStartOfDay()
                            val offset = ZoneId.systemDefault().rules.getOffset(time)
                            dialog.datePicker.minDate = time.toEpochSecond(offset) * 1000L
                        }
                    } else {
                        dialog.datePicker.minDate = currentTimeMillis - 1L
                    }
                }
            }

            // Fills the coordinate fields with the current location
            4 -> {
                val adapter = first as FormAdapter
                val latField = second as EditText
                val longField = third as EditText
                val main = adapter.formFragment.activity as MainActivity
                // Both fields are written from the same lookup. If it returns null, the safe call
                // makes each field read the text null.
                val loc = MainActivity.getLocationOrDefault(3, main, false)
                latField.setText(loc?.latitude.toString())
                longField.setText(loc?.longitude.toString())
            }

            5 -> {
                val listFrag = second as ListViewFragment
                val main = third as MainActivity
                // Navigates to the first page whose name matches the current list page's
                // buttonRedirect. If the list is null or no page matches, the click does nothing.
                val pages = first as RealmList<Page>?
                val page = pages?.firstOrNull { page ->
                    page.name == listFrag.page?.buttonRedirect
                }
                if (page != null) {
                    MainActivity.changePage(main, page, null, 6)
                }
            }

            6 -> {
                val licenseFrag = first as LicenseViewFragment
                val licenseReport = second as Report
                val buttonView = third as Button
                // The report file is looked up by the view model's customer and the report's name.
                // A null path shows the report's own error text instead of opening anything.
                val reportFilePath = licenseFrag.reportsRepository()
                    .getCustomerReportsRecordPath(licenseFrag.getViewModel().customer, licenseReport.reportName)
                if (reportFilePath == null) {
                    Toast.makeText(buttonView.context, licenseReport.error, Toast.LENGTH_SHORT).show()
                } else {
                    // This Page only carries the class name, title and type that changeFragment
                    // receives alongside the fragment built from the report path.
                    val page = Page()
                    page.pageClass = "PdfDetailPage"
                    page.title = licenseReport.buttonTitle
                    page.type = 2
                    val main = licenseFrag.mainActivity
                    // If the fragment is not attached to a MainActivity, nothing opens and no
                    // message is shown.
                    if (main != null) {
                        val pdfFragment = com.bumptech.glide.c_2.n(reportFilePath, false, true)
                        main.changeFragment(pdfFragment, page, true)
                    }
                }
            }

            8 -> {
                val membersAdapter = first as ScreenItemAdapter
                val customer = second as CustomerRecord
                val memberHolder = third as CheckInViewHolder
                // The button's label chooses the action: exactly Add adds the member, and any
                // other label removes them.
                val buttonText = (view as Button).text.toString()
                val wmaViewModel = membersAdapter.viewModel as GroupWMACheckInViewModel
                // With a full group, Add only shows an alert and leaves the member list untouched.
                // A removal still goes through.
                if (wmaViewModel.isGroupFull() && buttonText == "Add") {
                    val context = memberHolder.binding.root.context
                    val builder = AlertDialog.Builder(context, R.style.AlertDialogCustom)
                    builder.setTitle("Attention")
                    builder.setMessage("Maximum group members reached, please remove a hunter from your group to add this hunter to your group.")
                    builder.setPositiveButton("Okay", CancelDialogListener(23))
                    builder.show()
                } else {
                    val isAdd = buttonText == "Add"
                    val updatedCustomer = CustomerRecord(
                        customer.id,
                        customer.name,
                        customer.status,
                        customer.isPrimary,
                        customer.isAdded,
                        customer.isEligible,
                        customer.distance
                    )
                    // The copy keeps the date of birth its row shows.
                    updatedCustomer.dateOfBirth = customer.dateOfBirth
                    // A primary member's isAdded is copied unchanged, so the button cannot add or
                    // remove the primary.
                    if (!customer.isPrimary) {
                        updatedCustomer.isAdded = isAdd
                    }
                    val members = wmaViewModel.members
                    val mList = (members.value as List<CustomerRecord>?)?.let { currentList ->
                        currentList.toMutableList() as ArrayList<CustomerRecord>
                    }
                    // Removing by id and then adding replaces the record. The list keeps its
                    // length for a known id and grows by one for a new id, and the sort then
                    // restores SortComparator(17) order.
                    mList?.removeIf { curr -> curr.id == customer.id }
                    mList?.add(updatedCustomer)
                    val sortedList = mList?.let { it.sortedWith(SortComparator(17)) }
                    // The diff compares the list still held before members.value stores the new one.
                    // Both must be captured before the update so the dispatched changes describe
                    // this exact transition.
                    val currentList = members.value as List<*>?
                    val diffResult = DiffUtil.calculateDiff(CustomerDiffCallback(currentList, sortedList, 1))
                    members.value = sortedList
                    // Applies the inserts, removals, moves and changes DiffUtil found to the
                    // adapter, rather than refreshing every row.
                    diffResult.dispatchUpdatesTo(membersAdapter)
                }
            }

            9 -> {
                val main = first as MainActivity
                val callback = third as (View) -> Unit
                // Shows the header and hides the timeout, username and email texts in the given
                // group before handing the clicked view to the callback. view!! throws if the
                // click arrives with a null view.
                main.setHeaderVisible(true)
                val preferencesGroup = second as ConstraintLayout
                preferencesGroup.findViewById<TextView>(R.id.tvSessionTimeoutTitle).visibility = View.GONE
                preferencesGroup.findViewById<TextView>(R.id.tvUsername).visibility = View.GONE
                preferencesGroup.findViewById<TextView>(R.id.tvEmail).visibility = View.GONE
                callback(view!!)
            }

            // Validates the entered map name before starting the download
            else -> {
                // Every kind not matched by an earlier branch reaches this one.
                val mapsPage = first as MapsPage
                val mapNameDialog = second as Dialog
                mapsPage.utilities.hideKeyboard(mapsPage.requireActivity())
                val mapName = mapNameDialog.findViewById<EditText>(R.id.et_map_name).text
                val context = third as Context
                // An empty name, or a name already used by a file in the external cache directory,
                // is refused with a toast and leaves the dialog open.
                if (mapName.length == 0) {
                    Toast.makeText(context, "Please enter map name", Toast.LENGTH_SHORT).show()
                } else if (File(context.externalCacheDir, mapName.toString()).exists()) {
                    Toast.makeText(
                        context,
                        "Map Name already exists. Please use another name.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only a new, non-empty name closes the dialog, logs the event and starts
                    // MapDownloadJob in the fragment's lifecycleScope. That scope cancels the job
                    // once the fragment's lifecycle is destroyed.
                    mapNameDialog.dismiss()
                    AppUtils.logAnalyticsEvent("map_download_name_entered")
                    mapsPage.lifecycleScope.launch(block = MapDownloadJob(mapsPage, mapName, null))
                }
            }
        }
    }
}

/** The licence screen's stored reports are looked up through its data manager. */
private fun LicenseViewFragment.reportsRepository() = dataManager

private fun LicenseViewFragment.getViewModel() = viewModel

/** The customer whose licences are shown: the selected customer id. */
private val LicenseViewViewModel.customer: Int
    get() = selectedIndex

/**
 * Null when the fragment is detached or hosted by another activity, which makes kind 6 skip
 * opening the report.
 */
private val LicenseViewFragment.mainActivity: MainActivity?
    get() = activity as? MainActivity

private fun LicenseUtils.hideKeyboard(activity: Activity) = LicenseUtils.hideKeyboard(activity)
