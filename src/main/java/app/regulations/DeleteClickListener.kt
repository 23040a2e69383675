package app.regulations

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import java.io.File

/**
 * Deletes the downloaded copy of the handbook at position (its folder regulations/<title with
 * spaces as underscores> in the external cache) and takes it off the list shown.
 */
class DeleteClickListener(
    private val viewModel: HuntingRegulationsViewModel,
    private val position: Int,
    private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val list = viewModel.seasonStart.value ?: return
        val regulation = list.getOrNull(position) ?: return
        val folder = File(context.externalCacheDir, "regulations/" + regulation.title.replace(" ", "_"))
        folder.deleteRecursively()
        AppUtils.logAnalyticsEvent("regulation_deleted", Pair("value", regulation.title))
        viewModel.seasonStart.value = list.filterIndexed { index, _ -> index != position }
        viewModel.regulationsAdapter.notifyDataSetChanged()
    }
}
