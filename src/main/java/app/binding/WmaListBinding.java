/*
 * Declares the list page's views as final fields and two data variables, a view model and a
 * config, that subclasses read when rebinding. Neither variable is set by the constructor, so both
 * are null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel;

public abstract class WmaListBinding extends androidx.databinding.ViewDataBinding{
    @NonNull
    public final Spinner filterSpinner;
    @NonNull
    public final LinearLayout rootLayout;
    public final static int layoutId = 0;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Plain field; setting it neither notifies anything nor marks the binding dirty.
     */
    public WMAListViewModel vm;

    public Config config;

    /**
     * Parameter order (rootLayout before filterSpinner) differs from field order; a subclass's
     * super call must follow the parameters.
     */
    public WmaListBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, Spinner filterSpinner, RecyclerView listView, TextView emptyText, Button retryButton, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.filterSpinner = filterSpinner;
        this.listView = listView;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.swipeRefresh = swipeRefresh;
    }

}
