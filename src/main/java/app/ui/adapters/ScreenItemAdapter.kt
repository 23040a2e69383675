/*
 * Shows rows for one of several screens in a RecyclerView, with the screen picked by a numeric
 * code. Each branch reads its rows from the view model by position, so the row count, the holder's
 * layout and the bound content all come from the same code. onCreateViewHolder builds one holder
 * type per code. Some holders receive this adapter and later read its viewModel during binding,
 * and click listeners receive the adapter and row index. The group check-in list changes only
 * through updateWithDiff, which merges incoming records into the view model's list before sending
 * change notifications. PDF page bitmaps are freed when their rows are recycled.
 */
package app.ui.adapters

import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.arcgis.ArcGISMapViewHolder
import app.binding.ItemBasemapViewBinding
import app.binding.WmaGroupMemberRecycledItemBinding
import app.binding.ItemGoSdMapItemViewBinding
import app.binding.HarvestConfirmationPageRecyclerViewLayoutBinding
import app.binding.ItemHarvestformListBinding
import app.binding.ItemHuntingRegulationViewBinding
import app.binding.ItemSocialListViewBinding
import app.binding.ItemFeedingViewBinding
import app.binding.ItemBirdStopViewBinding
import app.binding.ItemTideViewBinding
import app.binding.PdfPageBinding
import app.binding.RegulationBinding
import app.callbacks2.MapViewHolder2
import app.checkin.CheckInViewHolder
import app.checkin.CustomerRecord
import app.gosdmap.GoSdMapItemViewHolder
import app.harvestreport.HarvestReportViewModel
import app.moonphase.MoonPhaseViewHolder
import app.moonphase.MoonPhaseViewModel
import app.pages.ActionClickListener
import app.pages.ListItemViewHolder
import app.pages.PageLoadAction
import app.pages.PageViewHolder2
import app.pages.RegulationItemViewHolder
import app.pages.RegulationViewHolder
import app.regulations.DetailViewModel
import app.reportholders.HarvestReportViewHolder
import app.stops.StopListViewModel
import app.tides.TideViewHolder
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.CustomerWMAVehicles
import com.talderix.gooutdoors.models.DeerManagementUnitInfo
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.HarvestTagBusinessPin
import com.talderix.gooutdoors.models.LocationInfo
import com.talderix.gooutdoors.models.MapLocation
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel
import com.talderix.gooutdoors.modules.toolbox.tides.TidesPageViewModel
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.CustomerDiffCallback
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.SortComparator
import com.talderix.pdfium.PdfiumSDK
import com.davemorrissey.labs.subscaleview.ImageSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One adapter serves many screens. The viewType fixed at construction picks the branch in
 * getItemCount, onBindViewHolder, onCreateViewHolder and onViewRecycled, and viewModel is cast per
 * branch. A viewModel that doesn't match its code throws ClassCastException. Code 4 expects a
 * PdfiumSDK, and any code outside 0–10 expects an SyteNixViewModel; both come only through the
 * primary constructor.
 */
