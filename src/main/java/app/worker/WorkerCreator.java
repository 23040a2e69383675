/*
 * Builds one kind of ListenableWorker from a context and WorkerParameters; MapWorkerFactory
 * obtains each creator through a provider.
 */
package app.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator {
    ListenableWorker create(@NonNull Context context,
                           @NonNull WorkerParameters params);
}
