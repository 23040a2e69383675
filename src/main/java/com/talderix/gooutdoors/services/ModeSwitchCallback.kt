package com.talderix.gooutdoors.services

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import app.search.SearchResults
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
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
            // The write block of RealmManager.modifyObject: the latest object gets the change
            // (mode 1) inside the write.
            0 -> (owner as RealmManager).modify(value as MutableRealm, subject as RealmObject) {
                ModeSwitchCallback(extra as Function1<*, *>, owner, value, policy as UpdatePolicy).invoke(it)
            }
            // Here the invoke argument is the object and subject is the realm. Mode 0 swaps these
            // roles.
            1 -> {
                (extra as Function1<Any?, Any?>).invoke(value)
                (subject as MutableRealm).copyToRealm(value as RealmObject, policy as UpdatePolicy)
                Unit
            }
            // The PDF search: the hits are the pages, the current hit the selected page.
            else -> {
                val pageList = value as SearchResults?
                val fragment = owner as PdfViewerFragment
                val counter = subject as TextView
                // A non-null but empty page list leaves the view unchanged.
                if (pageList != null && pageList.items.size > 0) {
                    val state = fragment.searchResults
                    // Shows a 1-based position, e.g. index 0 of 5 pages gives "1" and "5".
                    val position = state.value?.let { it.index + 1 }.toString()
                    val total = state.value?.items?.size.toString()
                    counter.text = fragment.getString(2131886506, position, total)
                    val latest = state.value
                    // Selects the current page only when the latest state has pages, otherwise
                    // null.
                    fragment.searchQuery.value =
                        if (latest != null && latest.items.isNotEmpty()) latest.items[latest.index] else null
                } else if (pageList == null) {
                    // A null list hides the counter and both buttons.
                    counter.visibility = View.GONE
                    (extra as MaterialButton).visibility = View.GONE
                    (policy as MaterialButton).visibility = View.GONE
                }
                Unit
            }
        }
    }
}
