/*
 * Handles environment dialog buttons by action code: code 0 switches to the first configured
 * environment and rebuilds the spinner, but only when the current one isn't the default; other
 * codes apply the fragment's selected environment, or do nothing if none is selected.
 */
package app.ui2

import android.content.DialogInterface

class EnvironmentDialogClickListener(val fragment: SettingsFragment, val action:Int): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
       when (action) {
           0 -> {
               if (!fragment.dataManager.isDefaultEnvironment())
                   fragment.config?.generalSettings?.environments?.firstOrNull()?.let {
                       fragment.applyEnvironment(it)
                       fragment.setupEnvironmentSpinner()
                   }
           }
           else -> {
               fragment.selectedEnvironment?.let {
                   fragment.applyEnvironment(it)
               }
           }
       }

    }
}
