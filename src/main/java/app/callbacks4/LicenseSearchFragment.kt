package app.callbacks4

import com.talderix.gooutdoors.utilities.LicenseUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The entry point through which view holders reach the singleton LicenseUtils as licenseUtils(). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LicenseSearchFragment {
    fun licenseUtils(): LicenseUtils
}
