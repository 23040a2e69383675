/*
 * Returns, on each call, the online config for type 0, or the owning fragment's activity cast to
 * MainActivity for any other type.
 */
package app.ui2

import com.talderix.gooutdoors.MainActivity

class ConfigOrActivitySupplier(val owner: OnboardingFragment, val type: Int): () -> Any? {
    override fun invoke(): Any? =
           when (type) {
               0 -> owner.dataManager.getConfigFromOnline().config
               else -> owner.activity as MainActivity
    }
}
