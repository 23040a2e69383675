/*
 * Lists a customer's reservations in a RecyclerView beneath a spinner of stored customers.
 * onCreateView builds the adapter over the reservations list, reads the customers, wires the
 * views, encrypts the first customer's id and calls loadReservations. loadReservations fetches
 * reservations on an IO dispatcher. Back on the main thread, it either shows the no-data view,
 * adding a dialog when no list came back, or appends the results and refreshes the adapter.
 */
package app.customerprofile

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CancelDialogListener
import app.ui.adapters.KeyDateListHolder
import app.ui.listeners.SpinnerSelectListener
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerReservationRequest
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.utilities.AppUtils
import org.angmarch.views.NiceSpinner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.talderix.gooutdoors.services.AppDataManager

class ReservationsFragment : BaseFragment() {
    /**
     * Wraps the same reservations list that loadReservations clears and fills, so notifying it is
     * enough to redraw.
     */
    private lateinit var adapter: KeyDateListHolder
    lateinit var customerList: List<Customer>
    /**
     * Rebuilt by setupViews in customerList order, so a spinner position is also a customerList
     * index.
     */
    val customerLabels = ArrayList<String>()
    lateinit var reservationSpinner: NiceSpinner
    lateinit var myReservationRecyclerview: RecyclerView
    lateinit var myNoData: TextView
    lateinit var dataSet: TextView
    private val reservations = ArrayList<ReservationModal>()
    /**
     * Stays "0" when there are no customers, and that value is still passed to loadReservations.
     */
    private var encryptedCid = "0"

