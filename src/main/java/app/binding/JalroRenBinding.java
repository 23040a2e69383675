/*
 * Keeps references to a spinner, a title, a list and its swipe-to-refresh container, plus the page
 * view model that the implementation reads when it rebinds the title.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel;

public abstract class JalroRenBinding extends ViewDataBinding {

    public final Spinner jalroRenCidSpinner;

    public final TextView titleView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Read by JalroRenBindingImpl.executeBindings; while it is null, a rebind sets the title text
     * to null.
     */
    public JalroRenPageViewModel viewModel;

    public JalroRenBinding(Object bindingComponent, View view, Spinner spinner, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, 0);
        this.jalroRenCidSpinner = spinner;
        this.titleView = textView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
    }

}
