// Stand-in for the NiceSpinner library's drop-down (org.angmarch.views, not served by Maven Central):
// a TextView showing the selected row's text; a tap opens a ListPopupWindow with the adapter's rows,
// and picking one selects it and tells the listener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class NiceSpinner extends TextView {

    private ListAdapter adapter;
    private int selectedIndex = -1;
    private OnSpinnerItemSelectedListener listener;
    private final ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(this, view, position, id);
            }
        });
        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0) {
                popup.show();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
        setSelectedIndex(adapter != null && adapter.getCount() > 0 ? 0 : -1);
    }

    /** Shows the row at index; an index outside the adapter clears the text. */
    public void setSelectedIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            selectedIndex = index;
            setText(String.valueOf(adapter.getItem(index)));
        } else {
            selectedIndex = -1;
            setText("");
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }
}
