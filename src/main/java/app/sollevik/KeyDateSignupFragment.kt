package app.sollevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import app.binding.FragmentKeydateSignupPageBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.KeyDatePreferences

/**
 * The key-date sign-up page: resident or not (button1, button2) and one switch per key-date
 * category. Every change is saved as the user's key-date preferences (categories 1 to 6 in switch
 * order) and sent to Braze for the primary user, with the Tealium "KeyDateSignup" event.
 */
class KeyDateSignupFragment : BaseSolleVikFragment() {
    lateinit var binding: FragmentKeydateSignupPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_keydate_signup_page, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val prefs = dataManager.getKeyDatePreferences()
        binding.button1.text = "Resident"
        binding.button2.text = "Non-resident"
        val switches = categorySwitches()
        val labels = listOf("Big Game", "Small Game", "Paddlefish", "Park Reservation Openings", "Waterfowl", "Furbearer")
        val flags = listOf(prefs.isBigGame, prefs.isSmallGame, prefs.isPaddlefish, prefs.isParkReservationOpenings,
            prefs.isWaterfowl, prefs.isFurbearer)
        switches.forEachIndexed { i, switch ->
            switch.text = labels[i]
            switch.isChecked = flags[i]
            // A switch keeps the residency last saved (the buttons may have changed it since the page opened).
            switch.setOnCheckedChangeListener { _, _ -> save(dataManager.getKeyDatePreferences().isResident) }
        }
        binding.button1.setOnClickListener { save(true) }
        binding.button2.setOnClickListener { save(false) }
        return binding.root
    }

    private fun categorySwitches(): List<Switch> =
        listOf(binding.switch3, binding.switch4, binding.switch5, binding.switch6, binding.switch7, binding.switch8)

    private fun save(resident: Boolean) {
        val checked = categorySwitches().map { it.isChecked }
        val prefs = KeyDatePreferences().apply {
            isInitialized = true
            isResident = resident
            isBigGame = checked[0]
            isSmallGame = checked[1]
            isPaddlefish = checked[2]
            isParkReservationOpenings = checked[3]
            isWaterfowl = checked[4]
            isFurbearer = checked[5]
            categories = checked.indices.filter { checked[it] }.map { it + 1 }
        }
        dataManager.saveKeyDatePreferences(prefs)
        dataManager.getPrimaryUser()?.let { brazeHelper.setUserAttributes(it, prefs, dataManager.isTestMode()) }
    }
}
