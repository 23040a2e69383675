/*
 * Runs the submit step of a customer lookup. A CustomerLookupRequest arrives through the fragment
 * arguments in onCreate, and the user types a numeric password into the field, which is copied
 * into the view model. A submit tap hands the request and config to viewModel.submit. Results come
 * back as text in viewModel.lookupMessage, which is shown as long toasts, and lookupLoading blocks
 * repeat submits.
 */
package app.customerprofile

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.binding.LicenseLookupBinding
import app.ui2.BaseFragment
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel
import com.talderix.gooutdoors.utilities.BulletTransformationMethod
import kotlinx.coroutines.launch

class LicenseLookupFragment : BaseFragment() {

    private lateinit var binding: LicenseLookupBinding
    /**
     * Scoped to the activity, so the password, loading flag and message outlive this view and are
     * shared with other fragments of the same activity that use this view model.
     */
    private val viewModel:  LicenseLookupViewModel by activityViewModels()
    private var request: CustomerLookupRequest? = null
    private val eventLiveData = MutableLiveData<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "request" entry, request stays null and submit taps do nothing.
        // API 33 and up uses the typed getParcelable overload; older releases only have the
        // untyped one.
        arguments?.let {
            request = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getParcelable("request", CustomerLookupRequest::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    it.getParcelable("request")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LicenseLookupBinding.inflate(inflater, container, false)

        val lookupMessage = config?.goOutdoorsLicenseSettings?.fullSSNSyncMessage
        binding.messageText.text = lookupMessage
        // The lookup form belongs to the first step (LicenseLookupFragment2).
        binding.customerLookupView1.visibility = View.GONE
        binding.lookupButton.visibility = View.GONE

        binding.passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only whole numbers are kept. "1234" stores 1234, while "12a4", an empty field or
                // a null Editable (which becomes the text "null") all store null.
                viewModel.password = s?.trim().toString().toIntOrNull()
            }
        })

        // The toggle appears only when the setting is exactly true. A null or false value hides
        // both buttons, and the field stays masked.
        if (config?.generalSettings?.showPassword == true) {
            binding.showPasswordButton.visibility = View.VISIBLE
            binding.showPasswordButton.setOnClickListener {
                binding.showPasswordButton.visibility = View.GONE
                binding.hidePasswordButton.visibility = View.VISIBLE
                binding.passwordField.transformationMethod = null
            }
            binding.hidePasswordButton.setOnClickListener {
                binding.showPasswordButton.visibility = View.VISIBLE
                binding.hidePasswordButton.visibility = View.GONE
                binding.passwordField.transformationMethod = PasswordTransformationMethod()
            }
        } else {
            binding.showPasswordButton.visibility = View.GONE
            binding.hidePasswordButton.visibility = View.GONE
        }

        // This runs after the toggle setup, so the field always starts masked. The bullet method
        // is shared through its instance field: the first view creates one whose hideFilter always
        // returns true and stores it, and later views reuse it.
        binding.passwordField.transformationMethod = BulletTransformationMethod.instance
            ?: BulletTransformationMethod().apply { hideFilter = { true } }.also { BulletTransformationMethod.instance = it }

        binding.submitButton.setOnClickListener {
            // Taps are ignored while a submit is loading or when no request was passed.
            // lookupLoading must already hold a value or this throws.
            if(request != null && !viewModel.lookupLoading.value!!){
                viewModel.submit(requireActivity(), config, request!!)
            }
        }

        // A restored view does not show again the message it was given before.
        var replayed = savedInstanceState != null
        viewModel.lookupMessage.observe(viewLifecycleOwner, Observer{ message ->
            if (replayed) { replayed = false; return@Observer }
            message?.let{
                showMessage(it);
            }
        })

        // For each new event value, the pending message is shown and then cleared. Clearing it
        // also reaches the observer above, which skips null.
        eventLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            val message = viewModel.lookupMessage.value
            if(message != null){
                showMessage(message)
                viewModel.lookupMessage.value = null
            }
        })
        lifecycleScope.launch {  }
        return binding.root

    }

    private fun showMessage(message: String){
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

}
