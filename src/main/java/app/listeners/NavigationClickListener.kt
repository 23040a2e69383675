package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.sollevik.KeyDateSignupFragment
import com.talderix.gooutdoors.MainActivity

/**
 * A button that moves to another screen; [kind] names the screen the button belongs to.
 * 11: the key dates page's button opens the key date sign-up page. The host must be MainActivity.
 */
class NavigationClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            11 -> (fragment.activity as MainActivity).changeFragment(KeyDateSignupFragment(), null, true)
        }
    }
}
