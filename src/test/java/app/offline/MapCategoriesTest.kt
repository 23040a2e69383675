package app.offline

import android.app.Application
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.gosdmap.GoSdMapItemViewHolder
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The map categories page (GoSdMapFragment's list) on the shipped config's categories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapCategoriesTest {

    private val settings = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        .config!!.goOutdoorsGISMapSettings!!

    @Test
    fun aCategoryRowShowsItsTitleAndATapHandsItsPositionToTheOpener() {
        val viewModel = GoSdMapItemViewModel().apply { items = settings.mapCategories.toList() }
        val adapter = viewModel.mapItemsStore
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0) as GoSdMapItemViewHolder
        adapter.onBindViewHolder(holder, 1)

        assertEquals(3, adapter.itemCount)
        assertEquals("State Parks", holder.binding.textView1.text.toString())
        holder.itemView.performClick()
        assertEquals(1, viewModel.isLoading.value)
    }

    @Test
    fun onlyTheDownloadCategoryListsTheDownloadedMaps() {
        assertEquals(listOf(false, false, true, false), (0..3).map { settings.isDownloaded(it) })
    }
}
