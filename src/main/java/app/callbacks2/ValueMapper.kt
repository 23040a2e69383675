/*
 * Maps one untyped input to a value by a rule that kind selects, casting the input to the type
 * that rule expects. Most kinds read a model field or call a selector on TagLimitStatusSelectors,
 * AppDataManager or GameCheckService. Any kind outside 0–28 passes an Int? to
 * ClearResumeRecordCoroutine.forIndex. An input of the wrong type for its kind makes the cast
 * throw.
 */
package app.callbacks2

import android.view.View
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TagLimitStatus
import com.talderix.gooutdoors.models.TagLimitStatusSelectors
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ClearResumeRecordCoroutine
import com.talderix.gooutdoors.services.GameCheckService

class ValueMapper(val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as CodeTableValue).valueId
            // Kinds 1 and 2 are opposite case-insensitive tests on the alias: "coordinatestop"
            // gives false for 1 and true for 2.
            1 -> !(input as FormQuestion).alias.equals("CoordinateStop", true)
            2 -> (input as FormQuestion).alias.equals("CoordinateStop", true)
            // Kinds 3 and 7 give the same result.
            3 -> (input as Customer).isPrimaryUser
            // Kind 4 returns the input unchanged after checking that it is a String; null fails
            // the cast.
            4 -> input as String
            5 -> {
                // Kinds 5 and 6 only cast the View and return Unit.
                input as View
                Unit
            }
            6 -> {
                input as View
                Unit
            }
            7 -> (input as Customer).isPrimaryUser
            8 -> (input as HarvestTag).year
            9 -> {
                // The number becomes both arguments as text, so 7 gives CodeTableValue("7", "7").
                val number = input as Int
                CodeTableValue(number.toString(), number.toString())
            }
            10 -> TagLimitStatusSelectors.statusKey(input as TagLimitStatus)
            11 -> TagLimitStatusSelectors.statusValue(input as TagLimitStatus)
            12 -> TagLimitStatusSelectors.statusLabel(input as TagLimitStatus)
            13 -> AppDataManager.harvestRequestKey(input as SaveHarvestRecordRequest)
            14 -> AppDataManager.tagKey(input as HarvestTag)
            15 -> AppDataManager.harvestRequestValue(input as SaveHarvestRecordRequest)
            16 -> AppDataManager.customerKey(input as Customer)
            17 -> AppDataManager.onboardingKey(input as OnboardingRecord)
            18 -> AppDataManager.harvestRequestLabel(input as SaveHarvestRecordRequest)
            19 -> AppDataManager.onboardingValue(input as OnboardingRecord)
            20 -> AppDataManager.reservationKey(input as ReservationModal)
            21 -> AppDataManager.reservationValue(input as ReservationModal)
            22 -> AppDataManager.reservationLabel(input as ReservationModal)
            23 -> AppDataManager.reservationSummary(input as ReservationModal)
            24 -> AppDataManager.harvestRequestSummary(input as SaveHarvestRecordRequest)
            25 -> AppDataManager.tagValue(input as HarvestTag)
            26 -> AppDataManager.tagLabel(input as HarvestTag)
            27 -> AppDataManager.tagSummary(input as HarvestTag)
            28 -> GameCheckService.requestKey(input as SaveHarvestRecordRequest)
            else -> ClearResumeRecordCoroutine.forIndex(input as Int?)
        }
    }
}
