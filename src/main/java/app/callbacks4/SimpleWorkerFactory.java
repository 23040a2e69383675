/*
 * Creates one of two WorkManager workers, chosen by the index fixed at construction, passing the
 * context and parameters straight through.
 */
package app.callbacks4;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import app.worker.WorkerCreator;

import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineGeoDatabaseSyncWorker;
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker;

public final class SimpleWorkerFactory implements WorkerCreator {
    public final int workerIndex;

    public SimpleWorkerFactory(int workerIndex) {
        this.workerIndex = workerIndex;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParams) {
        switch (workerIndex) {
            case 0: return new OfflineGeoDatabaseSyncWorker(context, workerParams);
            // Every index other than 0, including negative ones, yields an OfflineSyncJobWorker.
            default: return new OfflineSyncJobWorker(context, workerParams);
        }
    }
}
