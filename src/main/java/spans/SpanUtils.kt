package spans

import android.text.Spannable
import com.talderix.gooutdoors.utilities.DelayedSpanRemover

/**
 * Span helpers for the masked password field.
 */
object SpanUtils {
    /**
     * Removes every pending DelayedSpanRemover, so each newly typed character is masked again at
     * once.
     */
    fun clearSpan(sp: Spannable) {
        for (remover in sp.getSpans(0, sp.length, DelayedSpanRemover::class.java)) {
            remover.removeCallbacks(remover)
            sp.removeSpan(remover)
        }
    }
}
