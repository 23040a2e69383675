package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An observable flow of observable lists.
 */
class ObservableListFlow<E>(
    private val coreArrayObservable: CoreArrayObservable,
    // the flow of observable lists
    private val listFlow: MutableStateFlow<List<E>> = MutableStateFlow(ObservableListImpl<E>(coreArrayObservable))
) : StateFlow<List<E>> by listFlow.asStateFlow() {

    /**
     * Delegate handler when an element is added from the [coreArrayObservable]: elementAddedCallback.
     * Emits a new observable list.
     */
    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { _, _ ->
        val impl = ObservableListImpl<E>(coreArrayObservable)
        // Each change rebuilds a whole snapshot from the core array instead of applying the
        // reported index, so every emitted list is complete and never changes after it is emitted.
        listFlow.value = impl
    }

    /**
     * Delegate handler when an element is removed from the [coreArrayObservable]: elementRemovedCallback.
     * Emits a new observable list.
     */
    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { _, _ ->
        val impl = ObservableListImpl<E>(coreArrayObservable)
        // Removals are handled the same way as additions, by replacing the whole snapshot.
        listFlow.value = impl
    }

    /**
     * listFlow already holds the initial snapshot, so any core change after registration replaces
     * it.
     */
    init {
        coreArrayObservable.apply {
            setElementAddedCallback(elementAddedCallbackListener)
            setElementRemovedCallback(elementRemovedCallbackListener)
        }
    }
}
