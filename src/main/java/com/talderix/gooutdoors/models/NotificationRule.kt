package com.talderix.gooutdoors.models

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * A notice shown before a tab, tile or list item opens. type "Always" applies every time,
 * "PrimaryUserRequired" only while no primary user is set. Confirming continues to the item;
 * the optional redirect (a page name of the configuration, or a url) opens instead.
 */
@Parcelize
class NotificationRule(
    var type: String? = null,
    var title: String? = null,
    var message: String? = null,
    var confirmButtonText: String? = null,
    var cancelButtonText: String? = null,
    var redirectButtonText: String? = null,
    var redirect: String? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null, null, null, null, null, null, null)


    fun applyRule(dataManager: AppDataManager): Boolean = when (type) {
        "Always" -> true
        "PrimaryUserRequired" -> dataManager.getPrimaryUser() == null
        else -> false
    }

    fun showDialog(activity: Activity, config: Config?, onConfirm: () -> Any?) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmButtonText ?: "OK") { dialog, which -> onConfirmClicked(this, { onConfirm() }, dialog, which) }
            .setNegativeButton(cancelButtonText ?: "Cancel") { dialog, _ -> dialog.dismiss() }
        if (redirect != null) {
            builder.setNeutralButton(redirectButtonText ?: "Open") { dialog, which -> handleDialogClick(config, this, activity, dialog, which) }
        }
        builder.show()
    }

    companion object {
        fun onConfirmClicked(rule: NotificationRule, onConfirm: () -> Unit, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            onConfirm()
        }

        /** Opens the rule's redirect: the url of the configured page of that name, or the redirect itself. */
        fun handleDialogClick(config: Config?, rule: NotificationRule, activity: Activity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val target = config?.pages?.firstOrNull { it.name == rule.redirect }?.url ?: rule.redirect ?: return
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
            } catch (e: Exception) {
                // No app can open the target; the dialog just closes.
            }
        }
    }
}
