package app.map

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.sytenix.mapping.popup.AttachmentsPopupElement
import com.sytenix.mapping.popup.FieldsPopupElement
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.MapView
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.SyteNixViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.MapSdkServer
import kotlinx.coroutines.runBlocking
import offline2.OfflineArcGISMapHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The interactive map: a tap identifies the feature under it as MapTapCoroutine asks, with the pop-up PopUpFragment fills. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTapTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val mapSdk = MapSdkServer(context)

    @Test
    fun aTapOnAnAreaFindsItsFeatureAndPopUpAndATapBesideItFindsNothing() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        shadowOf(Looper.getMainLooper()).idle()
        // The map page's web map: the portal's Wildlife Management Areas, opening on -83.5..-81 by 31..33.5.
        mapView.map = OfflineArcGISMapHelper.loadWebMap("1001", "", 0, AppDataManager(context))

        // The middle of the view is (-82.25, 32.25), inside Cedar Ridge WMA.
        val middle = DoubleXY(mapView.width / 2.0, mapView.height / 2.0)
        val result = mapView.identifyLayers(middle, 12.0, false, 1).getOrThrow().single()
        assertEquals("Wildlife Management Areas", result.layerContent.name)
        val popup = result.popups.single()
        popup.evaluateExpressions().getOrThrow()
        assertEquals("Cedar Ridge WMA", popup.geoElement?.attributes?.get("NAME"))
        assertEquals(listOf("Name", "Acres"), (popup.evaluatedElements.first() as FieldsPopupElement).fields.map { it.label })
        // The top left corner lies outside every area: no result, so the pop-up stays closed.
        assertTrue(mapView.identifyLayers(DoubleXY(5.0, 5.0), 12.0, false, 1).getOrThrow().isEmpty())

        // The pop-up lists the feature's attachments, and an edit made under a field's label reaches the service.
        val attachments = popup.evaluatedElements.filterIsInstance<AttachmentsPopupElement>().single()
        attachments.fetchAttachments().getOrThrow()
        assertEquals("Cedar Ridge check station.png", attachments.attachments.single().name)
        assertTrue(attachments.attachments.single().attachment!!.fetchData().getOrThrow().isNotEmpty())
        assertEquals(true, SyteNixViewModel().updateFeature(result, mutableMapOf("Name" to "Cedar Ridge East"), true, false))
        assertTrue(java.net.URL("${mapSdk.server.baseUrl}/features/WMA/FeatureServer/0/query").readText().contains("\"Cedar Ridge East\""))
    }
}
