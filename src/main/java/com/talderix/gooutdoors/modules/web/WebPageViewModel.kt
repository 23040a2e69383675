package com.talderix.gooutdoors.modules.web

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.ServiceStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of a web page screen: loading, the page's script switch, the chat state and the sync of a
 * customer added at checkout.
 */
class WebPageViewModel : GoOutdoorsBaseViewModel() {

    sealed class ChatState {
        object Idle : ChatState()
        object Success : ChatState()
        data class Error(val message: String) : ChatState()
    }

    val enable = MutableLiveData(true)
    val setOutputs = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)
    val syncState = MutableLiveData<ServiceStatus>()

    /** Whether the page may run its scripts. */
    val pageLoading = MutableStateFlow(true)
    val chatState = MutableStateFlow<ChatState>(ChatState.Idle)
}
