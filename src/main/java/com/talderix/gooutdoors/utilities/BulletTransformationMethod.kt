/*
 * Masks the text shown in a view by wrapping it in a MaskedCharSequence that shows characters
 * picked by hideFilter as bullets. getTransformation tags the text with a weak span that points at
 * the view. onTextChanged uses that tag to confirm the text is on screen, then attaches a
 * DelayedSpanRemover over a newly typed character. MaskedCharSequence leaves the characters under
 * such a span unmasked until the remover takes itself off the text.
 */
package com.talderix.gooutdoors.utilities

import android.graphics.Rect
import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.View
import spans.SpanUtils

class BulletTransformationMethod : TransformationMethod, TextWatcher {

    /**
     * Picks the characters to mask; it must be set before getTransformation runs, because reading
     * an unset lateinit property throws.
     */
    lateinit var hideFilter: (Char) -> Boolean

    companion object{
        const val BULLET_CHAR = '\u2022'
        var instance: BulletTransformationMethod? = null

        /**
         * Shared by every instance; MaskedCharSequence leaves whatever range this span covers
         * unmasked.
         */
        val passwordSpan = NoCopySpan.Concrete()
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (source is Spannable) {
            // remove previous view spans
            val sp = source
            // Old view tags are removed first, so text reused in another view carries only one
            // tag.
            val old = sp.getSpans(0, source.length, WeakNoCopySpan::class.java)
            for (i in old.indices) sp.removeSpan(old[i])
            // clear out span
            SpanUtils.clearSpan(sp)
            // Set up span to know we are working in view
            sp.setSpan(WeakNoCopySpan(view), 0, 0, Spannable.SPAN_POINT_POINT)
        }
        return MaskedCharSequence(source, hideFilter)
    }

    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        if (!focused && sourceText is Spannable) {
            // clear out span
            SpanUtils.clearSpan(sourceText)
        }
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s is Spannable) {
            val sp = s
            val pws = sp.getSpans(0, s.length, WeakNoCopySpan::class.java)
            // stops if empty span array
            if (pws.isEmpty()) return
            var foundPw: View? = null
            var i = 0
            while (foundPw == null && i < pws.size) {
                foundPw = pws[i].get() as View?
                i++
            }

            if (foundPw == null) return
            if (count > 0) {
                SpanUtils.clearSpan(sp)
                // Only a single inserted character is revealed; a paste of several characters
                // stays masked.
                if (count == 1)
                    sp.setSpan(DelayedSpanRemover(sp, this), start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
