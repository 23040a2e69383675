/*
 * Fills one two-text, two-button layout for either update case, using the config's update labels,
 * and widens the dialog when it starts.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.EventButtonsBinding
import app.ui.adapters.DispatchClickListener
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.UpdateLabels
import com.talderix.gooutdoors.services.RealmManager

/**
 * The update dialog of the side menu. The "mode" argument is a Compatibility ordinal: a
 * compatible device is offered the store update, an incompatible one is told to update its
 * operating system.
 */
class UpdateDialogFragment : HiltViewFragment() {
    lateinit var realmManager: RealmManager
    private var binding: EventButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_alert_dialog_fragment_layout, container, false)
        // No arguments means COMPATIBLE; a bundle without "mode" reads 0, the first constant; an
        // out-of-range ordinal throws ArrayIndexOutOfBoundsException.
        val mode = arguments?.let { Compatibility.values()[it.getInt("mode")] } ?: Compatibility.COMPATIBLE
        // A missing general settings, updates or labels entry falls back to a default
        // UpdateLabels.
        val labels = config.generalSettings?.updates?.labels ?: UpdateLabels()
        binding?.apply {
            if (mode == Compatibility.INCOMPATIBLE) {
                firstText.text = labels.incompatibleTitle
                secondText.text = labels.incompatibleMessage
                // The incompatible case offers no update action, so only the cancel button
                // remains.
                firstButton.visibility = View.GONE
            } else {
                firstText.text = labels.updateBannerTitle
                firstButton.text = "Update"
                // The compatible case sets only the title text; the second text keeps what the
                // layout gives it.
                firstButton.setOnClickListener(DispatchClickListener(10, this@UpdateDialogFragment, firstButton))
            }
            secondButton.text = getString(R.string.cancel)
            secondButton.setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 0))
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart, so the width is set again each time the dialog
        // becomes visible.
        BaseFragment.matchDialogWidth(this)
    }
}
