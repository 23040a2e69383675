/*
 * Builds a HardCardImage only when the card type is set and both side URLs pass isValidUrl.
 * Otherwise it returns null. The URLs are copied onto the image first, then each side's stream is
 * fetched in turn.
 */
package app.worker.tasks

import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.utilities.AppUtils.isValidUrl
import com.talderix.gooutdoors.workers.APIWorker

class HardCardImageLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(data: HardCardBase): HardCardImage? {
        val hardCardImage: HardCardImage?
        if (!(data.hardCardType == null || !data.backSideUrl.isValidUrl() || !data.frontSideUrl.isValidUrl())
        ) {
            hardCardImage =
                HardCardImage().apply {
                    id = data.hardCardType!!
                    printSideImageUrl = data.backSideUrl!!
                    frontSideImageUrl = data.frontSideUrl!!
                    val backSideImageStream =
                        worker.apiService().getImageAsync(printSideImageUrl)
                    // A null stream leaves that side's image unset, but the image object is still
                    // returned.
                    if (backSideImageStream != null) {
                        setBackSideImage(backSideImageStream, worker.context)
                    }
                    val frontSideImageStream =
                        worker.apiService().getImageAsync(frontSideImageUrl)
                    // Both setters receive the worker's context along with the stream.
                    if (frontSideImageStream != null) {
                        setFrontSideImage(frontSideImageStream, worker.context)
                    }
                }
        } else {
            hardCardImage = null
        }
        return hardCardImage
    }
}
