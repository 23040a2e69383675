/*
 * Builds the binding for a form question row. The constructor casts the 28 id views out of a
 * 29-slot map and hands them to FieldHolder's constructor in a fixed order. Four of those slots
 * are the roots of included layouts, and each is turned into its own binding first. Only the label
 * is data-bound. executeBindings refreshes it from boundViewModel at boundQuestionType whenever
 * one of the bits in 0xE is dirty.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.DateLayoutBinding;
import app.binding.FieldHolder;
import app.binding.FormQuestionAddressBinding;
import app.binding.FormQuestionInputBinding;
import app.binding.FormQuestionRadioBinding;
import com.google.android.gms.maps.MapView;
import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.models.FormQuestion;
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView;

import ui.form.FormViewModel;

/**
 * Binding of item_form_view, built by DataBinderMapperImpl from the view alone. The included
 * rows are bound from their roots; the view model and question type are set by MapViewHolder.
 */
public final class ItemFormViewBinding extends FieldHolder {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 28 and slot 0 is the root, giving the 29 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_question_label, 1);
        sViewsWithIds.put(R.id.form_question_helper_view, 2);
        sViewsWithIds.put(R.id.error_view, 3);
        sViewsWithIds.put(R.id.question_input, 4);
        sViewsWithIds.put(R.id.radio_include, 5);
        sViewsWithIds.put(R.id.address_include, 6);
        sViewsWithIds.put(R.id.date_include, 7);
        sViewsWithIds.put(R.id.form_question_time_edit_text, 8);
        sViewsWithIds.put(R.id.form_question_pin_drop_text, 9);
        sViewsWithIds.put(R.id.form_question_pin_drop_map, 10);
        sViewsWithIds.put(R.id.map_view, 11);
        sViewsWithIds.put(R.id.form_question_document_uploader, 12);
        sViewsWithIds.put(R.id.form_question_select_image_button, 13);
        sViewsWithIds.put(R.id.form_question_select_image_preview, 14);
        sViewsWithIds.put(R.id.form_question_lat_long_layout, 15);
        sViewsWithIds.put(R.id.form_question_lat_text_field, 16);
        sViewsWithIds.put(R.id.form_question_long_text_field, 17);
        sViewsWithIds.put(R.id.form_question_current_location_button, 18);
        sViewsWithIds.put(R.id.form_question_harvest_tag_layout, 19);
        sViewsWithIds.put(R.id.form_question_edit_text_tag_number, 20);
        sViewsWithIds.put(R.id.form_question_edit_text_business_pin, 21);
        sViewsWithIds.put(R.id.form_question_vehicle_registration, 22);
        sViewsWithIds.put(R.id.form_question_multiple_vehicles_layout, 23);
        sViewsWithIds.put(R.id.form_question_vehicle_allocation_text, 24);
        sViewsWithIds.put(R.id.form_question_allocate_vehicles_button, 25);
        sViewsWithIds.put(R.id.composite_question_button, 26);
        sViewsWithIds.put(R.id.composite_question_answer_text, 27);
        sViewsWithIds.put(R.id.question_show_image_button, 28);
    }

    /**
     * When this is null, executeBindings skips the label entirely.
     */
    public FormViewModel boundViewModel;
    /**
     * Passed unchanged as the index argument of getQuestionAt.
     */
    public int boundQuestionType;
    /**
     * Constructor and invalidateAll writes are made under this object's lock and read by
     * executeBindings. -1 means everything is dirty; invalidateAll sets 0x8.
     */
    public long dirtyFlags;

    public ItemFormViewBinding(View root) {
        // No includes table is given, so slots 4 to 7 hold plain root views rather than bindings.
        // The constructor binds them itself.
        this(root, ViewDataBinding.mapBindings(root, 29, null, sViewsWithIds));
    }

    private ItemFormViewBinding(View root, Object[] bindings) {
        // The argument order must match FieldHolder's constructor, and each slot number must match
        // the table above. A mismatch would fail the cast or bind the wrong view.
        super(null, root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                FormQuestionInputBinding.bind((View) bindings[4]),
                FormQuestionRadioBinding.bind((View) bindings[5]),
                FormQuestionAddressBinding.bind((View) bindings[6]),
                (DateLayoutBinding) DataBindingUtil.bind((View) bindings[7]),
                (EditText) bindings[8],
                (TextView) bindings[9],
                (FrameLayout) bindings[10],
                (MapView) bindings[11],
                (LinearLayout) bindings[12],
                (Button) bindings[13],
                (ImageView) bindings[14],
                (LinearLayout) bindings[15],
                (EditText) bindings[16],
                (EditText) bindings[17],
                (Button) bindings[18],
                (LinearLayout) bindings[19],
                (EditText) bindings[20],
                (EditText) bindings[21],
                (VehicleRegistrationQuestionView) bindings[22],
                (LinearLayout) bindings[23],
                (TextView) bindings[24],
                (Button) bindings[25],
                (Button) bindings[26],
                (TextView) bindings[27],
                (Button) bindings[28]);
        // The value -1 makes every bit, including those in 0xE, dirty before the first pass.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xE mask, so an invalidateAll always leads to a label refresh,
            // as long as a view model is set.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and clearing the flags under the lock means a bit set while the label is being
        // written is kept for the next pass. That bit is not wiped out by this one.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The label shows the bound question's label: the view model's question at the bound position.
        if ((flags & 0xEL) != 0 && boundViewModel != null) {
            // For example, after invalidateAll, flags is 0x8 and 0x8 & 0xE = 0x8, so the question
            // is fetched. When flags is 0, nothing runs.
            FormQuestion question = boundViewModel.getQuestionAt(boundQuestionType);
            // A missing question sets the label to null rather than leaving the previous row's
            // text.
            formQuestionLabel.setText(question != null ? question.getLabel() : null);
        }
    }
}
