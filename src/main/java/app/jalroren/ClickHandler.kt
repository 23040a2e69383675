/*
 * Handles a dialog button press in one of four ways chosen by kind. It casts owner, data and extra
 * to the types that case needs, so a mismatch throws ClassCastException. Kind 0 stores the given
 * text as the answer to a question in the saved swine transport progress. When the progress's
 * encrypted id decrypts, it then posts prepared answers to the fragment's recordToSave, whose
 * observer saves them, or shows the offline message. Kind 1 applies a harvest tag filter, kind 2
 * records a yes to the setup prompt, and every other kind is passed to NotificationRule.
 */
package app.jalroren

import android.content.DialogInterface
import android.util.Pair
import app.harvest2.HarvestFilterFragment
import app.sollevik.SolleVikFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FormAnswer
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.NotificationRule
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.types.RealmUUID

class ClickHandler(private val owner: Any?, private val data: Any?, private val extra: Any?, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                val fragment = this.owner as JalroRenFragment
                val str = this.extra as String
                // Without a started transport or saved progress the click does nothing, and the
                // answer is not stored.
                if(fragment.dataManager.swineTransportStarted()) {
                    // The answer is keyed by the question id as text; a null question gives the
                    // key "null" and a null question type.
                    fragment.dataManager.getSwineTransportProgress()
                        ?.let { swineTransportProgress ->
                            swineTransportProgress.newFormResponse.put(
                                (this.data as FormQuestion?)?.id.toString(),
                                FormAnswer(str, (this.data as FormQuestion?)?.qType)
                            )
                            // When the id does not decrypt, the answer stays in the progress but
                            // nothing is submitted.
                            if(fragment.encryptionService.decryptCid(
                                    swineTransportProgress.encryptedCID)
                                != null)
                                fragment.submissionUtilities.prepareHarvestAnswers(
                                    fragment.activity as MainActivity,
                                    swineTransportProgress, true, null,
                                    swineTransportProgress.formId)
                                    ?.let {
                                        // Setting recordToSave triggers the fragment's observer,
                                        // which launches saveRecord.
                                        fragment.viewModel.recordToSave.value = it
                                    } ?: run {
                                    // This is reached when prepareHarvestAnswers returns null: the report was queued.
                                    fragment.submissionUtilities.showOfflineMessage(
                                        fragment.activity as MainActivity,
                                        true, false)
                            }
                        }
                }
            }
            1 -> {
                val filterFragment = this.owner as HarvestFilterFragment
                val tag = this.data as HarvestTag
                // The dialog is dismissed before the filter is applied; extra may be null.
                dialog.dismiss()
                filterFragment.applyTag(tag, this.extra as RealmUUID?)
            }
            2 -> {
                val solleVikFragment = this.owner as SolleVikFragment
                val keyDateSignup = this.extra as KeyDatePreferences
                AppUtils.logAnalyticsEvent("sollevik_setup_prompt",
                    Pair("userSelection", "yes"))
                // Analytics and the preference are recorded even when no customer is given; only
                // the attribute update needs one.
                solleVikFragment.dataManager.setKeyDateNotificationPreference(1)
                val customer = this.data as Customer?
                if (customer != null)
                    solleVikFragment.brazeHelper.setUserAttributes(
                        customer,
                        keyDateSignup,
                        solleVikFragment.dataManager.isTestMode())
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, with which passed through unchanged;
                // owner must be a Config and extra the MainActivity.
                val rule = this.data as NotificationRule
                val activity = this.extra as MainActivity
                NotificationRule.handleDialogClick(
                    this.owner as Config, rule, activity,
                    dialog, which)
            }
        }

    }
}
