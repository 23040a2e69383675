/*
 * Shows key dates in a list and keeps it current on each resume. The view model owns the list
 * adapter. onCreateView binds the adapter and the view model to the layout, and onViewCreated
 * observes the key-date data. onResume either refills the adapter from stored data or starts a
 * fetch, then may offer the notification prompt. The binding is lateinit and is set only in
 * onCreateView, so onDestroyView depends on that having run.
 */
package app.sollevik

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSolleVikBinding
import app.callbacks.ChangeObserver
import app.callbacks4.KeyDateAdapter
import app.jalroren.ClickHandler
import app.listeners.NavigationClickListener
import app.viewmodels.SolleVikViewModel
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.CustomerDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SolleVikFragment : BaseSolleVikFragment() {
    val viewModel by viewModels<SolleVikViewModel>(factoryProducer = { SolleVikViewModel.Factory(dataManager, keyDateService) })

    val lazyState = lazy { activity as MainActivity }
    var adapter: KeyDateAdapter? = null

    lateinit var binding: FragmentSolleVikBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 2131624052 is the key dates layout resource
        binding = DataBindingUtil.inflate(inflater, 2131624052, container, false)

        // These assignments let the layout's binding expressions reach the fragment and view
        // model. Setting lifecycleOwner lets bound LiveData update the views only while this view
        // is alive.
        binding.fragment = this

        binding.viewModel = viewModel

        binding.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter lives in the view model, so it outlives this view, and onResume updates it
        // through model.adapter.
        binding.recyclerView.adapter = viewModel.adapter

        binding.navigationButton.setOnClickListener(NavigationClickListener(11, this))

        // The callback gets 1 here and DEFAULT_FLAGS (0) in onViewCreated. That flag is the only
        // difference between the callbacks of the two observers.
        viewModel.loading.observe(viewLifecycleOwner, ChangeObserver(12, SolleVikObserverCallback(this, 1)))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val model = viewModel
        // Settings are reread on every resume, so the categories and resident flag used below pick
        // up changes made elsewhere.
        model.keyDateSettings = model.settings.getKeyDatePreferences()
        val categories = model.keyDateSettings.categories
        if (!model.shouldFetch) {
            // Show the locally stored key dates
            val list = model.settings.getSolleVik().toMutableList()
            val listAdapter = model.adapter
            // Items are replaced before dispatchUpdatesTo so the notified positions match the list
            // the adapter now holds.
            val diff = DiffUtil.calculateDiff(CustomerDiffCallback(listAdapter.items, list, 1))
            listAdapter.items = list.toMutableList()
            diff.dispatchUpdatesTo(listAdapter)
            model.updateSolleVik(ArrayList())
        } else {
            val resident = model.keyDateSettings.isResident
            // Set synchronously, before the coroutine starts, so the loading observer sees true at
            // once.
            model.loading.value = true
            // Runs in viewModelScope, so the fetch is tied to the view model rather than to this
            // view.
            model.viewModelScope.launch(Dispatchers.Main) {
                model.fetchSolleVik(categories, resident)
            }
        }
        // Runs in both branches on every resume. The checks inside subscribeToSolleVik keep the
        // dialog from repeating.
        subscribeToSolleVik()
    }

    /**
     * Once signed up, asks a single time whether the primary user wants key date notifications; a yes
     * is stored and sent with the sign-up choices (ClickHandler kind 2), a no is stored as 0.
     */
    fun subscribeToSolleVik() {
        val keyDateSignup = dataManager.getKeyDatePreferences()
        // -1 means no answer is stored yet; any stored value ends the prompt. Users whose key date
        // preferences are not initialized are never asked.
        if (!keyDateSignup.isInitialized || dataManager.getKeyDateNotificationPreference() != -1) return
        AlertDialog.Builder(requireContext())
            .setTitle("Key Date Notifications")
            .setMessage("Would you like to be notified of upcoming key dates?")
            .setPositiveButton("Yes", ClickHandler(this, dataManager.getPrimaryUser(), keyDateSignup, 2))
            .setNegativeButton("No") { _, _ -> dataManager.setKeyDateNotificationPreference(0) }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.solleVik.observe(viewLifecycleOwner, ChangeObserver(12, SolleVikObserverCallback(this, DEFAULT_FLAGS)))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onDestroyView() {
        // Detaching releases the RecyclerView's hold on the adapter the view model keeps, so that
        // adapter does not keep the destroyed view alive.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
