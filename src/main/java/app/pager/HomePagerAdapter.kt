package app.pager

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talderix.gooutdoors.MainActivity

/**
 * One page of the home pager per tab name of the controller; each shows its config page through
 * the activity's router (an empty page when its screen is not in the app).
 */
class HomePagerAdapter(private val controller: HomePagerController) :
    FragmentStateAdapter(controller.fragment as Fragment) {

    init {
        // The pager adds its pages ("f<id>") without a container, so a DialogFragment page would also open
        // as a dialog over the tabs; it is told to show in the pager only, once created.
        (controller.fragment as Fragment).childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is DialogFragment && f.tag?.matches(Regex("f\\d+")) == true) f.showsDialog = false
            }
        }, false)
    }

    override fun getItemCount(): Int = (controller.pageNames as ArrayList<*>).size

    override fun createFragment(position: Int): Fragment {
        val page = HomePagerController.pageAt(controller, position) ?: return Fragment()
        val screen = MainActivity.screenFor(page) ?: return Fragment()
        screen.arguments = (screen.arguments ?: Bundle()).apply { putParcelable("page", page) }
        return screen
    }
}
