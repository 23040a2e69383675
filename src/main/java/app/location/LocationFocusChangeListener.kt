package app.location

import android.view.View
import k5.c_2
import k5.h_2

class LocationFocusChangeListener(
    private val index:Int,
    private val target: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // target must have the type its index expects, or the cast throws.
        when (index) {
            // The date picker opens only on gaining focus, never on losing it.
            0 -> if (hasFocus) (target as SolarLunarPageFragment).showDatePicker()

            1 -> (target as c_2).t((target as c_2).u())

            else -> {
                val hMediaRouterActionProvider = target as h_2
                hMediaRouterActionProvider.i = hasFocus
                hMediaRouterActionProvider.q()
                if (!hasFocus) {
                    hMediaRouterActionProvider.t(false)
                    hMediaRouterActionProvider.j = false
                }
            }
        }
    }
}
