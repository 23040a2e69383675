package com.talderix.gooutdoors.utilities

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import com.talderix.gooutdoors.views.subscaleview.SubsamplingScaleImageView
import decoder.TileSource
import queries.QueryHelper
import sqlite.SqlQuery
import tiles.TileState
import trials.TrialData
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.jvm.internal.Ref
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

/**
 * Two modes chosen by constructor. Mode 0 looks up the trial id and saves the trial when none is
 * found. Mode 1 decodes one tile region off the main thread and gives the bitmap to the view.
 */
class TrialTileTask: AsyncTask<Any?, Void?, Any?> {
    //region 0 - Load Trial Id
    private var mode = 0
    private var intRef: Ref.IntRef? = null
    private var utils: LicenseUtils? = null
    private var trialData: TrialData? = null
    private var context: Context? = null

    /**
     * Mode 0 writes the looked-up id into intRef, so the caller can read it after the task runs.
     */
    constructor(intRef: Ref.IntRef?, utils: LicenseUtils?, trialData: TrialData?, context: Context?) {
        this.intRef = intRef
        this.utils = utils
        this.trialData = trialData
        this.context = context
    }
    //endregion

    //region 1 - Decode Tile
    private var viewRef: WeakReference<SubsamplingScaleImageView?>? = null
    /**
     * Weak references keep a pending task from holding the view, decoder or tile alive. Each one
     * is re-read and null-checked in both phases.
     */
    private var decoderRef: WeakReference<TileSource?>? = null
    private var tileRef: WeakReference<TileState?>? = null
    private var exception: Exception? = null

    constructor(
        view: SubsamplingScaleImageView?,
        decoder: TileSource?,
        tile: TileState?
    ) {
        mode = 1

        viewRef = WeakReference<SubsamplingScaleImageView?>(view)
        decoderRef = WeakReference<TileSource?>(decoder)
        tileRef = WeakReference<TileState?>(tile)
        // The tile is marked as in flight before the task runs. The background step clears the
        // flag when the decoder isn't ready or the tile isn't visible.
        tile!!.loading = true
    }
    //endregion

    override fun doInBackground(vararg params: Any?): Any? {
        when (mode) {
            0 -> {
                // First column of the trial row with this name, 0 when there is none
                val dao = utils!!.trialsDao
                val name = trialData!!.name
                val query = SqlQuery.acquire(1, "SELECT * FROM TrialCheckListPojo where name=?")
                query.bindString(1, name)
                val database = dao.database
                database.checkAccess()
                val cursor: Cursor = QueryHelper.query(database, query, false)
                val id = try {
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
                intRef!!.element = id

                return null
            }

            1 -> {
                try {
                    val view: SubsamplingScaleImageView? = viewRef?.get()
                    val decoder: TileSource? = decoderRef?.get()
                    val tile: TileState? = tileRef?.get()
                    if (decoder != null && tile != null && view != null) {
                        val lock: ReentrantReadWriteLock = view.decoderLock
                        // This check runs without the lock, so tiles that are no longer visible
                        // skip taking it.
                        if (decoder.isReady() && tile.visible) {
                            // Decoding runs under the view's read lock; readiness is checked again once locked
                            lock.readLock().lock()
                            try {
                                if (decoder.isReady()) {
                                    // Converts the tile's source rect into the file coordinates
                                    // the decoder reads from.
                                    SubsamplingScaleImageView.toFileRect(view, tile.sourceRect, tile.fileRect)
                                    return decoder.decodeRegion(tile.sampleSize, tile.fileRect)
                                }
                                tile.loading = false
                            } finally {
                                lock.readLock().unlock()
                            }
                            return null
                        }
                    }
                    if (tile != null) {
                        tile.loading = false
                    }
                } catch (e: Exception) {
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e("SubsamplingScaleImageView", "Failed to decode tile", e)
                    }
                    exception = e
                } catch (e: OutOfMemoryError) {
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e("SubsamplingScaleImageView", "Failed to decode tile - OutOfMemoryError", e)
                    }
                    exception = RuntimeException(e)
                }
            }
        }
        return null
    }

    override fun onPostExecute(o: Any?) {
        when (mode) {
            0 -> {
                // A 0 here means no row matched, or the matching row's first column was 0. Mode 1
                // of TrialSaveTask then inserts the TrialData.
                if (intRef!!.element == 0) {
                    TrialSaveTask(utils, trialData, 1).execute()
                }
            }

            1 -> {
                val view: SubsamplingScaleImageView? = viewRef?.get()
                val tile: TileState? = tileRef?.get()
                if (view != null && tile != null) {
                    if (o != null) {
                        tile.bitmap = o as Bitmap?
                        tile.loading = false
                        // Holding the view's monitor keeps the readiness checks and the release of
                        // the whole-image bitmap in one step.
                        synchronized(view) {
                            view.checkReady()
                            view.checkImageLoaded()
                            // Once every tile is loaded the whole-image bitmap is released
                            if (view.tilesLoaded()) {
                                val bitmap = view.bitmap
                                if (bitmap != null) {
                                    // A cached bitmap is only dereferenced. An uncached one is
                                    // recycled to free its memory at once.
                                    if (!view.bitmapIsCached) {
                                        bitmap.recycle()
                                    }
                                    view.bitmap = null
                                    view.bitmapIsPreview = false
                                    view.bitmapIsCached = false
                                }
                            }
                            view.invalidate()
                        }
                    }
                }
            }
        }
    }
}
