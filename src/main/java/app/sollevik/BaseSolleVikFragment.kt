package app.sollevik

import app.analytics.BrazeTracker
import app.callbacks4.FragmentComponent
import app.ui2.BaseFragment
import com.talderix.gooutdoors.services.KeyDateService

/**
 * Base of the key dates page: BaseFragment's services plus the key date service and the Braze
 * tracker, taken from the singleton component on the first attach.
 */
abstract class BaseSolleVikFragment : BaseFragment() {
    lateinit var keyDateService: KeyDateService
    lateinit var brazeHelper: BrazeTracker

    override fun injectDependencies() {
        val firstAttach = !injected
        super.injectDependencies()
        if (firstAttach) {
            (generatedComponent() as FragmentComponent).singletonComponent.also {
                keyDateService = it.feedbackService.get() as KeyDateService
                brazeHelper = it.brazeHelper.get() as BrazeTracker
            }
        }
    }
}
