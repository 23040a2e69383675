/*
 * Performs one of two trial database writes on a background thread, chosen by mode. Mode 0 treats
 * trialId as a String, binds it to the DAO's shared statement and executes it. Any other mode
 * treats trialId as a TrialData and inserts it through the insert adapter. Both writes commit only
 * when setTransactionSuccessful runs before endTransaction, so an exception rolls the write back.
 * onPostExecute does nothing in either mode.
 */
package com.talderix.gooutdoors.utilities

import android.os.AsyncTask
import database.TrialData
import java.io.Serializable

class TrialSaveTask : AsyncTask<Any?, Void?, Any?> {
    private var mode = 0
    private var utils: LicenseUtils? = null
    /**
     * Holds a String in mode 0 and a TrialData otherwise; the wrong type throws ClassCastException
     * in doInBackground.
     */
    private var trialId: Serializable? = null

    constructor(utils: LicenseUtils?, trialId: Serializable?, mode: Int) {
        this.trialId = trialId
        this.utils = utils
        this.mode = mode
    }

    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            // Binds the value to the DAO's shared statement and runs it in a transaction
            0 -> {
                val dao = utils!!.dataStore!!
                val database = dao.database
                database.assertNotSuspendingTransaction()
                val sharedStatement = dao.sharedStatement
                // Each acquire is paired with the release in the outer finally, so the statement
                // returns to the shared pool even if execute throws.
                val statement = sharedStatement.acquire()
                statement.bindString(1, trialId as String)
                try {
                    database.beginTransaction()
                    try {
                        statement.execute()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                return null
            }

            // Inserts the trial record in a transaction
            else -> {
                val dao = utils!!.dataStore!!
                // TrialTileTask creates this task with mode 1 and passes its TrialData here.
                val trialData = trialId as TrialData
                val database = dao.database
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    dao.insertAdapter.insert(trialData)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
        }
    }

    /**
     * Neither branch does any work, so the caller gets no completion callback.
     */
    override fun onPostExecute(o: Any?) {
        when (mode) {
            0 -> {

            }

            1 -> {

            }
        }
    }
}
