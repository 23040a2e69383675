package app.backnav

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * The back press of a history screen, registered only while the screen is started: it leaves the
 * screen by taking it off the back stack. [kind] tells the screens apart and does not change what
 * a back press does.
 */
class HistoryBackCallback(val kind: Int, private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.parentFragmentManager.popBackStack()
    }
}
