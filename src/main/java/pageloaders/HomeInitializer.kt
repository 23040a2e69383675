package pageloaders

import androidx.lifecycle.MutableLiveData
import app.pages.HomeTilesAdapter
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel

/**
 * The lazy values of HomePageViewModel: kind 0 the home tiles of the config
 * (goOutdoorsHomePage.tiles), any other kind the adapter that shows them.
 */
class HomeInitializer<T>(private val viewModel: HomePageViewModel, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> MutableLiveData(viewModel.config?.goOutdoorsHomePage?.tiles?.toList() ?: emptyList())
        else -> HomeTilesAdapter(viewModel)
    } as T
}
