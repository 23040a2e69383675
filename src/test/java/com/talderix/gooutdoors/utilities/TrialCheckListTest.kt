/*
 * Checks the bird-trail check list kept in an in-memory Room database, driven by the same
 * AsyncTasks the app runs. Ticking a bird goes through TrialTileTask and unticking through
 * TrialSaveTask; after each task the main looper is drained so that the task's post-execute step
 * has run before the stored names are read.
 */
package com.talderix.gooutdoors.utilities

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.talderix.gooutdoors.database.AppDatabase
import database.TrialData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import kotlin.jvm.internal.Ref

/** The bird-trail check list in Room: a ticked bird is saved once by its name, and unticking it removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrialCheckListTest {

    @Test
    fun aTickedBirdIsSavedOnceAndUntickingRemovesIt() {
        // Makes each AsyncTask's background work run at once on the calling thread, so execute()
        // finishes that work before it returns.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Main-thread queries must be allowed because the tasks' database work now runs on the
        // test thread.
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
        val utils = LicenseUtils().apply { dataStore = database.orderDao() }
        // Each tick uses a new task and a new IntRef, as a fresh tap would.
        fun tick(name: String) {
            TrialTileTask(Ref.IntRef(), utils, TrialData("https://www.audubon.org/bird-guide", name), null).execute()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tick("Bald Eagle")
        // The repeated tick checks that a name already saved is not stored a second time.
        tick("Bald Eagle")
        tick("Western Meadowlark")
        assertEquals(listOf("Bald Eagle", "Western Meadowlark"), utils.dataStore!!.allRecordAddedTrialDb.map { it.name })
        // Unticking by name with 0 removes only that bird and keeps the other in place.
        TrialSaveTask(utils, "Bald Eagle", 0).execute()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Western Meadowlark"), utils.dataStore!!.allRecordAddedTrialDb.map { it.name })
        // Closing the database ends the in-memory store with the test.
        database.close()
    }
}
