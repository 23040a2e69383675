/*
 * Builds a test-tools screen with spinners for environment, onboarding sequence, module names and
 * game-check forms. Its buttons route to TestToolsClickListener codes, SelectionHandler codes and
 * confirmation dialogs. Picking an environment sets selectedEnvironment and pushes it into
 * envLiveData. Apply and Reset open a dialog whose OK button is handled by
 * EnvironmentDialogClickListener. applyEnvironment stores the environment, updates the activity's
 * state store, starts a data sync, refreshes content and clears session cookies. Status changes on
 * environmentLiveData are routed to ActionHandler 19.
 */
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
import app.binding.FilterPanelBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.dialogs.CancelDialogListener
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.services.ConfigService
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.SortComparator
import kotlinx.coroutines.launch

class SettingsFragment : HiltServiceFragment() {
    /**
     * Set by the environment spinner. It becomes null when the picked prefix matches no configured
     * environment. It is read into the Apply dialog's message.
     */
    var selectedEnvironment: AppEnvironment? = null
    var selectedTitle: String? = null
    lateinit var service: ConfigService
    private var binding: FilterPanelBinding? = null
    @JvmField val forms: ArrayList<ModuleId> = ArrayList()
    @JvmField val modules: ArrayList<Int> = ArrayList()
    /**
     * Private mirror of selectedEnvironment. It is observed through distinctUntilChanged, so
     * setting the same environment twice calls updateDisplay only once.
     */
    private val envLiveData = MutableLiveData<AppEnvironment?>()
    /**
     * Public, so other code can post a service status to it; onViewCreated observes it for the
     * view's lifetime.
     */
    val environmentLiveData = MutableLiveData<ServiceStatus>()

    /**
     * Does nothing until the binding exists. Otherwise it fills the multi-select category spinner
     * with game-check forms sorted by SortComparator(9). A form whose type name is "X" and whose
     * formId is 12 is labelled "X (12)" with value "12".
     */
    fun setupGameCheckForms() {
        val binding = this.binding
        if (binding != null) {
            binding.categorySpinner.setMultiSelect(true)
            val sortProp = SortComparator(9)
            val games = dataManager.getGameCheckForms()
            val sorted = games.sortedWith(sortProp)
            val forms = sorted.map {
                val name = it.formInformation?.formType?.name
                CodeTableValue(name + " (${it.formId})",it.formId.toString())
            }.toMutableList()
            // empty entry at the top of the list
            forms.add(0, CodeTableValue("", ""))
            // Every selection is reported to SelectionHandler with code 0.
            binding.categorySpinner.setItems(forms, null, null, onSelected = SelectionHandler(this, 0))
        }
    }
    /**
     * Returns silently if the binding, the general settings or their environment list is missing.
     * The spinner is given the stored test environment's URL prefix. Each pick is matched back to
     * a configured environment by prefix, and a null prefix is compared as an empty string.
     */
    fun setupEnvironmentSpinner() {
        val binding = binding ?: return
        val generalSettings = config?.generalSettings ?: return
        val values = generalSettings.environmentsAsCodeTableValues ?: return
        binding.regionSpinner.setItems(values, dataManager.getTestEnvironment().urlPrefix, null, onSelected =
                { _, y ->
                    val txt = y as? String ?: return@setItems Unit
                    selectedEnvironment = generalSettings.environments?.firstOrNull {
                        (it.urlPrefix ?: "") == txt
                    }
                    refreshState()
                })
    }
    /**
     * LiveData.value must be set on the main thread; the spinner callback that calls this runs on
     * the UI.
     */
    private fun refreshState() {
        envLiveData.value = selectedEnvironment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sync runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { syncTestTools(this@SettingsFragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setCustomBallTabVisible(false)
        binding = DataBindingUtil.inflate(inflater,
            R.layout.test_tools_layout,
            container,
            false)
        binding?.let {
            // Runs only after binding is assigned, because setupEnvironmentSpinner returns early
            // on a null binding.
            setupEnvironmentSpinner()
            it.applyButton.setOnClickListener { showConfirmDialog(ResetMode.APPLY) }
            it.startButton.setOnClickListener(TestToolsClickListener(this, 5))
            it.resetButton.setOnClickListener { showConfirmDialog(ResetMode.RESET) }
            it.clearButton.setOnClickListener(TestToolsClickListener(this, 0))
            it.enabledSwitch.let {
                // The switch starts from the stored full-logging flag, and each toggle is written
                // straight back.
                val value = dataManager.getFullLogging()
                it.isChecked = value
                it.setOnCheckedChangeListener { _, checked -> dataManager.setFullLogging(checked) }
            }
            it.sortSpinner.let {
                // return@let leaves only this block. Without onboarding sequences the spinner
                // stays empty, and the rest of the setup still runs.
                val seqs = config?.onboarding?.sequencesAsCodeTableValues ?: return@let
                it.setItems(seqs, null, null, onSelected = SelectionHandler(this, 2))
            }
            // Restores the tab hidden in onCreateView, then pops this fragment off the back stack.
            it.endButton.setOnClickListener { (activity as MainActivity).setCustomBallTabVisible(true)
                parentFragmentManager.popBackStack()
            }
            it.closeButton.setOnClickListener(TestToolsClickListener(this, 1))
            it.helpButton.setOnClickListener(TestToolsClickListener(this, 4))
            it.typeSpinner.let {
                it.setMultiSelect(true)
                // As with the sort spinner, missing module names leave this spinner empty without
                // stopping the setup.
                val names = config?.moduleNamesAsCodeTableValues ?: return@let
                // The multi-select spinner shows its first entry as its prompt, as the forms' list does.
                it.setItems(listOf(CodeTableValue("", "")) + names, null, null, onSelected = SelectionHandler(this, 3))
            }
            it.saveButton.setOnClickListener(TestToolsClickListener(this, 6))
            // Runs after binding is assigned, because setupGameCheckForms skips its work while the
            // binding is null.
            setupGameCheckForms()
            it.cancelButton.setOnClickListener(TestToolsClickListener(this, 7))
            return it.root
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // added again with a new view.
        envLiveData.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            updateDisplay()
        })
        // A finished test-tools sync (syncTestTools) lists the forms again (ActionHandler 19).
        environmentLiveData.observe(viewLifecycleOwner, ChangeObserver(ActionHandler(19, this)))
    }

    private fun updateDisplay() {
    }

    /** A finished test-tools sync may bring other forms, so their list is set up again. */
    fun onLoadCompleted() {
        setupGameCheckForms()
    }

    /**
     * Both modes use cancel listener 19. They differ in title, in message, and in the code passed
     * to EnvironmentDialogClickListener: 0 for reset, 1 for apply.
     */
    fun showConfirmDialog(mode: ResetMode) {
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
                // The title is read when the dialog opens, so later spinner changes do not update
                // the shown message.
                builder.setMessage("Would you like to switch environment to ${selectedEnvironment?.title}?")
                builder.setPositiveButton(getString(R.string.ok), EnvironmentDialogClickListener(this, 1))
                builder.setNegativeButton(getString(R.string.cancel), CancelDialogListener(19))
            }
        }
        builder.show()
    }

    /**
     * Stores the environment before launching the sync and clearing cookies.
     */
    fun applyEnvironment(environment: AppEnvironment) {
        dataManager.setTestEnvironment(environment)
        (activity as MainActivity).stateStore.value = environment
        // The launched sync is not awaited, so it may still be running when refreshContent and
        // clearSessionCookies are called.
        lifecycleScope.launch { syncDataCoroutine() }
        (activity as MainActivity).refreshContent()
        LicenseUtils.clearSessionCookies()
    }
}
