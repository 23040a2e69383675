/*
 * Lets a list row be swiped either way to act on the customer at that position. In restricted
 * access mode, the swipe is logged and a restricted-mode dialog is shown. Otherwise, a right swipe
 * asks whether to make the customer primary, and a left swipe asks whether to delete them from the
 * device. Answers go to CustomerDialogListener with a code per button: 0 and 1 for yes and no on
 * primary, 2 and 3 on delete. Rows cannot be dragged, and the strip that a swipe uncovers is
 * painted in an accent colour or red.
 */
package app.customerprofile

import android.app.AlertDialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.harvest2.DialogActionListener
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent

internal class SwipeToDeleteCallback(private val fragment: LicenseListFragment) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No drag directions, only horizontal swipes.
        return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A null customer at this position skips every action.
        val selectedCustomer = fragment.viewModel.getCustomerAt(viewHolder.absoluteAdapterPosition)
        if(selectedCustomer != null){
            if (fragment.dataManager.getIsRestrictedAccess()) {
                logAnalyticsEvent( "user_attempts_restricted_feature", Pair("page_name", "licenseListPageFragment"))
                // Without labels in the config, no dialog is shown and onCustomerSelected is not
                // called. The host activity must be a MainActivity, or the cast throws.
                fragment.config?.generalSettings?.updates?.labels?.let { labels ->
                    (fragment.activity as MainActivity).showRestrictedModeDialog(
                        labels.restrictedModeMessage,
                        DialogActionHandler(0),
                        DialogActionListener(fragment, 1)
                    )
                    // Hands the swiped customer to the adapter's selection handler right after the
                    // dialog is shown.
                    fragment.viewModel.customerAdapter?.onCustomerSelected(selectedCustomer)
                }
            } else {
                // Any direction other than RIGHT, which here means LEFT, takes the delete branch.
                if (direction == ItemTouchHelper.RIGHT) {
                    val builder = AlertDialog.Builder(fragment.context, R.style.ThemeOverlay_Material3_Dialog_Alert)
                    builder.setMessage("Would you like to set " + selectedCustomer.fullName() + " as the primary user")
                        .setCancelable(true)
                        .setPositiveButton(
                            "YES",
                            CustomerDialogListener(fragment, selectedCustomer, 0)
                        )
                        .setNegativeButton(
                            "No",
                            CustomerDialogListener(fragment, selectedCustomer, 1)
                        )
                    val alert = builder.create()
                    alert.setTitle("Set Primary User")
                    alert.show()
                } else  // ask before deleting the customer from this device
                {
                    val builder = AlertDialog.Builder(fragment.context, R.style.ThemeOverlay_Material3_Dialog_Alert)
                    builder.setMessage("Would you like to delete the user " + selectedCustomer.fullName() + " from this device?")
                        .setCancelable(true)
                        .setPositiveButton(
                            "YES",
                            CustomerDialogListener(fragment, selectedCustomer, 2)
                        )
                        .setNegativeButton(
                            "No",
                            CustomerDialogListener(fragment, selectedCustomer, 3)
                        )
                    val alert = builder.create()
                    alert.setTitle("Delete User")
                    alert.show()
                    // The event is logged when the delete prompt appears, before the user answers.
                    logAnalyticsEvent("user_delete")
                }
            }
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false reports no move, since dragging is disabled.
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        // Falls back to the fully transparent colour 0 when the fragment has no context.
        var background = ColorDrawable(fragment.context?.getColor(R.color.flexible_light_blue) ?: 0)
        // Paint the area uncovered by the swipe: accent colour to the right, red to the left
        if (dX > 0) {
            // The 20 extra pixels let the strip run slightly under the moving row. A 100 px right
            // swipe paints from left to left + 120.
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() + 20, itemView.bottom)
        } else if (dX < 0) {
            background = ColorDrawable(Color.RED)
            background.setBounds(itemView.right + dX.toInt() - 20, itemView.top, itemView.right, itemView.bottom)
        } else {
            // At rest the bounds are empty, so nothing is painted.
            background.setBounds(0, 0, 0, 0)
        }
        background.draw(canvas)
    }
}
