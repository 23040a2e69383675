/*
 * Expands a bottom-sheet dialog fully as soon as it is shown. Every token value, including any not
 * listed, runs the same steps: cast the dialog, find the Material design_bottom_sheet frame, get
 * its BottomSheetBehavior and set its state to 3, which is the value of
 * BottomSheetBehavior.STATE_EXPANDED.
 */
package app.harvest

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The token only picks a branch of the when. All branches currently do the same thing.
 */
class BottomSheetShowListener(private val token: Int) : DialogInterface.OnShowListener {
    public override fun onShow(dialogInterface: DialogInterface) {
        when (this.token) {
            0 -> {
                run {
                    // Throws ClassCastException if this listener is attached to any dialog other
                    // than a BottomSheetDialog.
                    var dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
                    // The view only exists after the dialog's content is set up, which is why this
                    // runs in onShow rather than at creation.
                    val bottomSheet: FrameLayout? =
                        dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    // The !! throws NullPointerException if the sheet view is not found. from()
                    // also throws if that view has no BottomSheetBehavior.
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = 3
                }
            }
            1 -> {
                run {
                    var dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
                    val bottomSheet: FrameLayout? =
                        dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = 3
                }
            }
            2 -> {
                run {
                    var dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
                    val bottomSheet: FrameLayout? =
                        dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = 3
                }
            }
            else -> {
                // Reached for any token other than 0, 1 or 2, including negative values.
                run {
                    var dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
                    val bottomSheet: FrameLayout? =
                        dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = 3
                }
            }
        }
    }
}
