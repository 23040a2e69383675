package com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable
import com.talderix.gooutdoors.services.MapSdkServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Attachments: a photo the pop-up adds to its feature is stored by the service and listed with the feature's others. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopUpViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val mapSdk = MapSdkServer(context)

    @Test
    fun anAddedPhotoIsListedAfterTheFeaturesAttachmentAndHoldsItsBytes() = runBlocking {
        // Cedar Ridge WMA, the feature a shared link names by its object id.
        val table = ServiceFeatureTable("${mapSdk.server.baseUrl}/features/WMA/FeatureServer/0")
        val feature = table.queryFeatures(QueryParameters().apply { objectIds.add(1L) }).getOrThrow().single() as ArcGISFeature
        val viewModel = PopUpViewModel()
        val photo = byteArrayOf(1, 2, 3, 4)

        viewModel.addAttachment(feature, "photo.jpg", "image/jpeg", photo).getOrThrow()

        assertEquals(listOf("Cedar Ridge check station.png", "photo.jpg"), viewModel.attachments.map { it.name })
        assertArrayEquals(photo, viewModel.attachments.last().fetchData().getOrThrow())
    }
}
