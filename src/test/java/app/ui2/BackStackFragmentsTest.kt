/*
 * Checks that AppUtils.getFragmentList(manager) still returns a fragment that a later replace took
 * out of the container. The home fragment is added, then replaced; both transactions go on the
 * back stack and are run at once.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A bottom tab tapped from an open page finds the home tabs among the back stack's fragments, where a replaced one still is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackStackFragmentsTest {

    @Test
    fun aReplacedHomeTabsFragmentIsStillInTheBackStacksList() {
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val home = Fragment()
        manager.beginTransaction().add(android.R.id.content, home, "home").addToBackStack("home").commit()
        // executePendingTransactions runs each commit immediately, so the replace finds home
        // already added.
        manager.executePendingTransactions()
        manager.beginTransaction().replace(android.R.id.content, Fragment(), "LicenseLookup").addToBackStack("LicenseLookup").commit()
        manager.executePendingTransactions()

        // The replace removes home from manager.fragments; its back-stack record still holds it.
        assertFalse(home in manager.fragments)
        assertEquals(home, AppUtils.getFragmentList(manager).first())
    }
}
