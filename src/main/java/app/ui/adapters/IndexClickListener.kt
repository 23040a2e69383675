package app.ui.adapters

import android.view.View
import app.harvestreport.HarvestReportViewModel
import app.stops.StopListViewModel
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel
import com.talderix.gooutdoors.modules.other.viewmodels.RegulationViewModel

/**
 * Row click of a ScreenItemAdapter list: [kind] is the adapter code of the row's screen, and the
 * tapped [position] is handed to that screen's view model, whose observer acts on it.
 */
class IndexClickListener(
    val adapter: ScreenItemAdapter,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {
    constructor(position: Int, adapter: ScreenItemAdapter, kind: Int) : this(adapter, position, kind)

    override fun onClick(v: View?) {
        when (kind) {
            // A bird-trail stop opens its detail (BirdTrialFragment observes selectedDetail).
            0 -> {
                val vm = adapter.viewModel as StopListViewModel
                vm.selectedDetail.value = vm.stopInfo?.stops?.getOrNull(position)
            }
            // An exempt report form is handed to HarvestReportFragment's observer (ActionHandler 4).
            2 -> {
                val vm = adapter.viewModel as HarvestReportViewModel
                vm.primaryUserWarning.value = vm.reports.value.getOrNull(position)
            }
            // The handbook row's index opens its list (RegulationsFragment observes regulationText).
            5 -> (adapter.viewModel as RegulationViewModel).regulationText.value = position
            // A map category row opens its portal items or map (GoSdMapFragment observes it).
            8 -> (adapter.viewModel as GoSdMapItemViewModel).isLoading.value = position
        }
    }
}
