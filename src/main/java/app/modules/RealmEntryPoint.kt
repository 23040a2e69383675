package app.modules

import com.talderix.gooutdoors.services.AppDataManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the singleton AppDataManager, the Realm-backed store, from code that Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RealmEntryPoint {
    fun appDataManager(): AppDataManager
}
