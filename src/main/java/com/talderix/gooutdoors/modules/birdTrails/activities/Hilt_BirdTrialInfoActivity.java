package com.talderix.gooutdoors.modules.birdTrails.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks4.AppComponent2;
import com.talderix.gooutdoors.services.ApiClientFactory;
import com.talderix.gooutdoors.services.AppDataManager;
import com.talderix.gooutdoors.services.ConfigService;
import com.talderix.gooutdoors.services.RackspaceService;
import dagger.hilt.EntryPoints;
import database.LicenseStore;

/**
 * Injection base of BirdTrialInfoActivity (an @AndroidEntryPoint activity): its fields are set from
 * the singleton graph as soon as the activity has a context, before onCreate. ConfigService has no
 * provider in the graph; it is built as MainActivity builds its own.
 */
public abstract class Hilt_BirdTrialInfoActivity extends AppCompatActivity {
    public boolean injected = false;

    public Hilt_BirdTrialInfoActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            AppComponent2 component = EntryPoints.get(getApplicationContext(), AppComponent2.class);
            BirdTrialInfoActivity instance = (BirdTrialInfoActivity) this;
            AppDataManager dataManager = (AppDataManager) component.dataManager.get();
            ConfigService configService = new ConfigService(instance);
            configService.realmManager = component.openRealm();
            configService.dataManager = dataManager;
            configService.rackspaceService = (RackspaceService) component.rackspaceService.get();
            instance.configService = configService;
            instance.apiService = (ApiClientFactory) component.apiService.get();
            instance.repository = (LicenseStore) component.secureStorage.get();
            instance.settings = dataManager;
        }
    }
}
