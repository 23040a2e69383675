/*
 * Redraws the moon phase for the formatted date, then refreshes the activity.
 */
package app.location

import com.talderix.gooutdoors.MainActivity

fun SolarLunarPageFragment.applyLocationCoroutine() {
    showMoonPhase(viewModel.formattedDate.value!!)
    (activity as MainActivity).refreshContent()
}
