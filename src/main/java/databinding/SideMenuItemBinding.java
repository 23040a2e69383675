/*
 * Binds the side menu item layout to typed view fields. inflate creates the layout and passes its
 * root to bind, which looks up icon, resumeLabel and title by id. If any of the three is missing,
 * bind throws instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talderix.gooutdoors.R;

/**
 * View binding of side_menu_item: one entry of the side menu.
 */
public final class SideMenuItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView resumeLabel;
    public final TextView title;

    private SideMenuItemBinding(LinearLayout rootView, ImageView icon, TextView resumeLabel, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.resumeLabel = resumeLabel;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SideMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, then added by hand only when asked; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.side_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SideMenuItemBinding bind(View rootView) {
        // id always holds the id being looked up, so a failure names the first missing view. For
        // example, if icon is found but resumeLabel is not, resumeLabel is reported.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.resumeLabel;
            TextView resumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (resumeLabel != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to LinearLayout, so the layout's root must be one.
                    return new SideMenuItemBinding((LinearLayout) rootView, icon, resumeLabel, title);
                }
            }
        }
        // The resource name turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
