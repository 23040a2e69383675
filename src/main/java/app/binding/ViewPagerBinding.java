package app.binding;

import android.view.View;

import androidx.databinding.g_2;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the single pager view, set once in the constructor.
 */
public abstract class ViewPagerBinding extends g_2 {
    public final ViewPager2 pager;

    public ViewPagerBinding(final Object o, final View view, final ViewPager2 pager) {
        super(0, view, o);
        this.pager = pager;
    }
}
