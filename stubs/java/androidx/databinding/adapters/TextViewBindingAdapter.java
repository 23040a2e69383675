// Stand-in for the unserved androidx.databinding:databinding-adapters library: the text binding
// adapter that the generated binding classes call to set a TextView's text.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /** Sets text on view when it differs from what the view shows (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        CharSequence wanted = text == null ? "" : text;
        if (!TextUtils.equals(shown == null ? "" : shown.toString(), wanted.toString())) {
            view.setText(text);
        }
    }
}
