/*
 * Holds the title and environment label views of one page list row. inflate builds the row and
 * finds both views by id, and a dirty mask under the instance lock records pending rebinds that
 * executeBindings simply clears.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of page_list_item: one page of the page list, its title and the label of the
 * environment its URL points at. No bound variables.
 */
public final class PageListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView environmentLabel;

    public long mDirtyFlags;

    public PageListItemBinding(Object bindingComponent, View root, TextView titleText, TextView environmentLabel) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.environmentLabel = environmentLabel;
    }

    @NonNull
    public static PageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed straight to the inflater, so the inflater does any attaching
        // itself instead of an explicit addView.
        View root = inflater.inflate(R.layout.page_list_item, parent, attachToParent);
        // The binding component is null, and neither setRootTag nor invalidateAll runs, so
        // mDirtyFlags starts at 0 and no rebind is requested.
        return new PageListItemBinding(null, root, root.findViewById(R.id.title_text), root.findViewById(R.id.environment_label));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is watched for this row.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
