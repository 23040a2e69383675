/*
 * Tests the map-category lists against the categories in the shipped assets/config.json, parsed
 * with the app's Gson. It covers two adapters. GoSdMapItemViewModel's adapter shows the config's
 * mapCategories, and a row click reports its position through isLoading. MapCategoryViewModel's
 * itemsAdapter builds rows that depend on the constructor index and on the items submitted. The
 * MapCategoryViewModel tests run with the services package instrumented and StoredDataInMemory as
 * a shadow, and store the parsed config in StoredDataInMemory.appConfig before building the model.
 */
package app.offline

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.db.LogEntry
import app.gosdmap.GoSdMapItemViewHolder
import app.lorrovio.MapCategoryViewModel
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.PortalItems
import com.talderix.gooutdoors.modules.arcGIS.viewmodels.GoSdMapItemViewModel
import com.talderix.gooutdoors.services.AppDataManager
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

    /**
     * The path is relative to the test's working directory; the file is read again for each test
     * instance.
     */
    private val appConfig = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
    private val settings = appConfig.config!!.goOutdoorsGISMapSettings!!

    @Test
    fun aCategoryRowShowsItsTitleAndATapHandsItsPositionToTheOpener() {
        val viewModel = GoSdMapItemViewModel().apply { items = settings.mapCategories.toList() }
        val adapter = viewModel.mapItemsStore
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0) as GoSdMapItemViewHolder
        // Binding position 1 makes the row show the second category, and its click carries 1.
        adapter.onBindViewHolder(holder, 1)

        // The shipped config has three categories.
        assertEquals(3, adapter.itemCount)
        assertEquals("State Parks", holder.binding.textView1.text.toString())
        holder.itemView.performClick()
        // isLoading receives the tapped row's position, here 1.
        assertEquals(1, viewModel.isLoading.value)
    }

    @Test
    fun onlyTheDownloadCategoryListsTheDownloadedMaps() {
        // Of indices 0 to 3, only 2 counts as the downloaded-maps category; index 3 is also false.
        assertEquals(listOf(false, false, true, false), (0..3).map { settings.isDownloaded(it) })
    }

    /** A downloaded map's row offers delete, which asks about that row's index; a portal item's row has none. */
    @Test
    @Config(instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
    fun aDownloadedMapsRowOffersDeleteForItsIndex() {
        StoredDataInMemory.appConfig = appConfig
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Index 2, the downloaded category above, gives rows a delete button.
        val viewModel = MapCategoryViewModel(2).apply { dataManager = AppDataManager(context) }
        val adapter = viewModel.itemsAdapter
        viewModel.submitItems(listOf(LogEntry("Ridge", 0, "1001", 0, 7)))
        var asked: Int? = null
        // The delete callback receives the row's index, which is kept in asked.
        adapter.onItemDelete = { asked = it }
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, 0) }
        row.itemView.findViewById<View>(R.id.delete_button).performClick()
        assertEquals(0, asked)
        val portal = MapCategoryViewModel(0).apply { dataManager = AppDataManager(context) }.itemsAdapter
        // A fresh, unbound row of a category-0 adapter already has its delete button gone.
        assertEquals(View.GONE, portal.onCreateViewHolder(FrameLayout(context), 0).itemView.findViewById<View>(R.id.delete_button).visibility)
    }

    /** Portal items not fetched yet (null) leave the shown list as it is, and the list is told of no change. */
    @Test
    @Config(instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
    fun portalItemsNotFetchedYetLeaveTheListAsItIs() {
        StoredDataInMemory.appConfig = appConfig
        val viewModel = MapCategoryViewModel(0).apply { dataManager = AppDataManager(ApplicationProvider.getApplicationContext()) }
        val adapter = viewModel.itemsAdapter
        // One portal item is shown first, so any removal would show up in the counts.
        viewModel.submitItems(listOf(PortalItems().apply { itemId = 7; title = "Black Hills" }))
        var removed = 0
        // Counts removed rows; submitting null must not report any removal.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        viewModel.submitItems(null)
        // The earlier item stays: the count is still 1 and no rows were reported removed.
        assertEquals(1, adapter.itemCount)
        assertEquals(0, removed)
    }
}
