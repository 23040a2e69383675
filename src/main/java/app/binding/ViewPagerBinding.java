/*
 * Base binding that holds a single ViewPager2 as a final field, with no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    public ViewPagerBinding(final Object o, final View view, final ViewPager2 pager) {
        super(o, view, 0);
        this.pager = pager;
    }
}
