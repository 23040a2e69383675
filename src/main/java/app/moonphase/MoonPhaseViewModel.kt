package app.moonphase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.SolarLunarDay

/**
 * The moon phase list of the solunar page: one row a day, its icon chosen by the lit share of the
 * moon (ScreenItemAdapter kind 7).
 */
class MoonPhaseViewModel : ViewModel() {
    val moonPhases = MutableLiveData<List<SolarLunarDay>>(emptyList())

    /** Icons from new to full, for lit shares up to 20, 40, 60, 80 and 100 percent. */
    fun phaseIcons(): IntArray = intArrayOf(
        R.drawable.moon_new,
        R.drawable.moon_waxing_crescent,
        R.drawable.moon_waxing_quarter,
        R.drawable.moon_waxing_gibbous,
        R.drawable.moon_full
    )
}
