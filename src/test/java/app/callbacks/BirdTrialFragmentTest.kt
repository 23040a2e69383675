/*
 * Adds BirdTrialFragment to a bare activity and lets the main looper run its pending work. It then
 * lays out the fragment's list by hand and reads the texts of the second row's children, in order,
 * expecting only TextViews there.
 */
package app.callbacks

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bird trail page: one row for each site of the birdTrails.json asset, with its name and place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirdTrialFragmentTest {

    @Test
    fun eachSiteOfTheTrailHasItsRow() {
        ApiClientFactory.gson = AppUtils.createGson()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BirdTrialFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the work posted on the main looper so the adapter holds its rows before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.recyclerView6
        list.measure(0, 0)
        // With no window the RecyclerView is never laid out, so it is measured and given a
        // phone-sized box here; findViewHolderForAdapterPosition only returns holders of rows that
        // were laid out.
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        val texts = (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Sand Lake Refuge", "Columbia, SD"), texts)
    }
}
