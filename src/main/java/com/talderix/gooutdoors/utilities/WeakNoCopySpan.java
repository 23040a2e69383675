/*
 * Span object held weakly; as a NoCopySpan it is left out when the text is copied or sliced.
 */
package com.talderix.gooutdoors.utilities;

import android.text.NoCopySpan;

import java.lang.ref.WeakReference;

public final class WeakNoCopySpan extends WeakReference implements NoCopySpan {
    public WeakNoCopySpan(Object obj) {
        super(obj);
    }
}
