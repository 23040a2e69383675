/*
 * Holds references to the views of a search form: an autocomplete field, two buttons, three linear
 * layouts, two edit texts, a check box, a status text and a results list. It only stores them, and
 * subclasses supply the binding behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFormBinding extends ViewDataBinding {

    /**
     * Zero, matching the zero observed fields passed to ViewDataBinding in the constructor.
     */
    public static final int FIELD_COUNT;

    public final AutoCompleteTextView searchField;

    public final Button   leftButton;

    public final Button   rightButton;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final EditText firstEditText;

    public final LinearLayout thirdLayout;

    public final EditText secondEditText;

    public final CheckBox checkBox;

    public final TextView statusView;

    public final RecyclerView resultsList;

    static {
        FIELD_COUNT = 0;
    }

    public SearchFormBinding(Object bindingComponent, View view, AutoCompleteTextView autoCompleteTextView, Button button, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, EditText editText, LinearLayout linearLayout3, EditText editText2, CheckBox checkBox, TextView textView, RecyclerView recyclerView) {
        // Each parameter is stored in the field at the same position in the argument list, so
        // callers must pass the views in this exact order; for example, the first Button becomes
        // leftButton and the second becomes rightButton.
        super(bindingComponent, view, 0);
        this.searchField = autoCompleteTextView;
        this.leftButton = button;
        this.rightButton = button2;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.firstEditText = editText;
        this.thirdLayout = linearLayout3;
        this.secondEditText = editText2;
        this.checkBox = checkBox;
        this.statusView = textView;
        this.resultsList = recyclerView;
    }

}