class ScreenItemAdapter(
    val viewType: Int,
    val viewModel: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each secondary constructor maps one view model type to its code, so the type checks in the
     * branches hold by construction. The codes are not assigned in numeric order, so a new
     * constructor must use the code that every when block handles for that view model.
     */
    constructor(viewModel: StopListViewModel) : this(0, viewModel)
    constructor(viewModel: HarvestConfirmationDialogViewModel) : this(1, viewModel)
    constructor(viewModel: HarvestReportViewModel) : this(2, viewModel)
    constructor(viewModel: TidesPageViewModel) : this(8, viewModel)
    constructor(viewModel: RegulationViewModel) : this(5, viewModel)
    constructor(viewModel: MoonPhaseViewModel) : this(7, viewModel)
    constructor(viewModel: GoSdMapItemViewModel) : this(10, viewModel)
    constructor(viewModel: DetailViewModel) : this(6, viewModel)
    /**
     * PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter reports
     * at least one row. Here that means until checkIn has entries, since code 9 counts checkIn.
     */
    constructor(viewModel: GroupWMACheckInViewModel) : this(9, viewModel) { stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }
    constructor(viewModel: HuntingRegulationsViewModel) : this(3, viewModel)

    /**
     * Merges newData into the check-in list and animates only the rows that changed. An empty
     * newData returns at once and leaves the list and the view untouched. Only a
     * GroupWMACheckInViewModel works here; any other viewModel throws ClassCastException.
     */
    fun updateWithDiff(newData: List<CustomerRecord>) {
        if (newData.isNotEmpty()) {
            val vm = viewModel as GroupWMACheckInViewModel
            val oldList = (vm.checkIn.value ?: emptyList()).let {
                // The current records come before the new ones, so when an id appears twice the
                // earlier record is kept. For example, current [id 1, id 2] merged with new [id
                // 2', id 3] gives [1, 2, 3], with id 2 keeping its old data.
                val union = it + newData
                // Deduplicate based on Id
                val seen = mutableSetOf<Any?>()
                val deduped = union.filter { record ->
                    val isUnique = seen.add(record.id)
                    isUnique
                }
                // The merged list is sorted with SortComparator(18) before anything compares it
                // with the current list, so row order is set by that comparator and not by the
                // order records arrive in.
                deduped.sortedWith(SortComparator(18))
            }

            // The diff runs while checkIn still holds the pre-merge list, so it compares the rows
            // on screen with the merged rows.
            val diffResult = DiffUtil.calculateDiff(CustomerDiffCallback(vm.checkIn.value, oldList, 1))
            // The list is replaced before dispatchUpdatesTo. The notifications it sends lead to
            // getItemCount and onBindViewHolder, and both read checkIn, so they see the new rows.
            vm.checkIn.value = oldList

            diffResult.dispatchUpdatesTo(this)
        }
    }


    /**
     * The row count comes from the same view model collection that the bind branch indexes by
     * position. If the two drift apart, binding throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (viewModel as StopListViewModel).stopInfo?.stops?.size ?: 0
            1 -> (viewModel as HarvestConfirmationDialogViewModel).getQuestions().size
            2 -> (viewModel as HarvestReportViewModel).reports.value.size
            3 -> (viewModel as HuntingRegulationsViewModel).seasonStart.value?.size ?: 0
            4 -> {
                val pdfium = viewModel as PdfiumSDK
                // The page count comes straight from the native document handle held by the
                // PdfiumSDK object, so it must already hold an open document when the list first
                // lays out.
                pdfium.nativeGetPageCount(pdfium.documentPointer)
            }
            // regulationDocument must already have a value when the list asks for its size, or the
            // !! throws NullPointerException. The same holds for moonPhases in code 7.
            5 -> (viewModel as RegulationViewModel).regulationDocument.value!!.size
            6 -> (viewModel as DetailViewModel).page?.listItems?.size ?: 0
            7 -> (viewModel as MoonPhaseViewModel).moonPhases.value!!.size
            8 -> {
                val vm = viewModel as TidesPageViewModel
                // A missing tide result shows an empty list rather than failing. A result with no
                // predictions also gives 0 through the elvis fallback below.
                if (vm.tideData.value == null) return 0
                vm.tideData.value?.predictions?.size ?: 0
            }
            9 -> {
                val vm = viewModel as GroupWMACheckInViewModel
                vm.checkIn.value?.size ?: 0
            }
            10 -> {
                (viewModel as GoSdMapItemViewModel).items.size
            }
            else -> (viewModel as SyteNixViewModel).basemaps.size
        }
    }

    /**
     * Binds one handbook row. It loads the cover image and sets the download and open buttons from
     * the view model state and the local cache folder. It also attaches three listeners, each
     * given the view model or the holder along with the position.
     */
    private fun bindHuntingRegulationItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as RegulationViewHolder
        val vm = viewModel as HuntingRegulationsViewModel
        val binding = castHolder.binding
        binding.viewModel = vm
        binding.position = position
        val context = binding.root.context

        // The remote-cover branch runs only when lastUpdated equals false. Any other value takes
        // the else branch, which reads coverImage as a local file path.
        if (vm.lastUpdated == false) {
            val regulation = vm.seasonStart.value?.get(position)
            val coverUrl = ActionClickListener.handbookUrl(vm, regulation?.coverImage)
            Glide.with(binding.root).load(coverUrl).into(binding.coverImage)
            val config = vm.config
            if (config != null) {
                val handbooks = config.handbooks
                if (handbooks != null && handbooks.allowDownload) {
                    // The cache folder comes from the handbook title with spaces replaced by
                    // underscores. For example, a title "Deer Season" gives
                    // externalCacheDir/regulations/Deer_Season.
                    val folderName = regulation?.title?.replace(" ", "_")
                    val folder = File(context.externalCacheDir, "regulations/" + folderName)
                    // The download is treated as complete once the folder holds more than one file
                    if (folder.exists()) {
                        if ((folder.listFiles()?.size ?: 0) > 1) {
                            binding.downloadButton.visibility = View.GONE
                            binding.openButton.visibility = View.VISIBLE
                        } else {
                            binding.downloadButton.visibility = View.VISIBLE
                            binding.openButton.visibility = View.GONE
                        }
                    } else {
                        binding.downloadButton.visibility = View.VISIBLE
                        binding.openButton.visibility = View.GONE
                    }
                } else {
                    // When handbooks are missing or downloads are not allowed, both buttons are
                    // hidden whatever the cache holds.
                    binding.downloadButton.visibility = View.GONE
                    binding.openButton.visibility = View.GONE
                }
            } else {
                binding.downloadButton.visibility = View.GONE
                binding.openButton.visibility = View.GONE
            }
        } else {
            // Here coverImage is treated as a path on disk, and the open button is always shown,
            // with no check of the folder contents.
            val coverImage = vm.seasonStart.value?.get(position)?.coverImage
            val imageFile: File? = coverImage?.let { File(it) }
            Glide.with(binding.root).load(imageFile).into(binding.coverImage)
            binding.downloadButton.visibility = View.GONE
            binding.openButton.visibility = View.VISIBLE
        }

        // Both buttons and the whole row get a listener on every bind. This replaces any listener
        // left on a recycled view from another position.
        binding.downloadButton.setOnClickListener(ActionClickListener(vm, position, castHolder))
        binding.openButton.setOnClickListener(ActionClickListener(vm, position, context))
        binding.executePendingBindings()
        castHolder.itemView.setOnClickListener(ActionClickListener(castHolder, this, position, 0))
    }

    /**
     * Binds a regulation row. The view model and position are set on the binding, and only the
     * first two rows load a picture here.
     */
    private fun bindRegulationItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as RegulationItemViewHolder
        val vm = viewModel as RegulationViewModel
        castHolder.binding.viewModel = vm
        castHolder.binding.position = position

        // Row 0 shows the configured online handbook image and row 1 the offline one. A missing
        // config or URL gives Glide a null model.
        if (position == 0) {
            val requestManager = Glide.with(castHolder.binding.root)
            requestManager.load(vm.config?.handbooks?.onlineImageURL).into(castHolder.binding.regulationImage)
        }
        if (position == 1) {
            val requestManager = Glide.with(castHolder.binding.root)
            requestManager.load(vm.config?.handbooks?.offlineImageURL).into(castHolder.binding.regulationImage)
        }

        castHolder.binding.executePendingBindings()
        // The row click carries the adapter, the position and the code 5.
        castHolder.itemView.setOnClickListener(IndexClickListener(this, position, 5))
    }

    /**
     * Binds a detail-page list row. The icon comes from vm.icons by position, so icons must have
     * at least as many entries as page.listItems.
     */
    private fun bindListItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as ListItemViewHolder
        val vm = viewModel as DetailViewModel
        // onItemBound runs before the binding is given the view model, so anything it changes for
        // this position is in place when executePendingBindings evaluates the layout.
        vm.onItemBound(position)
        castHolder.binding.itemIcon.setImageResource(vm.icons[position])
        castHolder.binding.viewModel = vm
        castHolder.binding.position = position
        castHolder.binding.executePendingBindings()
        castHolder.itemView.setOnClickListener(ActionClickListener(position, this, castHolder))
    }

    /**
     * Binds a moon phase row. It picks one of five phase icons from the percentage and fades the
     * row in each time it is bound.
     */
    private fun bindMoonPhaseItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as MoonPhaseViewHolder
        val vm = viewModel as MoonPhaseViewModel
        val moonImage = castHolder.binding.moonPhaseImage
        val percentage = vm.moonPhases.value!![position].moonPhasePercentage
        // Each upper bound is inclusive. For example, 20.0 picks icon 0, 35.0 picks icon 1, 80.0
        // picks icon 3 and 80.1 picks icon 4, so phaseIcons() must return at least five entries.
        moonImage.setImageResource(
            when {
                percentage <= 20.0 -> vm.phaseIcons()[0]
                percentage <= 40.0 -> vm.phaseIcons()[1]
                percentage <= 60.0 -> vm.phaseIcons()[2]
                percentage <= 80.0 -> vm.phaseIcons()[3]
                else -> vm.phaseIcons()[4]
            }
        )
        castHolder.binding.viewModel = vm
        castHolder.binding.position = position
        castHolder.binding.executePendingBindings()

        // A new fade from transparent to opaque over 500 ms starts on every bind, so it replays
        // whenever a row scrolls back into view.
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500L
        castHolder.itemView.startAnimation(animation)
    }

    /**
     * Binds a tide prediction row. The bindings are flushed before the background is set, and the
     * background alternates by position.
     */
    private fun bindTideItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as TideViewHolder
        val vm = viewModel as TidesPageViewModel
        castHolder.binding.viewModel = vm
        castHolder.binding.position = position
        castHolder.binding.executePendingBindings()

        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Rows 0, 2, 4 get the first background resource and rows 1, 3, 5 the second. It is
            // set on every bind, so a recycled view never keeps another row's shade.
            castHolder.itemView.setBackgroundResource(2131100725)
        } else {
            castHolder.itemView.setBackgroundResource(2131100726)
        }
    }

    /**
     * Binds a map item row. Its click listener takes the position before the adapter, unlike the
     * other IndexClickListener calls here, and passes the code 8.
     */
    private fun bindGoSdMapItem(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as GoSdMapItemViewHolder
        val vm = viewModel as GoSdMapItemViewModel
        castHolder.binding.viewModel = vm
        castHolder.binding.position = position
        castHolder.binding.executePendingBindings()
        castHolder.itemView.setOnClickListener(IndexClickListener(position, this, 8))
    }

    /**
     * Binds one row according to viewType. Most codes hand off to a bind helper. Codes 0, 1, 2, 4,
     * 9 and the default case are bound inline.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val castHolder = holder as StopViewHolder
                val vm = viewModel as StopListViewModel
                castHolder.binding.viewModel = vm
                castHolder.binding.position = position

                castHolder.binding.executePendingBindings()
                castHolder.itemView.setOnClickListener(
                    IndexClickListener(this, position, 0)
                )
            }
            1 -> {
                val castHolder = holder as MapViewHolder2
                val vm = viewModel as HarvestConfirmationDialogViewModel
                // Each row shows one answered form question. The list from getQuestions() must
                // hold FormQuestion objects, or this cast throws.
                val i = vm.getQuestions()[position] as FormQuestion
                val binding = castHolder.binding
                val mapHost = castHolder.mapHost
                val form = vm.form
                // The code table entries are looked up by codeTableID below to turn stored ids
                // into display text.
                val codeTableInfos = form.codeTableInformation

                val value = binding.answerText
                // 0 and 8 are View.VISIBLE and View.GONE. Each bind resets all four views because
                // a recycled row may carry the visibility left by another question type.
                value.visibility = 0
                val iv = binding.documentImage
                iv.visibility = 8
                val map = binding.mapView
                map.visibility = 8
                val label = binding.questionLabel
                label.visibility = 0

                // A length answer shows its whole number followed by the matching fraction label
                val lengthInfo = if (i.qType == QuestionType.LengthIncrements) {
                    codeTableInfos.firstOrNull { it.codeTableID == i.codeTableID }
                } else null

                // The length answer is split at the dot. For example, "12.25" gives the whole part
                // "12" and the fraction 0.25. When a spinner value equal to 0.25 has desc "1/4",
                // the text is "12 1/4". With no matching fraction the text is "12 " followed by
                // nothing.
                val output: String? = if (lengthInfo != null) {
                    val wholeNumber = i.answer?.substringBefore('.').orEmpty()
                    val fraction = "0." + i.answer?.substringAfter('.')
                    val match =
                        lengthInfo.spinnerValues.firstOrNull { index -> index.asFloat == fraction.toFloatOrNull() }
                    var fractionString = if (match != null) match.desc else ""

                    fractionString = "$wholeNumber $fractionString"
                    fractionString
                } else if (i.codeTableID != null) {
                    // Questions tied to a code table show descriptions rather than stored ids.
                    // Deer management unit questions instead use the form's unit list.
                    val ci = codeTableInfos.firstOrNull { it.codeTableID == i.codeTableID }
                    val outerViewModel = mapHost.viewModel as HarvestConfirmationDialogViewModel
                    // The unit list is used only when the form has deer management units and the
                    // alias is exactly "DeerManagementUnitID". Otherwise units stays empty and the
                    // code table path runs.
                    val isDmuQuestion = i.alias == "DeerManagementUnitID"
                    val units: List<DeerManagementUnitInfo> =
                        if (outerViewModel.form.hasDeerManagementUnit && isDmuQuestion) {
                            outerViewModel.form.deerManagementUnits
                        } else emptyList()
                    var answer: String?
                    if (units.isEmpty()) {
                        answer = when {
                            ci != null -> {
                                // A comma-separated answer such as "3,7" collects "A, B, " for the
                                // two matched descriptions. The regex then removes the trailing ",
                                // " to give "A, B".
                                var joined = ""
                                for (id in i.answer?.split(',') ?: emptyList<String>()) {
                                    val match = ci.spinnerValues.firstOrNull { it.valueId == id }
                                    joined += "${match?.desc}, "
                                }
                                val regex = Pattern.compile(", $")
                                regex.matcher(joined).replaceAll("")
                            }
                            else -> i.answer
                        }
                    } else {
                        // The answer is compared with each unit's dmuId as text. With no match the
                        // answer becomes null, so the row is hidden further down.
                        val unit = units.firstOrNull { it.dmuId.toString() == i.answer }
                        answer = unit?.unit
                    }
                    answer
                } else if (i.qType == QuestionType.YesNo || i.qType == QuestionType.CheckBox) {
                    // Stored booleans are shown as words: "true" becomes "Yes" and "false" becomes
                    // "No". Any other text, and null, passes through unchanged.
                    when (i.answer) {
                        "true" -> "Yes"
                        "false" -> "No"
                        "" -> ""
                        else -> i.answer
                    }
                } else if (i.qType == QuestionType.Time) {
                    // A null or blank time is passed through as is, so the blank check below hides
                    // the row. Only a non-blank answer is formatted.
                    if (i.answer.isNullOrBlank()) i.answer else
                        LicenseUtils.formatTime(i.answer!!)
                } else if (i.qType == QuestionType.LatitudeLongitude) {
                    if (i.answer.isNullOrBlank()) i.answer else {
                        // A stored location that parses as empty gives null, which hides the row.
                        val li = LocationInfo.fromJson(i.answer)
                        if (li.isEmpty()) null else li.toString()
                    }
                } else if (i.qType == QuestionType.GeocodePinDrop) {
                    // Unlike the plain location case, a null or blank answer here is passed to
                    // LocationInfo.fromJson without a check.
                    val li = LocationInfo.fromJson(i.answer)

                    val showMap =
                        (mapHost.viewModel as HarvestConfirmationDialogViewModel).showMap

                    // The map is shown only when the dialog allows maps and the location is
                    // non-empty. The map view is created and started, with the holder as the
                    // map-ready callback, before the location is shown on it.
                    if (showMap && !li.isEmpty()) {
                        map.onCreate(null)
                        map.getMapAsync(castHolder)

                        // showLocation runs in a coroutine on the main thread, so binding does not
                        // wait for it.
                        CoroutineScope(Dispatchers.Main).launch {
                            MapViewHolder2.showLocation(castHolder, MapLocation(li.latitude, li.longitude))
                        }

                        map.visibility = 0
                        value.visibility = 8
                        // The raw answer is returned to keep the row from being hidden by the
                        // blank check. The text view itself stays gone, so only the map shows.
                        i.answer
                    } else {
                        if (li.isEmpty()) null else li.toString()
                    }
                } else if (i.qType == QuestionType.DocumentUploader) {
                    value.visibility = 8
                    // A non-blank answer is a file path shown as an image. The text view stays
                    // gone in both cases.
                    if (!i.answer.isNullOrBlank()) {
                        iv.visibility = View.VISIBLE

                        value.visibility = 8
                        // Cross-fading is turned off, so the loaded image replaces the placeholder
                        // without blending.
                        val imageSetting = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()
                        val imageUri: Uri? = i.answer?.let { path ->
                            Uri.fromFile(File(path))
                        }
                        imageUri?.let { uri ->
                            Glide.with(binding.root).load(uri)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transition(DrawableTransitionOptions.withCrossFade(imageSetting))
                                .into(iv)
                        }
                    } else {
                        // With no document the label is hidden. The blank answer then also hides
                        // the value through the check below.
                        label.visibility = 8
                        value.visibility = 0
                    }

                    val questionAnswer = i.answer

                    questionAnswer

                } else if (i.qType == QuestionType.HarvestTagBusinessPIN) {
                    // A business PIN answer that was left blank gives null, which hides the row.
                    val tag = HarvestTagBusinessPin.fromJson(i.answer)
                    if (tag.leftBlank()) null else tag.toString()
                } else if (i.qType == QuestionType.CustomerVehicleInfo) {
                    val answer = i.answer
                    if (answer != null) {
                        // Each vehicle's display text is separated by one blank line, with no
                        // separator after the last. For example, three vehicles show as A, blank
                        // line, B, blank line, C.
                        val allVehicles = CustomerWMAVehicles.fromJSONList(answer)
                        var display = ""
                        for (loop in allVehicles.indices) {
                            val vehicle = allVehicles[loop]
                            display += vehicle.toDisplayString()
                            if (loop + 1 < allVehicles.size) display += "\n\n"
                        }
                        display
                    } else {
                        answer
                    }
                } else if (i.qType == QuestionType.CompositeQuestion) {
                    // Composite answers are turned into display text entirely by CompositeAnswer.
                    CompositeAnswer.getDisplayFromList(i.answer)
                } else if (i.qType == QuestionType.MultiSelect) {
                    // Selected ids are stored separated by "|". For example, "2|5" becomes "Desc2,
                    // Desc5" through joinToString's default ", " separator, and an id with no
                    // matching value adds an empty entry.
                    val answerList = i.answer?.split("|")

                    val abc: List<CodeTableValue> =
                        (mapHost.viewModel as HarvestConfirmationDialogViewModel).form.getFormQuestionValuesList(
                            i
                        )

                    val formQuestionValuesList: String? =
                        answerList?.joinToString(transform = { outputAnswer ->
                            val displayValue = abc.find { it.valueId == outputAnswer }
                            displayValue?.desc.orEmpty()
                        })

                    formQuestionValuesList
                } else {
                    i.answer
                }

                // Every branch above produces the text for this one view. A branch that needs to
                // show something other than text sets the views' visibility before this point.
                value.text = output
                // Only the part before the first " - " is used as the label. For example, "Weight
                // - in pounds" shows "Weight". The result is read as HTML, and LinkMovementMethod
                // makes any links in it clickable.
                val labelNoNewlines = i.label.toString().substringBefore(" - ")
                label.text = Html.fromHtml(labelNoNewlines, 0)
                label.movementMethod = LinkMovementMethod.getInstance()

                // An empty or blank answer hides both the answer and the question label, so
                // unanswered questions take no space. The image and map views keep the visibility
                // set above.
                if (value.text.isNullOrBlank()) {
                    value.visibility = View.GONE
                    label.visibility = View.GONE
                }

                castHolder.binding.executePendingBindings()
            }
            2 -> {
                // Binds a harvest report row. The click carries the adapter, the position and the
                // code 2.
                val castHolder = holder as HarvestReportViewHolder
                val vm = viewModel as HarvestReportViewModel
                castHolder.binding.viewModel = vm
                castHolder.binding.position = position

                castHolder.binding.executePendingBindings()

                castHolder.itemView.setOnClickListener(
                    IndexClickListener(this, position, 2)
                )
            }
            3 -> {
                bindHuntingRegulationItem(holder, position)
            }
            4 -> {
                val castHolder = holder as PageViewHolder2
                // runBlocking stops the calling thread until PageLoadAction has finished with this
                // holder and position. Only after that does the next line read castHolder.bitmap.
                runBlocking(block = PageLoadAction(castHolder, position))
                // The page bitmap is handed to the image view after the load returns.
                // onViewRecycled later recycles this same bitmap.
                castHolder.binding.imageView.setImage(ImageSource.bitmap(castHolder.bitmap))
            }
            5 -> {
                bindRegulationItem(holder, position)
            }
            6 -> {
                bindListItem(holder, position)
            }
            7 -> {
                bindMoonPhaseItem(holder, position)
            }
            8 -> {
                bindTideItem(holder, position)
            }
            9 -> {
                // The check-in view model is reached through the holder's adapter.
                // onCreateViewHolder passes this adapter to the holder, so it is the same object.
                val castHolder = holder as CheckInViewHolder
                val adapter = castHolder.adapter
                val vm = adapter.viewModel as GroupWMACheckInViewModel
                // A null checkIn leaves the row unbound. A list shorter than position throws
                // IndexOutOfBoundsException.
                val campRecord = vm.checkIn.value?.let { list ->
                    list[position]
                }

                campRecord?.let { item ->
                    val binding = castHolder.binding
                    // dateOfBirth must be non-null. It is converted from the
                    // "yyyy-MM-dd'T'HH:mm:ss" pattern to "MM/dd/yyyy" and shown after "DOB: ".
                    binding.dobText.text = "DOB: ${
                        AppUtils.reformatDate(
                            item.dateOfBirth!!,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MM/dd/yyyy"
                        )
                    }"
                    binding.nameText.text = item.name

                    val LeaderBinding = item.isPrimary

                    val tvActionButton = binding.actionButton
                    val tvRole = binding.roleText
                    val ivCrown = binding.leaderIcon
                    if (LeaderBinding) {
                        tvRole.visibility = View.VISIBLE

                        // Every record marked isAdded is counted across the whole list. With two
                        // or more added, the primary member is shown as "Group Leader" with the
                        // crown. With one or none, the primary member is shown as "Individual".
                        var leaderCount = 0
                        (vm.checkIn.value)!!.forEach {
                            if (it.isAdded) leaderCount++
                        }

                        if (leaderCount > 1) {
                            tvRole.text = "Group Leader"
                            ivCrown.visibility = View.VISIBLE
                        } else {
                            tvRole.text = "Individual"
                            ivCrown.visibility = View.GONE
                        }

                        tvActionButton.visibility = View.GONE
                    } else {
                        // For a non-primary member, the button offers "Remove" when the member is
                        // already added and "Add" when not.
                        if (item.isAdded) tvActionButton.text = "Remove"
                        else tvActionButton.text = "Add"

                        tvActionButton.visibility = View.VISIBLE

                        tvRole.visibility = View.GONE
                        ivCrown.visibility = View.GONE
                    }

                    // This block sets the button's visibility last and overrides the earlier
                    // value. An eligible primary member's button becomes INVISIBLE, so it keeps
                    // its space instead of being GONE. Every ineligible member's button is
                    // INVISIBLE.
                    val isEligible = item.eligibility > 0
                    if (isEligible) {
                        binding.ineligibleView.visibility = View.GONE
                        tvActionButton.visibility = if (LeaderBinding) View.INVISIBLE else View.VISIBLE
                    } else {
                        binding.ineligibleView.visibility = View.VISIBLE
                        tvActionButton.visibility = View.INVISIBLE
                    }

                    // The listener receives the adapter, this record and the holder, along with
                    // the code 8.
                    tvActionButton.setOnClickListener(ClickHandler(adapter, item, castHolder, 8))
                }
            }
            10 -> {
                bindGoSdMapItem(holder, position)
            }
            else -> {
                // Binds a basemap row for any code outside 0 to 10, reading the basemap list from
                // the view model through the holder's adapter.
                val castHolder = holder as ArcGISMapViewHolder
                val adapter = castHolder.adapter
                val item = (adapter.viewModel as SyteNixViewModel).basemaps[position]

                val binding = castHolder.binding
                // The thumbnail is scaled with FitCenter so the whole image fits the view. A null
                // item or thumbnail gives Glide a null model.
                val glideRequestManager = Glide.with(binding.root.context)
                glideRequestManager.load(item.item?.thumbnail)
                    .apply(RequestOptions().transform(FitCenter()))
                    .into(binding.thumbnailImage)
                binding.titleText.text = item.item?.title
                binding.titleText.setTextColor(Color.BLACK)

                // The click listener is set on the binding root and carries the holder's adapter,
                // the position and the code 10.
                val clickActions = IndexClickListener(adapter, position, 10)
                binding.root.setOnClickListener(clickActions)
            }
        }
    }

    /**
     * The layout comes from the viewType field and not from the type argument. getItemViewType is
     * not overridden here, so every row in one adapter uses the same layout. Each binding is
     * inflated with attachToRoot false, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val stopBinding = ItemBirdStopViewBinding.inflate(LayoutInflater.from(group.context), group, false)
                StopViewHolder(stopBinding)
            }

            1 -> {
                val confirmationBinding =
                    HarvestConfirmationPageRecyclerViewLayoutBinding.inflate(LayoutInflater.from(group.context), group, false)
                // MapViewHolder2, PageViewHolder2, CheckInViewHolder and ArcGISMapViewHolder are
                // given this adapter. Their bind branches use it, so it must be the adapter that
                // binds them.
                MapViewHolder2(this, confirmationBinding)
            }

            2 -> {
                val reportBinding =
                    ItemHarvestformListBinding.inflate(LayoutInflater.from(group.context), group, false)
                HarvestReportViewHolder(reportBinding)
            }

            3 -> {
                // Codes 3, 6 and 7 inflate through DataBindingUtil with an explicit layout
                // resource id. The generic type must match the binding generated for that layout.
                val regulationBinding = DataBindingUtil.inflate<ItemHuntingRegulationViewBinding>(
                    LayoutInflater.from(group.context),
                    2131624100,
                    group,
                    false
                )

                RegulationViewHolder(regulationBinding)
            }

            4 -> {
                val pageBinding = PdfPageBinding.inflate(LayoutInflater.from(group.context), group, false)
                PageViewHolder2(this, pageBinding)
            }

            5 -> {
                val regulationBinding = RegulationBinding.inflate(LayoutInflater.from(group.context), group, false)
                RegulationItemViewHolder(regulationBinding)
            }

            6 -> {
                val listBinding =
                    DataBindingUtil.inflate<ItemSocialListViewBinding>(LayoutInflater.from(group.context), 2131624109, group, false)
                ListItemViewHolder(listBinding)
            }

            7 -> {
                val moonBinding =
                    DataBindingUtil.inflate<ItemFeedingViewBinding>(LayoutInflater.from(group.context), 2131624094, group, false)
                MoonPhaseViewHolder(moonBinding)
            }

            8 -> {
                val tideBinding = ItemTideViewBinding.inflate(LayoutInflater.from(group.context), group, false)
                TideViewHolder(tideBinding)
            }

            9 -> {
                val checkInBinding = WmaGroupMemberRecycledItemBinding.inflate(LayoutInflater.from(group.context), group, false)
                CheckInViewHolder(this, checkInBinding)
            }

            10 -> {
                val mapItemBinding =
                    ItemGoSdMapItemViewBinding.inflate(LayoutInflater.from(group.context), group, false)
                GoSdMapItemViewHolder(mapItemBinding)
            }

            else -> {
                val arcGisBinding = ItemBasemapViewBinding.inflate(LayoutInflater.from(group.context), group, false)
                ArcGISMapViewHolder(this, arcGisBinding)
            }
        }
    }

    /**
     * Only PDF page rows need extra clean-up on recycle. All other codes use the default
     * behaviour.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            4 -> {
                val castHolder = holder as PageViewHolder2
                super.onViewRecycled(castHolder)
                // Recycling releases the bitmap's pixel memory after the default handling. A
                // recycled bitmap cannot be drawn again, so a rebound row depends on its next bind
                // to load a new page bitmap.
                castHolder.bitmap.recycle()
            }
            else -> super.onViewRecycled(holder)
        }
    }
}
