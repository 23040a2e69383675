/*
 * Puts a map view and a hidden, hideable bottom sheet inside a coordinator added to the inflated
 * root, below a Download Map button. The view model receives the sheet's behavior, the offline map
 * DAO and the customer id. When an item id is given, the web map loads on the fragment's lifecycle
 * scope. If a shared feature id is also present, the map zooms to that feature and shows it as if
 * it were tapped at the centre. Map taps are collected for the life of the view, and each one
 * launches MapTapCoroutine on the main thread. onViewCreated then places PopUpFragment in the
 * sheet.
 */
package app.map

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentSyteNixBinding
import app.callbacks4.FragmentComponent
import app.db.OfflineMapDao
import app.ui.adapters.ClickHandler
import app.ui2.PageFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.arcGIS.maps.fragment.PopUpFragment
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import offline2.OfflineArcGISMapHelper

/**
 * The ArcGIS map page: the web map of the portal item in "itemIDString" (or "mapId" from a shared
 * link), with the current customer's waypoints. A tapped feature opens in the pop-up, a bottom
 * sheet over the map.
 */
class MapFragment : PageFragment() {
    val viewModel: SyteNixViewModel by viewModels()
    lateinit var binding: FragmentSyteNixBinding
    lateinit var mapView: MapView
    lateinit var popUpFragment: PopUpFragment
    /**
     * Id of the sheet container; it is set in onCreateView and read in onViewCreated to place the
     * pop-up.
     */
    private var sheetId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_arc_g_i_s_maps, container, false)
        binding = FragmentSyteNixBinding(root)
        val context = requireContext()
        val coordinator = CoordinatorLayout(context)
        mapView = MapView(context)
        coordinator.addView(mapView, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A generated id lets the fragment transaction find this container.
        val sheet = FrameLayout(context).apply { id = View.generateViewId() }
        val behavior = BottomSheetBehavior<View>().apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        coordinator.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.behavior = behavior
        })
        val download = Button(context).apply { text = "Download Map" }
        download.setOnClickListener { showMapNameDialog() }
        (root as LinearLayout).addView(download, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (root as LinearLayout).addView(coordinator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        viewModel.bottomSheet = behavior
        viewModel.offlineMapDao = (generatedComponent() as FragmentComponent).singletonComponent.offlineMapDao.get() as OfflineMapDao
        // When there is no customer, the id is 0.
        viewModel.customerId = customerId ?: 0
        sheetId = sheet.id

        // itemIDString is preferred; without either argument no map is loaded.
        val itemId = arguments?.getString("itemIDString") ?: arguments?.getString("mapId")
        if (itemId != null) {
            lifecycleScope.launch {
                val map = OfflineArcGISMapHelper.loadWebMap(itemId, "", viewModel.customerId, dataManager)
                viewModel.selectedMapItem = map?.item as? PortalItem
                mapView.map = map
                // A shared link names its feature by the encrypted object id that PopUpFragment.buildDeepLink encoded.
                val sharedId = arguments?.getString("id")?.let { encryptionService.decryptCid(Uri.decode(it))?.toLongOrNull() }
                if (map != null && sharedId != null) showFeature(map, sharedId)
            }
        }
        // Collected on the view's lifecycle, so collection stops with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            mapView.onSingleTapConfirmed.collect { event ->
                launch(Dispatchers.Main, block = MapTapCoroutine(mapView, true, this@MapFragment, event, null))
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popUpFragment = PopUpFragment().also { it.arcGISFragmentViewModel = viewModel }
        // commitNow attaches the pop-up synchronously instead of on a later frame.
        childFragmentManager.beginTransaction().replace(sheetId, popUpFragment).commitNow()
    }

    /** Zooms to the feature of the map's layers with that object id and shows it in the pop-up, as a tap on it would. */
    private suspend fun showFeature(map: ArcGISMap, objectId: Long) {
        map.load()
        val query = QueryParameters().apply { objectIds.add(objectId) }
        for (layer in map.operationalLayers.filterIsInstance<FeatureLayer>()) {
            layer.load()
            // Skips layers whose table is not an ArcGISFeatureTable, and layers with no matching
            // feature that has geometry.
            val table = layer.featureTable as? ArcGISFeatureTable ?: continue
            val feature = table.queryFeatures(query).getOrNull()?.firstOrNull() ?: continue
            mapView.setViewpoint(Viewpoint(feature.geometry ?: continue))
            // A tap at the map view's centre reuses the normal tap path, so the shared feature
            // opens as if tapped; coroutineScope waits until that finishes.
            val middle = SingleTapConfirmedEvent(DoubleXY(mapView.width / 2.0, mapView.height / 2.0), null)
            coroutineScope { MapTapCoroutine(mapView, true, this@MapFragment, middle, null).invoke(this) }
            // Only the first match is shown; if nothing matches, nothing changes.
            return
        }
    }

    /**
     * Asks for the offline map's name; the dialog's button checks it and starts the download of
     * the visible area (ClickHandler's map-name branch).
     */
    fun showMapNameDialog() {
        val context = requireContext()
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_map_name)
        // Besides this fragment, the handler is given the dialog and the context.
        dialog.findViewById<Button>(R.id.btn_map_name_save).setOnClickListener(ClickHandler(this, dialog, context, 10))
        dialog.show()
    }
}
