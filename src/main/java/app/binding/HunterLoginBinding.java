package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of fragment_hunter_login, the exempt hunter's login notice: the included header with the
 * configured login text, and the checkbox that goes on to the login form. No bound variables.
 */
public final class HunterLoginBinding extends ViewDataBinding {
    @NonNull
    public final HunterLoginHeaderBinding top;
    @NonNull
    public final CheckBox checkbox;

    public HunterLoginBinding(@NonNull View root) {
        super(null, root, 0);
        this.top = new HunterLoginHeaderBinding(root.findViewById(R.id.top));
        this.checkbox = root.findViewById(R.id.checkbox);
    }

    /** Inflates fragment_hunter_login and binds it. */
    @NonNull
    public static HunterLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hunter_login, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new HunterLoginBinding(root);
    }

    @Override
    public boolean hasPendingBindings() {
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
