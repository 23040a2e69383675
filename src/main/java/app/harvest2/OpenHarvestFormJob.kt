/*
 * Opens the harvest report form for a tag. It loads data, fetches every form configuration in
 * parallel into one shared list and stores that list. It then looks up a form for the tag, first
 * by form id and then by species id. The result is written into responseRef so the caller can read
 * it. A found form opens a report page, and a missing form is recorded and shown as a load error.
 * startDataLoad runs at the end either way.
 */
package app.harvest2

import app.forms.ReportFormPageFactory
import app.harvest.HarvestFormFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.types.RealmUUID
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.talderix.gooutdoors.MainApplication
class OpenHarvestFormJob(
    private val fragment: HarvestFilterFragment,
    private val responseRef: Ref.ObjectRef<GetFormConfigurationResponse?>,
    private val tag: HarvestTag,
    private val recordId: RealmUUID?
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val activity = fragment.activity as MainActivity
        activity.loadDataSync()
        val formsList = mutableListOf<GetFormConfigurationResponse>()

        // Fetch every form configuration in parallel and wait for all of them.
        fragment.config.getAllFormIdsToSync(fragment.dataManager)
            ?.map { id -> scope.async { FetchFormConfigJob(fragment, id, formsList).invokeSuspend() } }
            ?.awaitAll()

        val dataFlow = fragment.dataManager
        // The list is stored even when empty. Fetches that returned null add no entry.
        dataFlow.addOrUpdateGameCheckForms(formsList)

        val message = "formsList.size == ${formsList.size}"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i("ENotch", message)
        }

        // The species-id lookup runs only when the form-id lookup returns null.
        var response = fragment.findForm(tag, formsList, FormKind.FormID)
        responseRef.element = response
        if (responseRef.element == null) {
            responseRef.element = fragment.findForm(tag, formsList, FormKind.SpeciesID)
        }

        if (responseRef.element != null) {
            HarvestFormFragment.preselectedValueId = fragment.viewModel.customerId.toString()

            // This page describes the report page for changeFragment. The form itself comes from
            // the factory below.
            val page = Page().apply {
                pageClass = "HarvestReportPageFragment"
                name = "HarvestReportPageFragment"
                type = 0
            }

            val host = fragment.activity as MainActivity
            val response1 = responseRef.element!!
            val formFragment = ReportFormPageFactory.create(
                response1, recordUuid = recordId, harvestTag = tag
            )
            host.changeFragment(formFragment, page, true)
        } else {
            // The exception is always recorded, but the log line is written only when the app is
            // initialized and data logging is on.
            FirebaseCrashlytics.getInstance().recordException(Exception("FormID Not Found"))
            val errorMessage = "Error: Form ${tag.formId} Cannot Be Found"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("ENotchPageFragment", errorMessage)
            }
            fragment.harvestReportHelper.showFormLoadError(fragment.requireContext())
        }

        // This runs on both branches, pairing with loadDataSync at the start.
        val endActivity = fragment.activity as MainActivity
        endActivity.startDataLoad()
    }
}
