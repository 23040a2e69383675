/*
 * Gives typed access to the page list screen: the LinearLayout root, its navigation button and its
 * recycler view. inflate creates the view tree and hands it to bind, which looks each child up by
 * id once. No flags are kept and no rebinding happens.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of page_list_fragment, the test-tools list of configured pages (PageListFragment).
 */
public final class PageListFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton navigationButton;
    @NonNull
    public final RecyclerView recyclerView;

    private PageListFragmentBinding(LinearLayout rootView, ImageButton navigationButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navigationButton = navigationButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_list_fragment, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageListFragmentBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; each child comes
        // from a single findViewById under that root.
        return new PageListFragmentBinding((LinearLayout) rootView,
                (ImageButton) rootView.findViewById(R.id.navigation_button),
                (RecyclerView) rootView.findViewById(R.id.recycler_view));
    }
}
