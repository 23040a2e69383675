/*
 * Declares the view fields shared by the home page's bindings. The class is abstract and leaves
 * hasPendingBindings, invalidateAll, onFieldChange and executeBindings to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_home_page_new: the page background, the plain header (logo and tile list in a
 * scroll view) and the collapsible variant (logo and tile list grouped, placed at a guideline).
 */
public abstract class HomePageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final Group collapsibleGroup;
    @NonNull
    public final Guideline logoGuideline;
    @NonNull
    public final ImageView pageBackground;
    @NonNull
    public final NestedScrollView headerView;
    @NonNull
    public final RecyclerView tileList;
    @NonNull
    public final RecyclerView collapsibleTileList;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView collapsibleLogo;

    public HomePageBinding(Object _bindingComponent, View _root, Group collapsibleGroup, Guideline logoGuideline, ImageView pageBackground,
            NestedScrollView headerView, RecyclerView tileList, RecyclerView collapsibleTileList, ImageView logo, ImageView collapsibleLogo) {
        // The 0 reserves no observed-field slots for this binding.
        super(_bindingComponent, _root, 0);
        this.collapsibleGroup = collapsibleGroup;
        this.logoGuideline = logoGuideline;
        this.pageBackground = pageBackground;
        this.headerView = headerView;
        this.tileList = tileList;
        this.collapsibleTileList = collapsibleTileList;
        this.logo = logo;
        this.collapsibleLogo = collapsibleLogo;
    }
}
