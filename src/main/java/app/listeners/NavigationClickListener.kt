package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.sollevik.KeyDateSignupFragment
import com.talderix.gooutdoors.MainActivity

/**
 * A button that moves to another screen; [kind] names the screen the button belongs to.
 * 11: the key dates page's button opens the key date sign-up page; 9: the harvest report page's extra button. The host must be MainActivity.
 */
class NavigationClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            11 -> (fragment.activity as MainActivity).changeFragment(KeyDateSignupFragment(), null, true)
            // 9: the harvest report page's extra button opens the page the config's extraButton names.
            9 -> (fragment.activity as MainActivity).let { it.navigateToPageName(fragment, it.config.goOutdoorsGameCheckSettings?.extraButton?.redirect) }
        }
    }
}
