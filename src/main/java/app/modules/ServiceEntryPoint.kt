package app.modules

import com.talderix.gooutdoors.services.EncryptionService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the singleton EncryptionService from code that Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceEntryPoint {
    fun encryptionService(): EncryptionService
}
