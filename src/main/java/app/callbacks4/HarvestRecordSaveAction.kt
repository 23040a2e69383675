/*
 * Acts as a no-argument callback whose behavior is set by the public constructor that built it.
 * Mode 0 opens the tab with a report form page. Any other mode starts modifyHarvestObject in the
 * activity's lifecycle scope and opens the tab with no page.
 */
package app.callbacks4

import androidx.lifecycle.lifecycleScope
import app.forms.ReportFormPageFactory
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TabItem
import kotlinx.coroutines.launch

class HarvestRecordSaveAction private constructor(
    private val mode: Int,
    private val activity: MainActivity,
    private val request: SaveHarvestRecordRequest?,
    private val tabItem: TabItem
) : () -> Unit {
  // Opens the tab with the form for the request
  constructor(
      activity: MainActivity,
      request: SaveHarvestRecordRequest?,
      tabItem: TabItem
  ) : this(0, activity, request, tabItem)

  // Launches the request coroutine, then opens the tab without a form
  constructor(
      activity: MainActivity,
      tabItem: TabItem,
      request: SaveHarvestRecordRequest?
  ) : this(1, activity, request, tabItem)

  override fun invoke() {
    if (mode == 0) {
      // When no form comes back, the tab opens with a null page.
      val harvestRecordForm = activity.dataManager.getGameCheckFormsById(request?.formId)
      activity.onTabSelected(
          tabItem,
          harvestRecordForm?.let {
            ReportFormPageFactory.create(
                it,
                exemptHunterCredentials = request?.exemptHunterCredentials,
                recordUuid = request?.id)
          })
    } else {
      // The launch returns at once, so the tab opens before the modification finishes; a null
      // request launches nothing.
      activity.lifecycleScope.launch { request?.let { modifyHarvestObject(activity, it) } }
      activity.onTabSelected(tabItem, null)
    }
  }
}
