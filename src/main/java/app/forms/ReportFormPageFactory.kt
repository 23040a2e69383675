package app.forms

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.harvest.HarvestFormFragment
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestTag
import io.realm.kotlin.types.RealmUUID

/**
 * Makes the harvest report page of a form: for an exempt hunter's report (their credentials), a
 * tag's report (the tag), and resuming a saved, unfinished report (its id).
 */
object ReportFormPageFactory {
    fun create(
        formResponse: GetFormConfigurationResponse,
        exemptHunterCredentials: ExemptHunterCredentials? = null,
        recordUuid: RealmUUID? = null,
        harvestTag: HarvestTag? = null
    ): Fragment = HarvestFormFragment().apply {
        arguments = Bundle().apply {
            putInt("form", formResponse.formId)
            putParcelable("exemptReportingInfo", exemptHunterCredentials)
            putParcelable("harvestTag", harvestTag)
            recordUuid?.let { putString("resumeSubmissionId", it.toString()) }
        }
    }
}
