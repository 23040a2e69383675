package app.modules

import com.talderix.gooutdoors.utilities.LicenseUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the singleton LicenseUtils from code that Hilt does not inject (views, view holders). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UtilitiesEntryPoint {
    fun getUtilities(): LicenseUtils
}
