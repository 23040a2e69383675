package pageloaders

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel

/**
 * The lazy values of ReportWildViewModel, from the config's reportViolation contact methods:
 * kind 0 their titles, any other kind the contact methods themselves (one row each).
 */
class ReportWildOptions<T>(private val viewModel: ReportWildViewModel, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val methods = viewModel.config?.reportViolation?.contactMethod?.toList() ?: emptyList()
        return when (kind) {
            0 -> MutableLiveData(methods.map { it.title.orEmpty() })
            else -> MutableLiveData(methods)
        } as T
    }
}
