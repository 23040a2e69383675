/*
 * Checks whether a trial with the given name is stored and inserts it when it is not.
 * doInBackground queries TrialCheckListPojo by name and writes the first column of the first
 * matching row, or 0, into the shared IntRef. onPostExecute then runs on the main thread and, when
 * that value is 0, starts TrialSaveTask in mode 1 with the same TrialData. mode is private and
 * never reassigned in this class, so only the lookup branch runs.
 */
package com.talderix.gooutdoors.utilities

import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import androidx.room.RoomSQLiteQuery
import database.TrialData
import kotlin.jvm.internal.Ref

/**
 * Looks up the trial id and saves the trial when none is found.
 */
class TrialTileTask: AsyncTask<Any?, Void?, Any?> {
    //region 0 - Load Trial Id
    private var mode = 0
    /**
     * Shared with the caller: it is written on the background thread and read in onPostExecute, so
     * its value counts only after the task finishes.
     */
    private var intRef: Ref.IntRef? = null
    private var utils: LicenseUtils? = null
    private var trialData: TrialData? = null
    private var context: Context? = null

    constructor(intRef: Ref.IntRef?, utils: LicenseUtils?, trialData: TrialData?, context: Context?) {
        this.intRef = intRef
        this.utils = utils
        this.trialData = trialData
        this.context = context
    }
    //endregion

    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                // First column of the trial row with this name, 0 when there is none
                val dao = utils!!.dataStore!!
                val name = trialData!!.name
                val query = RoomSQLiteQuery.acquire("SELECT * FROM TrialCheckListPojo where name=?", 1)
                query.bindString(1, name)
                val database = dao.database
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = androidx.room.util.query(database, query, false, null)
                val id = try {
                    // A matching row with first column 7 yields 7. With no match the result is 0,
                    // the same value as a row whose first column is 0.
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    // The cursor and the pooled query are freed even if reading the row throws.
                    query.release()
                }
                intRef!!.element = id

                return null
            }
        }
        return null
    }

    override fun onPostExecute(o: Any?) {
        when (mode) {
            0 -> {
                if (intRef!!.element == 0) {
                    // A zero id counts as not found, so the trial is inserted by a second
                    // background task.
                    TrialSaveTask(utils, trialData, 1).execute()
                }
            }
        }
    }
}
