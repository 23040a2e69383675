package app.harvest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentHarvestConfirmationPageDialogBinding
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.forms.viewmodels.HarvestConfirmationDialogViewModel

/**
 * The harvest report's confirmation page, shown for each message the form sets on
 * [HarvestConfirmationDialogViewModel]: the server's confirmation number (or the problem it found),
 * the answers of the report and Done, which answers confirmLiveData. A page for a report not sent
 * (a problem, or leaving the form) also offers Submit, which asks the form to send it (submitRequested).
 * The "sent" argument tells a report the server took.
 */
class HarvestConfirmationPageFragment : DialogFragment() {
    private val viewModel: HarvestConfirmationDialogViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentHarvestConfirmationPageDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_harvest_confirmation_page_dialog, container, false)
        val sent = arguments?.getBoolean("sent") == true
        val message = viewModel.confirmMessage.value
        binding.root.findViewById<TextView>(R.id.textView1).text =
            if (sent && viewModel.isProblem.value != true) listOfNotNull(viewModel.form.formType?.confirmationMsg, "Confirmation Number: $message").joinToString("\n")
            else message
        binding.recyclerView3.layoutManager = LinearLayoutManager(context)
        binding.recyclerView3.adapter = ScreenItemAdapter(viewModel)
        binding.button4.text = "Done"
        binding.button4.setOnClickListener {
            viewModel.confirmLiveData.setValue(true)
            dismiss()
        }
        binding.button5.text = "Submit"
        binding.button5.visibility = if (sent) View.GONE else View.VISIBLE
        binding.button5.setOnClickListener {
            viewModel.submitRequested.value = true
            dismiss()
        }
        return binding.root
    }
}
