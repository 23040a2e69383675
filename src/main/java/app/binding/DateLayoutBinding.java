/*
 * Types five views of a month/day/year entry row with a calendar button and a text view, and keeps
 * one dirty flag; with no variables bound, executeBindings only resets it. FieldHolder holds one
 * as its dateInclude.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talderix.gooutdoors.R;

/**
 * Binding of date_layout, built by DataBinderMapperImpl. No bound variables.
 */
public final class DateLayoutBinding extends ViewDataBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids take indexes 1 to 8; index 0 is not mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout1, 1);
        sViewsWithIds.put(R.id.month, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.day, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.year, 6);
        sViewsWithIds.put(R.id.calendar_button, 7);
        sViewsWithIds.put(R.id.participants_available_text, 8);
    }
    @NonNull
    public final ImageButton calendarButton;
    @NonNull
    public final EditText day;
    @NonNull
    public final EditText month;
    @NonNull
    public final TextView participantsAvailableText;
    @NonNull
    public final EditText year;

    /**
     * Zero until invalidateAll sets bit 0x1, since the constructor doesn't set it.
     */
    public long mDirtyFlags;

    /**
     * Parameters come in name order (calendarButton, day, month, participantsAvailableText, year),
     * not index order (month 2, day 4, year 6, calendar_button 7), so callers must match by
     * position: swapping day and month still compiles because both are EditText.
     */
    public DateLayoutBinding(Object bindingComponent, View root, ImageButton calendarButton, EditText day, EditText month, TextView participantsAvailableText, EditText year) {
        super(bindingComponent, root, 0);
        this.calendarButton = calendarButton;
        this.day = day;
        this.month = month;
        this.participantsAvailableText = participantsAvailableText;
        this.year = year;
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
