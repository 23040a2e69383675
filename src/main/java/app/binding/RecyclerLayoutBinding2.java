/*
 * Base binding that keeps a relative-layout root and the list inside it as final fields, with no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;

    /**
     * The root layout comes first, then the list.
     */
    public RecyclerLayoutBinding2(final Object o, final View view, final RelativeLayout rootLayout, final RecyclerView recyclerView) {
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
