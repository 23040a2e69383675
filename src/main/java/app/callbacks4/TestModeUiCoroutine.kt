/*
 * Updates the UI after a mode switch: it shows the subtitle with the test environment title or
 * hides it, then refreshes the recycler adapter. When the config has a GoOutdoorsHomePage page, it
 * replaces the home pager's names with the config's tab item strings and sets a new adapter so the
 * pager rebuilds. Without that page, a short toast reports the failed transition.
 */
package app.callbacks4

import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.pager.HomePagerAdapter
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import java.util.ArrayList

suspend fun testModeUiCoroutine(activity: MainActivity, useTestMode: Boolean) {
  if (useTestMode) {
    // Show test UI
    activity.subtitleText?.visibility = View.VISIBLE
    activity.subtitleText?.text =
        activity.getString(
            R.string.title_with_test_mode, activity.dataManager.getTestEnvironment().title)
  } else {
    // Hide test UI
    activity.subtitleText?.visibility = View.GONE
  }
  activity.refreshRecyclerAdapter()
  // Update the ViewPager2 with the tab names
  val homeFragment =
      activity.config.pages.find {
        it.pageClass == "GoOutdoorsHomePage"
      }
  if (homeFragment != null) {
    val newPageNames = mutableListOf<String>()
    activity.config.tabItems.forEach {
      newPageNames.add(it.toString())
    }

    val homeTabs = activity.homeFragment
    val updatedPageNames = newPageNames.toList()
    // With no pager adapter yet, the function returns and the page names stay unchanged.
    val viewPager = homeTabs.pagerAdapter ?: return
    val pageNames = viewPager.pageNames as ArrayList<String>
    pageNames.clear()
    pageNames.addAll(updatedPageNames)
    (viewPager.viewPager as ViewPager2).adapter = HomePagerAdapter(viewPager)
  } else {
    Toast.makeText(
        activity.applicationContext,
        "Failed to transition into ${if (useTestMode) "test" else "prod"} mode.",
        Toast.LENGTH_SHORT)
        .show()
  }
}
