/*
 * Maps the listener's fixed index to a notch filter and applies it to the fragment on each click:
 * 0 is Available, 1 Notched, 2 All, and any other index History.
 */
package app.harvest2

import com.talderix.gooutdoors.models.NotchFilter

class FilterTypeClickListener(
    private val fragment: HarvestFilterFragment,
    private val caseIndex: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when(caseIndex){
            0 -> { fragment.selectNotchFilter(NotchFilter.Available)}
            1 -> { fragment.selectNotchFilter(NotchFilter.Notched)}
            2 -> { fragment.selectNotchFilter(NotchFilter.All)}
            else -> { fragment.selectNotchFilter(NotchFilter.History)}
        }
    }
}
