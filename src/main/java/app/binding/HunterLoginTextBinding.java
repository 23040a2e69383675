package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of hunter_login_text, the text row of the exempt hunter's login header: its root is the
 * text view. No bound variables.
 */
public final class HunterLoginTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    public HunterLoginTextBinding(@NonNull View root) {
        super(null, root, 0);
        this.textView = (TextView) root;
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
