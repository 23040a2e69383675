/*
 * Wraps the login header's root and builds a nested HunterLoginTextBinding from its child with id
 * binding; nothing is bound from data.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of hunter_login_header, included in fragment_hunter_login: it holds the included text
 * row. No bound variables.
 */
public final class HunterLoginHeaderBinding extends ViewDataBinding {
    @NonNull
    public final HunterLoginTextBinding binding;

    public HunterLoginHeaderBinding(@NonNull View root) {
        super(null, root, 0);
        // The child found by that id becomes the nested binding's root, and that binding casts it
        // to TextView, so the child must be a text view.
        this.binding = new HunterLoginTextBinding(root.findViewById(R.id.binding));
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has nothing to run on this binding.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
