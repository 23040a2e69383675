/*
 * Hilt base fragment for DataPageFragment. Each onAttach overload lazily creates a ContextWrapper
 * tied to this fragment, then injects singleton-scoped services into the fragment's fields once.
 * getContext returns the wrapper, and the inflater is cloned into a fresh wrapped context.
 * componentManager11 and injected5 are set once per instance and never reset, so a later attach to
 * another activity fails the check.
 */
package app.harvest2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ui2.PageFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talderix.gooutdoors.services.AppStateService;
import com.talderix.gooutdoors.services.DataService;
import com.talderix.gooutdoors.services.EncryptionService;
import com.talderix.gooutdoors.services.GameCheckService;
import com.talderix.gooutdoors.services.KeyDateService;
import com.talderix.gooutdoors.services.LicenseService;
import com.talderix.gooutdoors.services.OfflineWmaSyncService;
import com.talderix.gooutdoors.services.SyncService;
import com.talderix.gooutdoors.services.UserService;
import com.talderix.gooutdoors.utilities.LicenseUtils;

import di.AppSingletonComponent;
import app.callbacks4.FragmentComponent;

import storage.AppDatabase;
import storage.AppPreferences;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ServicesHiltFragmentD extends PageFragment
{
        /**
         * Built from the base context the first time it is needed; getContext returns it.
         */
        public ContextWrapper componentManager11;
        /**
         * Flag from FragmentGetContextFix; when true, the wrapper is still returned after the base
         * context goes null.
         */
        public boolean hasContext;
        /**
         * Guards injectDependencies to a single run.
         */
        public boolean injected5= false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection; repeated or nested calls from either overload do
        // nothing extra.
        ensureComponentManager();
        injectDependencies();
        }

        @Override
        public final void onAttach(Activity activity) {
        super.onAttach(activity);
                // False only when a manager already exists and findActivity of it is not this activity.
                // checkState then receives false with the message.
                boolean isValid = (componentManager11 == null)
        || (FragmentComponentManager.findActivity(componentManager11) == activity);
                Preconditions.checkState(isValid, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
        }

        @Override
        public final Context getContext() {
                // Null is returned only while the base context is null and hasContext is false.
                if(super.getContext() == null && !hasContext) return null;
                ensureComponentManager();
                return componentManager11;
                }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // A separate wrapper around the inflater's context backs the clone, not
                // componentManager11.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
                }

        // Injects the singleton-scoped dependencies once.
        @Override
        public final void injectDependencies() {
                if(!injected5) {
                // Set before the lookups, so a throw part-way through leaves some fields unset
                // with no retry.
                injected5 = true;
                // generatedComponent() must yield a FragmentComponent and this must be a
                // DataPageFragment, or the casts throw.
                DataManager component = (DataManager) generatedComponent();
                // The variable is typed PageFragment, so only fields visible on PageFragment are
                // filled, even though the runtime type is DataPageFragment.
                PageFragment fragment = (DataPageFragment) this;
                // The component must pass both the DataManager cast and this FragmentComponent
                // cast, since singletonComponent is read through the latter.
                AppSingletonComponent singletonComponent = ((FragmentComponent) component).singletonComponent;
                // licenseService comes from the cacheManager provider and keyDateService from
                // feedbackService.
                fragment.licenseService = (LicenseService) singletonComponent.cacheManager.get();
                fragment.userService = (UserService) singletonComponent.userServiceProvider.get();
                fragment.appStateService = (AppStateService) singletonComponent.appStateServiceProvider.get();
                fragment.encryptionService = (EncryptionService) singletonComponent.encryptionService.get();
                fragment.syncService = (SyncService) singletonComponent.dataSyncService.get();
                fragment.dataService = (DataService) singletonComponent.dataServiceProvider.get();
                OfflineWmaSyncService offlineWmaSyncService = (OfflineWmaSyncService) singletonComponent.liveTrackingService.get();
                fragment.keyDateService = (KeyDateService) singletonComponent.feedbackService.get();
                fragment.gameCheckService = (GameCheckService) singletonComponent.gameCheckService.get();
                fragment.licenseUtils = (LicenseUtils) singletonComponent.utilities.get();
                // A direct openRealm() call instead of a provider get().
                fragment.unscopedDependency = singletonComponent.openRealm();
                fragment.appPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
                fragment.appDatabase = (AppDatabase) singletonComponent.appDatabaseProvider.get();
                }
                }

        public final void ensureComponentManager() {
                if(componentManager11 == null) {
                componentManager11 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                // Sampled once, when the wrapper is created.
                hasContext=FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                }
        }
