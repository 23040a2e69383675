package app.tides

import app.callbacks4.FragmentComponent
import app.ui2.BaseFragment
import com.talderix.gooutdoors.services.ApiClientFactory

/**
 * Base of the pages that build their own API clients: BaseFragment's services plus the API client
 * factory, taken from the singleton component on the first attach.
 */
abstract class BaseApiFragment : BaseFragment() {
    lateinit var apiService: ApiClientFactory

    override fun injectDependencies() {
        val firstAttach = !injected
        super.injectDependencies()
        if (firstAttach) {
            apiService = (generatedComponent() as FragmentComponent).singletonComponent.apiService.get() as ApiClientFactory
        }
    }
}
