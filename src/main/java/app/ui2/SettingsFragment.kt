package app.ui2

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsFragmentBinding
import app.callbacks2.NoOpClickListener
import app.dialogs.CancelDialogListener
import app.listeners.FullLoggingToggleListener
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.services.ConfigService
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.SortComparator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * Holds the pending environment choice in selectedEnvironment until the user confirms it through
 * showConfirmDialog.
 */
class SettingsFragment : WebPageFragment() {
    private var selectedEnvironment: AppEnvironment? = null
    private var selectedTitle: String? = null
    private var service: ConfigService? = null
    private var binding: SettingsFragmentBinding? = null
    private val forms: ArrayList<Any> = ArrayList()
    private val modules: ArrayList<Any> = ArrayList()
    private val envLiveData = MutableLiveData<AppEnvironment?>()

    private fun setupGameCheckForms() {
        val binding = this.binding
        if (binding != null) {
            binding.categorySpinner.setMultiSelect(true)
            val sortProp = SortComparator(9)
            val games = dataManager.gameCheckForms
            // Sorting happens before the blank entry is inserted, so the blank entry always stays
            // first.
            val sorted = games.sortedWith(sortProp)
            val forms = sorted.map {
                val name = it.formInformation?.formType?.name
                // Each label is the form type name followed by the form id; the value is the id
                // alone.
                CodeTableValue(name + " (${it.formId})",it.formId.toString())
            }.toMutableList()
            // empty entry at the top of the list
            forms.add(0, CodeTableValue("", ""))
            // Casting activity throws if this fragment is not hosted by MainActivity.
            binding.categorySpinner.setItems(forms, null, null, onSelected = { _, selected ->
                (activity as MainActivity).setFormsFilter(selected)
            })
        }
    }
    /**
     * Returns without setting up the spinner if the binding, general settings or environment list
     * is missing. The current test environment's urlPrefix is preselected.
     */
    private fun setupEnvironmentSpinner() {
        val binding = binding ?: return
        val generalSettings = config?.generalSettings ?: return
        val values = generalSettings.environmentsAsCodeTableValues ?: return
        binding.regionSpinner.setItems(values, dataManager.testEnvironment.urlPrefix, null, onSelected =
                { x, y ->
                    val txt = y?.text ?: return@setItems
                    selectedTitle  = x?.text
                    selectedEnvironment = generalSettings.environments?.firstOrNull {
                        (it.urlPrefix ?: "") == txt
                    }
                    refreshState()
                })
    }
    /**
     * Setting LiveData.value must happen on the main thread. The distinctUntilChanged observer
     * skips a value equal to the last one.
     */
    private fun refreshState() {
        envLiveData.value = selectedEnvironment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate, so it runs once per fragment instance, not on every view
        // recreation.
        lifecycleScope.launch { testToolsSyncCoroutine() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setCustomBallTabVisible(false)
        binding = DataBindingUtil.inflate(inflater,
            R.layout.settings_fragment,
            container,
            false)
        // All view setup depends on inflation producing a binding; otherwise no view is returned.
        binding?.let {
            setupEnvironmentSpinner()
            it.applyButton.setOnClickListener { showConfirmDialog(ResetMode.APPLY) }
            it.startButton.setOnClickListener { offlineMode() }
            it.resetButton.setOnClickListener { showConfirmDialog(ResetMode.RESET) }
            it.clearButton.setOnClickListener(NoOpClickListener(3))
            it.enabledSwitch.let {
                val value = dataManager.fullLogging
                it.isChecked = value
                it.setOnCheckedChangeListener(FullLoggingToggleListener(1, this))
            }
            it.sortSpinner.let {
                // return@let skips only this spinner when no onboarding sequences exist; the
                // remaining setup still runs.
                val seqs = config?.onboarding?.sequencesAsCodeTableValues ?: return@let
                it.setItems(seqs, null, null, onSelected = { _, seq -> (activity as MainActivity).setOnboarding(seq) })
            }
            it.endButton.setOnClickListener { (activity as MainActivity).setCustomBallTabVisible(true)
                parentFragmentManager.popBackStack()
            }
            it.closeButton.setOnClickListener {
                val pane = binding?.settingsPane ?: return@setOnClickListener
                // Hides the bottom sheet but keeps this fragment on the back stack.
                BottomSheetBehavior.from(pane).state = BottomSheetBehavior.STATE_HIDDEN
            }
            it.helpButton.setOnClickListener {
                loadPage(rootView, "https://app.example/filters")
            }
            it.typeSpinner.let {
                // Multi-select is set even when no module names are available.
                it.setMultiSelect(true)
                val names = config?.moduleNamesAsCodeTableValues ?: return@let
                it.setItems(names, null, null, onSelected = { _, region ->
                    (activity as MainActivity).setModuleFilter(region)
                })
            }
            it.saveButton.setOnClickListener {
                (activity as MainActivity).setCustomBallTabVisible(true)
                parentFragmentManager.popBackStack()
            }
            setupGameCheckForms()
            it.cancelButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            return it.root
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        envLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            updateDisplay()
        })
    }

    private fun updateDisplay() {
    }

    /**
     * The listener's second argument selects the action: 0 for reset, 1 for apply. Both modes
     * share the same cancel listener.
     */
    private fun showConfirmDialog(mode: ResetMode) {
        val builder = AlertDialog.Builder(
            context,
            R.style.AlertDialogStyle
        )
        when (mode) {
            ResetMode.RESET -> {
                builder.setTitle("Reset Test Environment")
                builder.setMessage("You are about to reset the test environment to the default. Are you sure?")
                builder.setPositiveButton(getString(R.string.ok), EnvironmentDialogClickListener(this, 0))
                builder.setNegativeButton(getString(R.string.cancel), CancelDialogListener(19))
            }
            ResetMode.APPLY -> {
                builder.setTitle("Apply Changes")
                builder.setMessage("Would you like to switch environment to ${selectedEnvironment?.title}?")
                builder.setPositiveButton(getString(R.string.ok), EnvironmentDialogClickListener(this, 1))
                builder.setNegativeButton(getString(R.string.cancel), CancelDialogListener(19))
            }
        }
        builder.show()
    }

    /**
     * Stores the environment before launching the sync and clearing cookies. A null environment is
     * stored as given.
     */
    fun applyEnvironment(environment: AppEnvironment?) {
        dataManager.testEnvironment = environment
        (activity as MainActivity).stateStore.setEnvironment(environment)
        lifecycleScope.launch { syncDataCoroutine() }
        refreshContent()
        LicenseUtils.clearSessionCookies()
    }
}
