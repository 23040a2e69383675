/*
 * Supplies MainActivity parts on demand. Indexes 0 to 3 look up a view by resource id. Any other
 * index creates a MainActivityViewModel and starts observing its navigation selection, with
 * repeated values filtered out. Each such call builds a new view model and a new observer.
 */
package app.callbacks4

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.distinctUntilChanged
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.MainActivityViewModel
import com.talderix.gooutdoors.views.CustomBallTab
import com.google.android.material.navigation.NavigationView

class MainActivityViewProvider(private val activity: MainActivity, private val index: Int) : () -> Any? {
	override fun invoke(): Any? {
		return when (index) {
			0 -> activity.findViewById<CustomBallTab>(2131428197)
			1 -> activity.findViewById<NavigationView>(2131428196)
			2 -> activity.findViewById<Toolbar>(2131428539)
			3 -> activity.findViewById<DrawerLayout>(2131427737)
			else -> MainActivityViewModel(activity).also { viewModel ->
				viewModel.currentNavSelectionLiveData.distinctUntilChanged().observe(activity) { value ->
					viewModel.onNavSelectionChanged(value)
				}
			}
		}
	}
}
