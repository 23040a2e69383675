package com.talderix.gooutdoors.services

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import document.DocumentPages
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnySetOperator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject
import app.ui2.PdfViewerFragment

/**
 * One callback shared by several call sites; [mode] selects which body runs.
 */
class ModeSwitchCallback(
    @JvmField val owner: Any?,
    @JvmField val subject: Any?,
    @JvmField val extra: Any?,
    @JvmField val policy: Any?,
    @JvmField val mode: Int
) : (Any?) -> Any? {

    /**
     * Fixes mode 3, which the else branch handles. Arguments come in a different order from the
     * fields.
     */
    constructor(
        owner: RealmAnySetOperator,
        policy: UpdatePolicy,
        subject: Map<*, *>,
        extra: JvmMemTrackingAllocator
    ) : this(owner, subject, extra, policy, 3)

    /**
     * Fixes mode 1. Mode 0 has no typed constructor and needs the primary one.
     */
    constructor(
        extra: Function1<*, *>,
        owner: RealmManager,
        subject: MutableRealm,
        policy: UpdatePolicy
    ) : this(owner, subject, extra, policy, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each mode casts the fields to fixed types. A mismatched field throws ClassCastException
        // at invoke time.
        return when (mode) {
            0 -> RealmWriteBlocks.write(
                owner as RealmManager,
                subject as RealmObject,
                extra as Function1<Any?, Any?>,
                policy as UpdatePolicy,
                value as MutableRealm
            )
            // Here the invoke argument is the object and subject is the realm. Mode 0 swaps these
            // roles.
            1 -> RealmWriteBlocks.update(
                owner as RealmManager,
                value as RealmObject,
                extra as Function1<Any?, Any?>,
                policy as UpdatePolicy,
                subject as MutableRealm
            )
            2 -> {
                val pageList = value as DocumentPages?
                val fragment = owner as PdfViewerFragment
                val counter = subject as TextView
                // A non-null but empty page list leaves the view unchanged.
                if (pageList != null && pageList.pages.size > 0) {
                    val state = fragment.pageState
                    // Shows a 1-based position, e.g. index 0 of 5 pages gives "1" and "5".
                    val position = state.value?.let { it.index + 1 }.toString()
                    val total = state.value?.pages?.size.toString()
                    counter.text = fragment.getString(2131886506, position, total)
                    val latest = state.value
                    // Selects the current page only when the latest state has pages, otherwise
                    // null.
                    fragment.selectedPage.k(
                        if (latest != null && latest.pages.isNotEmpty()) latest.pages[latest.index] else null
                    )
                    fragment.binding.actionButton.callOnClick()
                } else if (pageList == null) {
                    // A null list hides the counter, both buttons and the action button.
                    counter.visibility = View.GONE
                    (extra as MaterialButton).visibility = View.GONE
                    (policy as MaterialButton).visibility = View.GONE
                    fragment.binding.actionButton.visibility = View.GONE
                }
                Unit
            }
            else -> RealmAnySetOperator.a(
                owner as RealmAnySetOperator,
                policy as UpdatePolicy,
                subject as Map<Any?, Any?>,
                extra as JvmMemTrackingAllocator,
                value as RealmAny
            )
        }
    }
}
