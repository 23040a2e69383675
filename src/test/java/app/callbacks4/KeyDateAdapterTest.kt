package app.callbacks4

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.talderix.gooutdoors.models.KeyDateItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The key dates list: each row shows its date's name, type, season type and dates, and keeps them after the next frame. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyDateAdapterTest {

    @Test
    fun aRowShowsItsKeyDate() {
        val adapter = KeyDateAdapter()
        adapter.items = mutableListOf(KeyDateItem().apply {
            displayName = "Free fishing weekend"; type = "No license needed to fish."
            seasonType = "Application"; date = "Mar 31 - May 15"
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // The row binding's pending rebind runs with the next frame.
        shadowOf(Looper.getMainLooper()).idle()
        with(holder.binding) {
            assertEquals(listOf("Free fishing weekend", "No license needed to fish.", "Application", "Mar 31 - May 15"),
                listOf(nameText, typeText, seasonText, dateText).map { it.text.toString() })
        }
    }
}
