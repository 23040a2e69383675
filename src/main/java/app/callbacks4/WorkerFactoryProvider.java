/*
 * Creates WorkManager workers chosen by a fixed index and fills their service fields from the
 * app-level component held by the wrapped SwitchingProvider. Index 0 gives a fully wired
 * APIWorker; any other index gives an OfflineJobWorker with only its data manager set.
 */
package app.callbacks4;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import app.worker.WorkerCreator;

import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineJobWorker;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.workers.APIWorker;

public final class WorkerFactoryProvider implements WorkerCreator {
    public final int workerIndex;
    public final SwitchingProvider component;

    public WorkerFactoryProvider(final SwitchingProvider component, final int workerIndex) {
        this.workerIndex = workerIndex;
        this.component = component;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParams) {
        switch (workerIndex) {
            case 0: {
                // The wrapped component must be an AppComponent2, or this cast throws
                // ClassCastException.
                AppComponent2 component = (AppComponent2) this.component.component;
                // The fields are set after the constructor returns, so APIWorker's constructor
                // cannot use them; each one is fetched from the component's provider when this
                // worker is made.
                APIWorker worker = new APIWorker(context, workerParams);
                worker.dataManager = (AppDataManager) component.dataManager.get();
                // licenseService comes from the cacheManager provider, and offlineWmaSyncService
                // from the liveTrackingService provider. Each cast throws ClassCastException if
                // its provider yields another type.
                worker.licenseService = (LicenseService) component.cacheManager.get();
                worker.gameCheckService = (GameCheckService) component.gameCheckService.get();
                worker.offlineWmaSyncService = (OfflineWmaSyncService) component.liveTrackingService.get();
                worker.encryptionService = (EncryptionService) component.encryptionService.get();
                // openRealm() is called once for each APIWorker built, so each worker gets the
                // result of its own call.
                worker.realm = component.openRealm();
                worker.syncService = (SyncService) component.dataSyncService.get();
                return worker;
            }
            default: {
                AppComponent2 component = (AppComponent2) this.component.component;
                OfflineJobWorker worker = new OfflineJobWorker(context, workerParams);
                worker.dataManager = (AppDataManager) component.dataManager.get();
                return worker;
            }
        }
    }
}
