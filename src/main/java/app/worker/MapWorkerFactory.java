/*
 * Builds workers by class name: it looks up a Provider in the injected map, takes a WorkerCreator
 * from it and lets that creator build the worker.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import com.google.common.collect.ImmutableMap;
import javax.inject.Provider;

public final class MapWorkerFactory extends WorkerFactory {
    public final Map workerMap;

    public MapWorkerFactory(ImmutableMap workerMap) {
        this.workerMap = workerMap;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParams) {
        Provider creatorProvider = (Provider) workerMap.get(workerClassName);
        // Names missing from the map yield null, which lets WorkManager fall back to its default
        // way of creating the worker.
        if (creatorProvider == null) {
            return null;
        }
        // get() is called on each request, so every worker creation asks the provider again.
        WorkerCreator creator = (WorkerCreator) creatorProvider.get();
        return creator.create(context, workerParams);
    }
}
