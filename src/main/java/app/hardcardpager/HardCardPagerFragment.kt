/*
 * Resolves the customer from the "customerId" argument, or from the data manager's default when
 * the argument is absent or 0. The view model then loads that customer's hard cards. After that
 * the fragment wires a pager over the cards and a spinner of the customers found among them. The
 * view model's customerId is read back after loading, so the spinner preselects the customer the
 * view model holds. Spinner changes go to SpinnerItemSelectedListener kind 1, and the back button
 * hands off to the activity's back dispatcher.
 */
package app.hardcardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentHardCardPageBinding
import app.harvest.SpinnerItemSelectedListener
import app.pages.CodeTableSpinnerAdapter
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.modules.draronex.viewmodels.HardCardPageViewModel
import draronex.HardCardAdapter

/**
 * The digital hard cards of one customer, one card a page, with a spinner to pick the customer.
 * The customer comes in the "customerId" argument (0: the default hard card customer).
 */
class HardCardPagerFragment : BaseFragment() {
    val viewModel: HardCardPageViewModel by viewModels()
    var mode = HardCardPage.HARD_CARD
    var customerId = 0
    lateinit var viewPager: ViewPager2
    val adapterLazy = lazy { HardCardAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentHardCardPageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_hard_card_page, container, false)
        (activity as? MainActivity)?.setCustomBallTabVisible(false)
        customerId = arguments?.getInt("customerId") ?: 0
        if (customerId == 0) customerId = dataManager.getDefaultHardCardUserID()
        viewModel.loadDraroNex(customerId)
        // Read back after loadDraroNex, so the spinner below preselects the customer the view
        // model holds, not only the one asked for.
        customerId = viewModel.customerId

        viewPager = binding.viewPager4
        viewPager.adapter = adapterLazy.value
        // Checked once, right after loading. Nothing here observes the cards, so the empty text is
        // not revisited later.
        if (viewModel.customerDraroNex.value.isEmpty()) {
            binding.textView3.text = "No digital hard cards are stored on this device."
        }

        val spinnerAdapter = CodeTableSpinnerAdapter(requireContext())
        // Cards without a customer add no spinner entry, so spinner positions follow this filtered
        // list, not the card list.
        val customers = viewModel.customerDraroNex.value.mapNotNull { it.customer }
        // Each entry shows the customer's name, or the id when the name is null, and carries the
        // id as its value. For example, customer 42 with no name appears as "42".
        spinnerAdapter.setItems(customers.map { CodeTableValue(it.name ?: it.customerId.toString(), it.customerId.toString()) })
        binding.spinner2.adapter = spinnerAdapter
        // indexOfFirst gives -1 when the customer is not among the cards. The spinner then keeps
        // its default selection.
        customers.indexOfFirst { it.customerId == customerId }.takeIf { it >= 0 }?.let { binding.spinner2.setSelection(it) }
        binding.spinner2.onItemSelectedListener = SpinnerItemSelectedListener(spinnerAdapter, this, 1)
        binding.imageButton1.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        return binding.root
    }
}
