package app.ui2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ForcedUpdateBinding
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Priority

/**
 * Update Screen
 *
 *
 * This screen is displayed when the app needs to be updated
 *
 *
 * If app update has a restricted access, it gives access to the user to browse the app in restricted access
 */

class UpdateNoticeFragment : Hilt_UpdateNoticeFragment() {
    var mode: Priority? = null
    private var binding: ForcedUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "mode" is an ordinal into Priority.entries, so an out-of-range value throws. Without arguments
        // mode stays null, which matches neither Medium level.
        arguments?.let { mode = Priority.entries[it.getInt("mode")] }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ForcedUpdateBinding.inflate(inflater, container, false).apply {
            config = this@UpdateNoticeFragment.config
        }
        (activity as MainActivity).setCustomBallTabVisible(false)
        // Only a cellular transport counts as connected for the restricted-access rule.
        val allowed = listOf(
            NetworkCapabilities.TRANSPORT_CELLULAR
        )
        // This is false when the service, the active network or its capabilities are unavailable.
        val connected = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { cm ->
            cm.activeNetwork?.let { netw ->
                cm.getNetworkCapabilities(netw)?.let { caps ->
                    allowed.any { caps.hasTransport(it) }
                }
            }
        } ?: false
        // Medium and MediumHigh always allow restricted access. Other modes allow it only when
        // config enables it and the device is on cellular. Choosing the title also stores the flag
        // in dataManager.
        binding?.messageText?.text = mode.let { m ->
            if (m == Priority.MediumHigh || m == Priority.Medium ||
                (config?.generalSettings?.updates?.allowRestrictedAccessOnNetwork == true && connected)
            ) {
                dataManager.setIsRestrictedAccess(true)
                config?.generalSettings?.updates?.labels?.restrictedMessage
            } else {
                (activity as MainActivity).setToolbarVisible(false)
                dataManager.setIsRestrictedAccess(false)
                config?.generalSettings?.updates?.labels?.forcedMessage
            }
        }
        binding?.actionButton?.setOnClickListener(UpdateClickListener(this, 0))
        binding?.secondButton?.apply {
            // The continue button is shown under the same condition that set restricted access
            // above.
            visibility = if (mode == Priority.MediumHigh || mode == Priority.Medium) View.VISIBLE else {
                if (config?.generalSettings?.updates?.allowRestrictedAccessOnNetwork != true || !connected) View.GONE else View.VISIBLE
            }
            setOnClickListener(UpdateClickListener(this@UpdateNoticeFragment, 1))
        }
        return binding?.root
    }
}
