package app.location

import app.viewmodel.SolarLunarViewModelFactory
import com.talderix.gooutdoors.MainActivity

// index 0 builds the view model factory, any other index yields the hosting activity
class SolarLunarFragmentLambda(private val index:Int, private val fragment: SolarLunarPageFragment): () -> Any? {
    override fun invoke(): Any? {
        // Any index other than 0 casts the activity, which throws if the fragment is detached or
        // hosted by another activity.
        return when(index) {
            // The factory takes no assisted factory.
            0 -> SolarLunarViewModelFactory(
                null,
                fragment,
                fragment.service,
                fragment.geocoder,
                1
            )

            else -> fragment.activity as MainActivity
        }
    }
}
