/*
 * A span that schedules itself on the main thread when it is created and removes itself from the
 * text 1.5 seconds later. Because it is an UpdateLayout span, its removal makes the text lay out
 * again.
 */
package com.talderix.gooutdoors.utilities

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.style.UpdateLayout

class DelayedSpanRemover(private val text: Spannable, val transformer: BulletTransformationMethod) : Handler(Looper.getMainLooper()), UpdateLayout, Runnable {

    init {
        // Remove this span after 1.5 seconds
        postAtTime(this, SystemClock.uptimeMillis() + 1500)
    }

    override fun run() {
        text.removeSpan(this)
    }
}
