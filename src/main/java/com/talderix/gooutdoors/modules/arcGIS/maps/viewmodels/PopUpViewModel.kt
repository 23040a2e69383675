package com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.Attachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.view.IdentifyLayerResult
import com.talderix.gooutdoors.modules.arcGIS.maps.fragment.PopUpFieldItem
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * State of the map pop-up: the identified feature, its field rows and the edits not yet saved.
 */
class PopUpViewModel : GoOutdoorsBaseViewModel() {
    var identifyResult: IdentifyLayerResult? = null
    var popupElement: PopupElement? = null

    /** The shown rows and their values, in row order. */
    var fieldValues: MutableMap<PopUpFieldItem, Any?> = LinkedHashMap()
    var attachments: List<Attachment> = emptyList()
    /** The attachment last tapped in the attachments list. */
    val selectedAttachment = MutableLiveData<Attachment?>(null)

    /** Unsaved values by row label. */
    val pendingEdits: MutableMap<String, Any?> = LinkedHashMap()

    val canEdit = MutableLiveData(false)
    val canDelete = MutableLiveData(false)
    val isForeignFeature = MutableLiveData(false)
    val isEditing = MutableLiveData(false)
    val popupText = MutableLiveData<String?>(null)
    val relatedRecords = MutableLiveData<List<*>>(emptyList<Any>())

    /** Adds the file to the feature on its service; [attachments] is then the feature's list as the service has it. */
    suspend fun addAttachment(feature: ArcGISFeature, name: String, contentType: String, data: ByteArray): Result<Attachment> =
        feature.addAttachment(name, contentType, data).onSuccess { added ->
            attachments = feature.fetchAttachments().getOrNull() ?: (attachments + added)
        }
}
