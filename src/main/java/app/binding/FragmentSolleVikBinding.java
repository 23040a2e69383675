/*
 * Declares the key dates page binding. The navigation button and list are fixed at construction,
 * while the fragment and view model sit in protected fields. Subclasses fill those fields through
 * the abstract setters, and callers read them back with the getters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sollevik.SolleVikFragment;
import app.viewmodels.SolleVikViewModel;

/**
 * Binding of fragment_keydate_view, the key dates page: its navigation button and its list, bound
 * from the page's view model and fragment. FragmentKeydateViewBinding is its implementation.
 */
public abstract class FragmentSolleVikBinding extends ViewDataBinding {
    @NonNull
    public final Button navigationButton;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected SolleVikFragment mFragment;

    @Nullable
    protected SolleVikViewModel mViewModel;

    protected FragmentSolleVikBinding(Object bindingComponent, View root, Button navigationButton, RecyclerView recyclerView) {
        // Passes 0 observed fields, so neither the fragment nor the view model is watched for
        // changes.
        super(bindingComponent, root, 0);
        this.navigationButton = navigationButton;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public SolleVikFragment getFragment() {
        return mFragment;
    }

    /**
     * Each subclass decides whether setting the fragment triggers a rebind.
     */
    public abstract void setFragment(@Nullable SolleVikFragment fragment);

    @Nullable
    public SolleVikViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SolleVikViewModel viewModel);
}