    /**
     * The list is cleared before the request starts, but the adapter is only notified once the
     * response is handled.
     */
    fun loadReservations(encryptedCid: String) {
        reservations.clear()
        myNoData.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.Main) {
            val cidMessage = "encryptedCid: $encryptedCid"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.d("TAG", cidMessage)
            }
            // The request runs with a blocking execute() in a new IO scope that is not bound to
            // the fragment's lifecycle, while the main-thread coroutine suspends on await().
            val deferred = CoroutineScope(Dispatchers.IO).async {
                try {
                    val cid = encryptedCid.trim()
                    // Day-use reservations are requested only when the config enables them; a
                    // missing config or section counts as false.
                    val showDayUse = config?.reservations?.showDayUseReservations ?: false
                    val reqLic = CustomerReservationRequest(cid, showDayUse)
                    val lis = licenseService.apiService.createLicenseInterface()
                    // A null interface or call leaves r null, so neither branch below returns and
                    // the block yields null.
                    val apiCall = lis?.getCustomerReservation(reqLic)
                    val r = apiCall?.execute()
                    // Both outcomes return body() and log the same analytics event, which differ
                    // only in the success and error labels.
                    if (r?.isSuccessful == true) {
                        if (context != null) {
                            AppUtils.logAnalyticsEvent("user_reservations_synced", Pair("success", "success"), Pair("error", "none"), Pair("cid", encryptedCid))
                        }
                        return@async r.body()
                    } else if (r?.isSuccessful == false) {
                        if (context != null) {
                            AppUtils.logAnalyticsEvent("user_reservations_synced", Pair("success", "fail"), Pair("error", "error"), Pair("cid", encryptedCid))
                        }
                        return@async r.body()
                    }
                } catch (e: Exception) {
                    // Any exception is reported with its text as the error label, and the block
                    // then falls through to null.
                    if (context != null) {
                        AppUtils.logAnalyticsEvent("user_reservations_synced", Pair("success", "fail"), Pair("error", e.toString()), Pair("cid", encryptedCid))
                    }
                    val errorMessage = "Exception Caught On lookupCustomer(): $e"
                    if (MainApplication.isInitialized()) {
                        val application = MainApplication.instance
                        if (AppDataManager(application).shouldLogData()) {
                            Log.e("LicenseService", errorMessage)
                        }
                    }
                }
                null
            }
            val response = deferred.await()
            // True when customerReservations is null (which includes a null response) or empty.
            if (response?.customerReservations != null && response.customerReservations?.size == 0 || response?.customerReservations == null) {
                // The dialog is shown when no list came back at all, or when the list is empty and
                // there are no stored customers. For example, an empty list with two stored
                // customers shows only the no-data view.
                if (customerList.size == 0 && response != null && (response.customerReservations == null || response.customerReservations?.size == 0) || response?.customerReservations == null
                ) {
                    myNoData.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                    if (activity != null) {
                        val builder = AlertDialog.Builder(context, 2131952894)
                        builder.setMessage("To add a synced customer account, please click My Profiles, then select Add Another Profile." +
                                "Once a customer account has been synced any reservation that is associated with that customer profile will display.")
                            .setCancelable(true)
                            .setTitle("No Synced Customer Account")
                            .setNegativeButton("OK", CancelDialogListener(20))
                        builder.create().show()
                    }
                } else {
                    myNoData.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
                // Returning here leaves reservations empty from the earlier clear().
                return@launch
            } else {
                myNoData.visibility = View.GONE
            }

            val reservationsMessage = "onCreateCustomerReservations: ${response.customerReservations}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.d("TAG", reservationsMessage)
            }
            reservations.addAll(response.customerReservations!!)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A failed view lookup returns at once, and any later exception is swallowed, which can leave
     * the spinner or RecyclerView unwired.
     */
    private fun setupViews(view: View) {
        try {
            reservationSpinner = view.findViewById(R.id.reservationSpinner)
            dataSet = view.findViewById(R.id.selectedCustomer)
            myNoData = view.findViewById(R.id.noDataView)
        } catch (e: Exception) {
            return
        }
        try {
            customerLabels.clear()
            for (customer in customerList) {
                // Labels take the form firstName lastName : id, for example "A B : 12".
                customerLabels.add(customer.firstName + " " + customer.lastName + " : " + customer.id)
            }
            val dataAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, customerLabels)
            val customerCollection = dataManager.getCustomers()
            // Bundle.getInt returns 0 for a missing key, so without a customerId argument the
            // primary user is preselected. The value is null only when the fragment has no
            // arguments.
            val extraCustomerId: Int? = arguments?.getInt("customerId")
            var defaultIndex = -1
            for ((index, c) in customerCollection.customerList.withIndex()) {
                // An id of 0 selects the primary user instead of a matching id
                val isPrimaryCustomer = extraCustomerId == DEFAULT_VALUE && c.isPrimaryUser
                // For example, customerId 12 selects the first customer whose id is 12.
                val isCustomerId = extraCustomerId != null && extraCustomerId != DEFAULT_VALUE && c.id == extraCustomerId
                if (isPrimaryCustomer || isCustomerId) {
                    defaultIndex = index
                    break
                }
            }
            reservationSpinner.setAdapter(dataAdapter)
            // With no match, the spinner keeps its default selection and the selected-customer
            // text is not set.
            if (defaultIndex >= 0) {
                reservationSpinner.setSelectedIndex(defaultIndex)
                updateSelectedCustomer(defaultIndex)
            }
            reservationSpinner.setOnSpinnerItemSelectedListener(SpinnerSelectListener(9, this, customerCollection))
            myReservationRecyclerview = view.findViewById(R.id.reservationRecyclerView)
            val layoutManager = LinearLayoutManager(requireContext())
            myReservationRecyclerview.layoutManager = layoutManager
            myReservationRecyclerview.setAdapter(adapter)
        } catch (_: Exception) {
        }
    }
    /**
     * position must be a valid customerList index, or get() throws. The text uses the same format
     * as the spinner labels.
     */
    fun updateSelectedCustomer(position: Int) {
        val selectedCustomer = customerList[position]
        dataSet.text = selectedCustomer.firstName + " " + selectedCustomer.lastName + " : " + selectedCustomer.id
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reservations, container, false)
        (activity as MainActivity).setCustomBallTabVisible(false)
        // The adapter is created first because setupViews attaches it to the RecyclerView.
        adapter = KeyDateListHolder(reservations)
        try {
            // customerList must be assigned before setupViews, which iterates it. An exception
            // anywhere in this block skips loadReservations, but the view is still returned.
            customerList = dataManager.getCustomers().customerList
            setupViews(view)
            if (customerList.size != 0) {
                val urlsMessage = "onCreateReservationsurls: ${customerList[0].id}"
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.d("TAG", urlsMessage)
                }
                // Reservations load for the first stored customer's encrypted id, regardless of
                // which customer the spinner preselects.
                encryptedCid = encryptionService.encryptCid(customerList[0].id.toString()).toString()
            }
            loadReservations(encryptedCid)
        } catch (_: Exception) {
        }
        return view
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
