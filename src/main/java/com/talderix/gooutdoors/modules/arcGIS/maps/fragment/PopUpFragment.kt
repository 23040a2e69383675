/*
 * Shows the details of a tapped map feature in a bottom sheet and lets the user edit, attach
 * images to, share or unshare it. loadIdentifyResult takes an identify result, decides whether
 * another customer owns the feature, sets the edit and delete flags, and then fills the field list
 * either from the result's Popup or from the feature's editable table fields. PopUpViewModel holds
 * the shared state: field rows, pending edits, attachments, related records and flags. The
 * adapters and the observers wired in onViewCreated read that state. Saving and unsharing go
 * through SyteNixViewModel.updateFeature. binding exists only after onCreateView, and the lateinit
 * arcGISFragmentViewModel must be set before onViewCreated or loadIdentifyResult runs.
 */
package com.talderix.gooutdoors.modules.arcGIS.maps.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import app.map.AttachmentsAdapter
import com.sytenix.mapping.popup.AttachmentsPopupElement
import com.sytenix.mapping.popup.FieldsPopupElement
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.TextPopupElement
import com.sytenix.mapping.view.IdentifyLayerResult
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import binding.FragmentPopUpBinding
import app.callbacks4.FragmentComponent
import app.ui2.PageFragment
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel
import com.talderix.gooutdoors.models.DialogClickListener
import app.dialogs.CancelDialogListener
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel
import app.db.OfflineMapDao
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.ErrorListener
import com.talderix.gooutdoors.utilities.ImagePicker
import com.talderix.gooutdoors.utilities.LicenseUtils
import app.customer.WebPageClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Registered as the ImagePicker's listener at the end of onViewCreated; its onError takes a file
 * path and attaches the decoded image to the feature.
 */
class PopUpFragment : PageFragment(), ErrorListener {

    /**
     * The popup is stored first because populateFields and setTitleText both read this.popup;
     * passing null makes populateFields walk the popup's elements and makes the title come from
     * the popup or fall back to "Details".
     */
    private suspend fun applyPopup(popup: Popup) {
        this.popup = popup
        populateFields(null)
        setTitleText(null)
    }

