/*
 * Builds up to two hard-card image records, one for the vessel card and one for the license card,
 * from URL pairs in the settings, appends them to the caller's list and saves the whole list
 * through the data manager. A card is built only when both of its URLs pass isValidUrl; when a
 * download yields null, that side is left unset and the card is still added.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.HardCardSettings
import com.talderix.gooutdoors.utilities.AppUtils.isValidUrl

suspend fun LicenseService.syncHardCardImages(settings: HardCardSettings, hardCardImages: MutableList<HardCardImage>) {
    if (settings.vesselFront.isValidUrl() && settings.vesselBack.isValidUrl()) {
        // The !! assertions rely on the isValidUrl checks above having passed for both values.
        val vesselFrontUrl: String = settings.vesselFront!!
        val vesselBackUrl: String = settings.vesselBack!!
        val vessel = HardCardImage().apply {
            id = Int.MIN_VALUE
            printSideImageUrl = vesselFrontUrl
            frontSideImageUrl = vesselBackUrl
            getImageAsync(vesselFrontUrl)?.let { setFrontSideImage(it, context) }
            getImageAsync(vesselBackUrl)?.let { setBackSideImage(it, context) }
        }
        hardCardImages.add(vessel)
    }

    if (settings.licenseFront.isValidUrl() && settings.licenseBack.isValidUrl()) {
        val licenseFrontUrl: String = settings.licenseFront!!
        val licenseBackUrl: String = settings.licenseBack!!
        val permit = HardCardImage().apply {
            id = Int.MIN_VALUE
            printSideImageUrl = licenseFrontUrl
            frontSideImageUrl = licenseBackUrl
            getImageAsync(licenseBackUrl)?.let { setFrontSideImage(it, context) }
            getImageAsync(licenseFrontUrl)?.let { setBackSideImage(it, context) }
        }
        hardCardImages.add(permit)
    }
    // Runs even when neither card was built, so entries already in the list are still saved.
    dataManager.addOrUpdateHardCardImages(hardCardImages)
}
