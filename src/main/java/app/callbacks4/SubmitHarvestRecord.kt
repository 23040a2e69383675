/*
 * Builds a customer title from the exempt hunter's last name and birth date, then hands the
 * request, form type name, title and both callbacks to the submission utilities' resume dialog.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

suspend fun submitHarvestRecord(activity: MainActivity, saveHarvestRecordRequest: SaveHarvestRecordRequest, getFormConfigurationResponse: GetFormConfigurationResponse, callbackToDismissSubmitDialog: () -> Unit, callbackToHandleSubmitError: () -> Unit) {
    val utilities = activity.harvestSubmissionUtilities
    val lastName = saveHarvestRecordRequest.exemptHunterCredentials?.lastName?.replaceFirstChar { it.uppercase() }
    // The birth date must match yyyy-MM-dd'T'HH:mm:ss or parse throws; 1980-03-07T00:00:00 becomes
    // 03/07/1980.
    val dob = saveHarvestRecordRequest.exemptHunterCredentials?.dob?.let { LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) }

    val formName = getFormConfigurationResponse.formInformation?.formType?.name
    // Missing credentials print as the text null, giving "Customer - null : null".
    val title = "Customer - $lastName : $dob"

    utilities.showResumeDialog(activity, saveHarvestRecordRequest, formName, title, callbackToDismissSubmitDialog, callbackToHandleSubmitError)
}