    /**
     * The order matters: ownership is checked first because it gates canEdit. For example, a layer
     * that supports editing but holds a feature with another customer's ID posts canEdit=false.
     * The call ends by clearing old edits and showing the field list.
     */
    suspend fun loadIdentifyResult(result: IdentifyLayerResult) {
        val isForeign = hasForeignCustomer(result)
        getPopUpViewModelState().postValue(isForeign)
        popUpViewModel.identifyResult = result
        // Capabilities come from the currently selected feature layer, not from the result's
        // layer; with no selection both canEdit and canDelete become false.
        val table = arcGISFragmentViewModel.selectedFeatureLayer?.featureTable as ArcGISFeatureTable?
        val capabilities = table?.layerInfo?.capabilities
        popUpViewModel.canEdit.postValue((capabilities?.supportsEditing == true) && !isForeign)
        popUpViewModel.canDelete.postValue(capabilities?.supportsDelete == true)
        // Resets the element so the previous result's one does not linger; populateFields replaces
        // it when the popup has fields or text elements.
        popUpViewModel.popupElement = FieldsPopupElement()

        if (result.popups.isNotEmpty()) {
            // Only the first popup of the result is shown.
            val popup = result.popups.firstOrNull()
            if (popup != null) applyPopup(popup)
        } else {
            this.popup = null
            val feature = result.geoElements.firstOrNull() as? ArcGISFeature
            if (feature != null) {
                feature.load()
                // The attribute must already be a Long; any other type, or a missing key, leaves
                // objectId at 0.
                objectId = feature.attributes["OBJECTID"] as? Long ?: 0L
                // Only editable fields are listed; ownership and environment columns stay hidden
                val fieldsMap = feature.featureTable?.fields
                    ?.filter {
                        // The name tests are case-sensitive: "CustomerID" and "Environment_2" are
                        // hidden, but "customerid" is shown. index is the row's position in this
                        // filtered list.
                        it.editable &&
                                !it.name.contains("CustomerID", false) &&
                                !it.name.contains("Environment", false)
                    }
                    ?.withIndex()
                    ?.associate { indexed ->
                        PopUpFieldItem().apply {
                            length = indexed.value.length
                            label = indexed.value.alias ?: ""
                            index = indexed.index
                        } to feature.attributes[indexed.value.name]
                    }
                    ?.toMutableMap()

                val message = "Fields : $fieldsMap"
                // The field map is logged only when the application exists and its data manager
                // allows data logging.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.i(tag, message)
                }
                populateFields(fieldsMap)
            }
            // With no popup this.popup is null, so this fallback, for example "Trails Details", is
            // what the title shows.
            setTitleText("${result.layerContent.name} Details")
        }
        popUpViewModel.pendingEdits.clear()
        popUpViewModel.isEditing.postValue(false)
        // Triggers the details button's listener, which makes the field list visible again after
        // resetState hid it.
        binding.detailsButton.callOnClick()
    }

    private fun getPopUpViewModelState() = popUpViewModel.isForeignFeature

    /**
     * Priority is the popup title, then the fallback, then "Details". Because when takes the first
     * matching branch, a popup with an empty title goes straight to "Details" even if a fallback
     * is given. setVisibility(0) is View.VISIBLE.
     */
    fun setTitleText(fallback: String?) {
        val p = this.popup
        when {
            p != null -> {
                val title = p.title
                if (title != null && title.length > 0) {
                    binding.titleText.setText(title)
                    binding.titleText.setVisibility(0)
                    return
                }
            }
            fallback != null && fallback.length > 0 -> {
                binding.titleText.setText(fallback)
                binding.titleText.setVisibility(0)
                return
            }
        }
        binding.titleText.setText("Details")
        binding.titleText.setVisibility(0)
    }

    /**
     * Uses explicit rows when given, or an empty map when there is neither rows nor popup.
     * Otherwise it builds rows from the popup's evaluated elements. Either way it then rebuilds
     * both adapters and starts loading related records.
     */
    private suspend fun populateFields(fields: MutableMap<PopUpFieldItem, Any?>?) {
        val currentPopup = this.popup
        if (fields != null || currentPopup == null) {
            popUpViewModel.fieldValues = fields ?: LinkedHashMap()
        } else {
            val attributes = currentPopup.geoElement?.attributes
            val feature = this.popup?.geoElement as? ArcGISFeature

            feature?.load()
            this.objectId = attributes?.get("OBJECTID") as? Long ?: 0L
            // Called before evaluatedElements is read below.
            this.popup?.evaluateExpressions()

            // A later Fields or Text element overwrites popupElement, and a later Fields element
            // also replaces fieldValues, so the last one wins.
            this.popup?.evaluatedElements?.forEach { el ->
                when (el) {
                    is FieldsPopupElement -> {
                        popUpViewModel.popupElement = el
                        popUpViewModel.fieldValues = el.fields.withIndex().associate { indexed ->
                            val field = feature?.featureTable?.fields?.firstOrNull { it.name == indexed.value.fieldName }
                            PopUpFieldItem().apply {
                                // A popup field with no matching table field gets a length of 250,
                                // and its label falls back to the popup label or to null.
                                length = field?.length ?: 250
                                label = indexed.value.label ?: field?.name
                                index = indexed.index
                            } to attributes?.get(indexed.value.fieldName)
                        }.toMutableMap()
                    }

                    is AttachmentsPopupElement -> {
                        // Attachments are fetched before being read; entries without an attachment
                        // are dropped.
                        el.fetchAttachments()
                        popUpViewModel.attachments = el.attachments.map { popupAttachment: PopupAttachment -> popupAttachment.attachment }.filterNotNull()
                    }

                    is TextPopupElement -> {
                        popUpViewModel.popupElement = el
                        popUpViewModel.popupText.postValue(el.text)
                    }
                }
            }
        }

        val recyclerView = binding.fieldsRecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // A new adapter is created on every call; it reads rows from the view model rather than
        // from a list passed in.
        recyclerView.setAdapter(PopUpAdapter(popUpViewModel, 1))
        // The check keeps repeated calls from stacking one divider on top of another.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        recyclerView.setNestedScrollingEnabled(true)
        // The feature's attachments, a row each, under the fields.
        binding.recyclerView13.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView13.setAdapter(AttachmentsAdapter(popUpViewModel))
        // Keep the enclosing bottom sheet from stealing the list's scroll gestures
        recyclerView.setOnTouchListener { _, _ ->
            recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the RecyclerView still handle the touch itself.
            false
        }
        // Runs in the view model's scope and posts the result; the relatedRecords observer in
        // onViewCreated then refreshes the field list.
        popUpViewModel.viewModelScope.launch {
            popUpViewModel.relatedRecords.postValue(loadRelatedRecords())
        }
    }

    /**
     * Shown when the sheet is hidden while edits are pending. Save runs saveEdits on the current
     * identify result, and Lose Changes drops the edits and leaves edit mode. Review Changes only
     * dismisses the dialog, so the edits stay pending.
     */
    fun showUnsavedChangesDialog() {
        AlertDialog.Builder(context, R.style.Theme_TaldeRix_AlertDialog)
            .setPositiveButton("Save") { _, _ ->
                lifecycleScope.launch {
                    popUpViewModel.identifyResult?.let { saveEdits(it) }
                }
            }
            .setNegativeButton("Lose Changes") { _, _ ->
                popUpViewModel.pendingEdits.clear()
                popUpViewModel.isEditing.value = false
            }
            .setNeutralButton("Review Changes") { dialog, _ ->
                dialog.dismiss()
            }
            .setTitle("Warning")
            .setMessage("You have unsaved changed, would you like to save your changes?")
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * Setting the sheet to hidden also fires the sheet callback registered in onViewCreated, which
     * offers the unsaved-changes dialog when edits are pending.
     */
    fun hidePopUp() {
        resetState()
        LicenseUtils.hideKeyboard(activity as MainActivity)
        arcGISFragmentViewModel.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Returns true only when the first feature has a non-null CustomerID that differs from the
     * current customer. For example, owner 7 with current 9 is foreign, while owner 7 with current
     * 7, or no owner, is not.
     */
    private suspend fun hasForeignCustomer(result: IdentifyLayerResult): Boolean {
        val feature = result.geoElements.firstOrNull() as? ArcGISFeature ?: return false
        feature.load()
        val owner = feature.attributes["CustomerID"]
        return owner != arcGISFragmentViewModel.customerId && feature.attributes["CustomerID"] != null
    }

    private suspend fun loadRelatedRecords(): List<*> {
        // Returns an empty list both when no result is loaded and when the view model returns
        // null.
        val result = popUpViewModel.identifyResult ?: return emptyList<Any>()
        return arcGISFragmentViewModel.loadRelatedFeatures(result) ?: emptyList<Any>()
    }

    /**
     * A path that does not decode to a bitmap is ignored without any message. The image is
     * re-encoded as JPEG at quality 90 on the IO dispatcher and named after the path's last
     * segment, so "/sdcard/DCIM/IMG_1.jpg" becomes "IMG_1.jpg".
     */
    override fun onError(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap != null) {
            popUpViewModel.viewModelScope.launch(Dispatchers.IO) {
                val feature = popUpViewModel.identifyResult?.geoElements?.firstOrNull() as? ArcGISFeature
                    ?: return@launch
                val output = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                popUpViewModel.addAttachment(feature, path.substringAfterLast('/'), "image/jpeg", output.toByteArray())
                // The list under the fields then shows the feature's attachments with the new one.
                withContext(Dispatchers.Main) { binding.recyclerView13.getAdapter()?.notifyDataSetChanged() }
            }
        }
    }

    /**
     * A null result shows nothing. On true, the pending edits are copied into the rows and
     * cleared. On false, a failure toast is shown and the edits stay pending so the user can
     * retry.
     */
    private suspend fun saveEdits(result: IdentifyLayerResult) {
        val success = arcGISFragmentViewModel.updateFeature(
            result,
            popUpViewModel.pendingEdits,
            this.popup != null,
            isEditable
        )

        if (success != null) {
            if (success) {
                // Copy the saved values back onto the displayed field rows, matched by label
                for ((name, v) in popUpViewModel.pendingEdits) {
                    // Edits are keyed by row label; an edit whose name matches no label is not
                    // copied into the rows but is still cleared below.
                    val key = popUpViewModel.fieldValues.entries.firstOrNull { it.key.label == name }?.key
                    if (key != null) {
                        popUpViewModel.fieldValues[key] = v
                    }
                }
                popUpViewModel.pendingEdits.clear()
                binding.fieldsRecyclerView.getAdapter()?.notifyDataSetChanged()
            }

            Toast.makeText(
                requireContext(),
                if (success) "Edit Saved" else "Edit Failed",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * "Shared" holds a JSON array of customer IDs, and a missing or non-string value counts as
     * "[]". For example, with current customer 7, "[3,7,9]" becomes "[3,9]". The feature's own
     * attribute map is changed in place and sent whole without GlobalID. The update result is not
     * checked.
     */
    private suspend fun unshareFeature(
        result: IdentifyLayerResult,
        feature: ArcGISFeature
    ) {
        val attributes = feature.attributes
        val customerIds = Gson()
            .fromJson<MutableList<Int>>(
                attributes["Shared"] as? String ?: "[]",
                object : TypeToken<MutableList<Int>>() {}.type
            )

        customerIds.remove(arcGISFragmentViewModel.customerId)
        attributes["Shared"] = Gson().toJson(customerIds)
        attributes.remove("GlobalID")

        arcGISFragmentViewModel.updateFeature(
            result,
            attributes,
            this.popup != null,
            isEditable
        )
    }

    suspend fun buildDeepLink(): String {
        // When editable, the map ID comes from the current path's lookup on the IO dispatcher, and
        // a null pathId gives a null mapId. Otherwise it is the selected map's itemId.
        val mapAppProjectId: String? = if (isEditable) {
            arcGISFragmentViewModel.pathId?.let { pathId ->
                withContext(Dispatchers.IO) { arcGISFragmentViewModel.getMapIdForPath(pathId) }
            }
        } else {
            arcGISFragmentViewModel.getSelectedMap().itemId
        }

        // objectId is narrowed to Int before encryption, so values beyond the Int range wrap.
        val id = encryptionService.encryptCid(this.objectId.toInt())
        val baseLink = Uri.Builder()
            .scheme(getString(R.string.deep_link_url_scheme))
            .authority(getString(R.string.deep_link_url_host))
            .appendQueryParameter("id", id)
            .appendQueryParameter("mapId", mapAppProjectId)
            .build()
            .toString()

        // With a forward URL configured, the whole base link is Base64-encoded (flag 0 is
        // Base64.DEFAULT) and appended to it as one path segment. Without one, the bare scheme
        // link is returned.
        return config.urls?.deepLinkForwardURL?.let { url ->
            val urlBuilder = Uri.parse(url).buildUpon()
            val encoded = Base64.encodeToString(baseLink.toByteArray(Charset.forName("UTF-8")), 0)
            urlBuilder.appendPath(encoded).build().toString()
        } ?: baseLink
    }

    /** Leaves the pop-up's edit bookkeeping and hides the field list. */
    private fun resetState() {
        editPending = false
        editCount = 0
        binding.fieldsRecyclerView.visibility = View.GONE
    }

    /** A link tapped in the pop-up's page opens outside the app. */
    suspend fun handleRequest(request: WebResourceRequest?) {
        // A null request or URL does nothing; the activity is started on the main dispatcher so
        // callers may run elsewhere.
        val url = request?.url ?: return
        withContext(Dispatchers.Main) { startActivity(Intent(Intent.ACTION_VIEW, url)) }
    }

    override fun injectDependencies() {
        // The injected guard keeps a second call from fetching the dependencies again; both are
        // taken from the singleton component and cast to their concrete types.
        if (!injected) {
            super.injectDependencies()
            val singleton = (generatedComponent() as FragmentComponent).singletonComponent
            imagePicker = singleton.utilitiesHelper.get() as ImagePicker
            pendingState = singleton.offlineMapDao.get() as OfflineMapDao
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera and gallery results must be registered before the fragment starts.
        imagePicker.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every method that touches binding depends on this assignment, so none can run before the
        // view exists.
        binding = FragmentPopUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { hidePopUp() }
        arcGISFragmentViewModel.getBottomSheetBehavior().addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hiding the sheet with pending edits offers Save, Lose Changes or Review
                    // Changes instead of dropping them silently.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && popUpViewModel.pendingEdits.isNotEmpty()) {
                        showUnsavedChangesDialog()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )

        val webView = binding.webView
        // The sheet can be dragged only while the page is scrolled to the top, so a downward swipe
        // inside a scrolled page scrolls the page instead.
        webView.setOnScrollChangedCallback { _, top ->
            arcGISFragmentViewModel.getBottomSheetBehavior().isDraggable = top == 0
        }
        webView.webViewClient = WebPageClient(this, webView, 1)

        popUpViewModel.relatedRecords.observe(viewLifecycleOwner) {
            binding.fieldsRecyclerView.getAdapter()?.notifyDataSetChanged()
        }
        popUpViewModel.isEditing.observe(viewLifecycleOwner) { editing ->
            binding.saveButton.visibility = if (editing == true) View.VISIBLE else View.GONE
            // The rows' values can be changed only in edit mode.
            binding.fieldsRecyclerView.getAdapter()?.notifyDataSetChanged()
        }
        popUpViewModel.canEdit.observe(viewLifecycleOwner) { canEdit ->
            binding.editButton.visibility = if (canEdit == true) View.VISIBLE else View.GONE
        }
        // A foreign feature keeps whatever visibility canEdit gives the edit button, but the
        // button is disabled.
        popUpViewModel.isForeignFeature.observe(viewLifecycleOwner) { foreign ->
            binding.editButton.isEnabled = foreign != true
        }
        binding.editButton.setOnClickListener { popUpViewModel.isEditing.value = true }
        popUpViewModel.canDelete.observe(viewLifecycleOwner) { canDelete ->
            binding.deleteButton.visibility = if (canDelete == true) View.VISIBLE else View.GONE
        }
        // The popup's text is loaded as HTML with no base URL; a null text shows an empty page.
        popUpViewModel.popupText.observe(viewLifecycleOwner) { text ->
            binding.webView.loadDataWithBaseURL(null, text ?: "", "text/html", "UTF-8", null)
        }
        binding.shareButton.setOnClickListener {
            // buildDeepLink suspends, so it runs in the fragment's lifecycle scope; the chooser
            // has no title.
            lifecycleScope.launch {
                val link = buildDeepLink()
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, link)
                startActivity(Intent.createChooser(send, null))
            }
        }
        binding.saveButton.setOnClickListener {
            lifecycleScope.launch {
                popUpViewModel.identifyResult?.let { saveEdits(it) }
            }
        }
        binding.detailsButton.setOnClickListener {
            binding.fieldsRecyclerView.visibility = View.VISIBLE
        }
        binding.attachmentButton.setOnClickListener { imagePicker.show() }
        // This removes the current customer from the feature's share list. It does not delete the
        // feature.
        // It asks first; its Delete (DialogClickListener 11) leaves edit mode and runs it.
        binding.deleteButton.setOnClickListener {
            AlertDialog.Builder(context, R.style.Theme_TaldeRix_AlertDialog)
                .setMessage("Are you sure you want to delete?")
                .setNegativeButton("No", CancelDialogListener(5))
                .setPositiveButton("Delete", DialogClickListener(11, this, {
                    lifecycleScope.launch {
                        val result = popUpViewModel.identifyResult ?: return@launch
                        val feature = result.geoElements.firstOrNull() as? ArcGISFeature ?: return@launch
                        unshareFeature(result, feature)
                    }
                }))
                .create().show()
        }
        // The listener is set last, after all the views it might touch are wired.
        imagePicker.setListener(this)
    }

    lateinit var imagePicker: ImagePicker
    /**
     * Holds the OfflineMapDao fetched in injectDependencies.
     */
    var pendingState: OfflineMapDao? = null
    lateinit var arcGISFragmentViewModel: SyteNixViewModel
    /**
     * Stays 0 when the feature has no Long OBJECTID; buildDeepLink encrypts this value.
     */
    var objectId = 0L
    /**
     * In this code editPending and editCount are only reset, in resetState.
     */
    var editPending = false
    var editCount = 0
    /**
     * Scoped to this fragment, so the field, edit and attachment state lives as long as the
     * fragment does.
     */
    val popUpViewModel: PopUpViewModel by viewModels()
    lateinit var binding: FragmentPopUpBinding
    /**
     * Null when the identify result had no popups; this switches populateFields, setTitleText and
     * updateFeature's third argument.
     */
    private var popup: Popup? = null
    /**
     * Read once from the fragment arguments; it is false when the argument or the arguments bundle
     * is absent.
     */
    val isEditable: Boolean by lazy { arguments?.getBoolean("isEditable") ?: false }
}
