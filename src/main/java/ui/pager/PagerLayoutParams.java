/*
 * Layout parameters for pager children that add needsMeasure, gravity, weight and isDecor fields.
 * Both constructors only delegate to the superclass, so these fields start as false or 0.
 */
package ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean needsMeasure;
    public int gravity;
    public float weight;
    public boolean isDecor;

    public PagerLayoutParams(int width, int height) {
        super(width, height);
    }

    public PagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
