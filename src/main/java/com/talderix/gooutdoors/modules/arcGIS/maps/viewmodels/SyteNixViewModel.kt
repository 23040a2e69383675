package com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.db.OfflineMapDao
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytenix.data.ArcGISFeature
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.popup.FieldsPopupElement
import com.sytenix.mapping.view.IdentifyLayerResult
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * State of the map screen: its basemaps, the selected map and layer, the pop-up's bottom sheet and
 * the current customer, and the feature edits made from the pop-up.
 */
class SyteNixViewModel : GoOutdoorsBaseViewModel() {
    val basemaps = mutableListOf<Basemap>()
    var selectedMapItem: PortalItem? = null
    var selectedFeatureLayer: FeatureLayer? = null
    var bottomSheet: BottomSheetBehavior<View>? = null
    var customerId = 0

    /** True while the map screen shows one of its dialogs. */
    val dialogVisible = MutableLiveData(false)

    /** The folder name of the offline map shown, when the map is an offline copy. */
    var pathId: String? = null
    var offlineMapDao: OfflineMapDao? = null

    /** The map screen sets the sheet before the pop-up is shown. */
    fun getBottomSheetBehavior(): BottomSheetBehavior<View> = bottomSheet!!

    fun getSelectedMap(): PortalItem = selectedMapItem!!

    /** The portal item id of the offline map stored under [pathId]; runs a database query. */
    fun getMapIdForPath(pathId: String): String? =
        offlineMapDao?.getAll()?.firstOrNull { it.name == pathId }?.mapId

    /** The features found under the identified layer's sublayers. */
    suspend fun loadRelatedFeatures(result: IdentifyLayerResult): List<*>? =
        result.sublayerResults.flatMap { it.geoElements }

    /**
     * Writes [edits] into the identified feature and stores it in its table: a service table sends
     * it at once, an offline map's table keeps it for the next sync ([isEditable] maps are such
     * copies). Keys are field names, aliases or, with a popup, its field labels. Null when there is
     * no feature to edit.
     */
    suspend fun updateFeature(
        result: IdentifyLayerResult,
        edits: MutableMap<String, Any?>,
        hasPopup: Boolean,
        isEditable: Boolean
    ): Boolean? {
        val feature = result.geoElements.firstOrNull() as? ArcGISFeature ?: return null
        val table = feature.featureTable ?: return null
        feature.load()
        val popupFields = if (hasPopup) {
            result.popups.firstOrNull()?.evaluatedElements?.filterIsInstance<FieldsPopupElement>()?.flatMap { it.fields }.orEmpty()
        } else emptyList()
        for ((key, value) in edits.toList()) {
            val name = popupFields.firstOrNull { it.label == key }?.fieldName
                ?: table.fields.firstOrNull { it.name == key || it.alias == key }?.name
                ?: key
            feature.attributes[name] = value
        }
        return table.updateFeature(feature).isSuccess
    }
}
