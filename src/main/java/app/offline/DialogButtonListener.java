/*
 * Handles a dialog button click by cancelling or dismissing the dialog according to an action code
 * fixed at construction; the clicked button index is ignored.
 */
package app.offline;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    // 0 cancels the dialog, every other action dismisses it
    public final int action;


    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancel differs from dismiss in that it also fires the dialog's cancel listener when one
        // is set; negative and unknown codes take the default branch.
        switch(this.action) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }

}
