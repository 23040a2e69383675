/*
 * Listens for editor actions on a text field. When the keyboard's done action arrives, it clicks
 * the held dialog's negative button and reports the event as handled. Every other action returns
 * false, so the default handling still runs.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talderix.gooutdoors.MainActivity;

public final class DialogEditorActionListener implements TextView.OnEditorActionListener {
    public final AlertDialog dialog;

    public DialogEditorActionListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int defaultIndex = MainActivity.defaultIndex;
        // 6 is the IME "done" action; -2 is the dialog's negative button
        if (actionId != 6) {
            return false;
        }
        this.dialog.getButton(-2).performClick();
        return true;
    }
}
