package app.location

import android.view.View

class LocationFocusChangeListener(
    private val index:Int,
    private val target: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // target must have the type its index expects, or the cast throws.
        when (index) {
            // The date picker opens only on gaining focus, never on losing it.
            0 -> if (hasFocus) (target as SolarLunarPageFragment).openDatePicker()

            // Indexes 1 and 2 were Material's own end-icon focus listeners (ClearTextEndIconDelegate,
            // DropdownMenuEndIconDelegate, package-private in com.google.android.material.textfield)
            // merged into this class; Material sets those itself and the app never creates them.
        }
    }
}
