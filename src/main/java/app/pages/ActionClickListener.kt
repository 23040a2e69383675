/*
 * Handles clicks for several lists through one View.OnClickListener. The kind value picks the
 * action, so target and payload hold different types for each kind and onClick casts them; a
 * mismatched pairing throws ClassCastException. Regulation actions read the row at position from
 * the view model's seasonStart list and report back through its LiveData fields: opening a
 * regulation posts a page and viewer pair to seasonEnd, and downloading sets regulationsLoaded and
 * starts a coroutine. The other kinds navigate from a detail list or copy its text, or update a
 * filter adapter's selections.
 */
package app.pages

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.dialogs.CancelDialogListener
import app.filter.FilterAdapter
import app.filter.FilterItemViewHolder
import app.regulations.DeleteClickListener
import app.regulations.DetailViewModel
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.modules.other.viewmodels.HuntingRegulationsViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talderix.gooutdoors.MainApplication

// kind selects the action: 0 open regulation, 1 download regulation, 2 delete regulation,
// 3 list item click, anything else toggles a filter entry
class ActionClickListener(val target: Any?, val payload: Any?, val position: Int, val kind: Int) : View.OnClickListener {
    /**
     * Builds a list item click listener (kind 3), with the adapter in target and the row's holder in
     * payload.
     */
    constructor(position: Int, target: ScreenItemAdapter, payload: ListItemViewHolder) : this(target, payload, position, 3)
    /**
     * Builds a delete listener (kind 2): the view model goes in target and the context for the
     * confirmation dialog goes in payload.
     */
    constructor(viewModel: HuntingRegulationsViewModel, position: Int, context: Context) : this(viewModel, context, position, 2)
    /**
     * Builds a download listener (kind 1) with the arguments stored the other way round: the row's
     * holder goes in target and the view model in payload.
     */
    constructor(viewModel: HuntingRegulationsViewModel, position: Int, holder: RegulationViewHolder) : this(holder, viewModel, position, 1)

    /**
     * If the handbook URL has no ".gov/", substringBefore keeps the whole string and ".gov/" is
     * still appended; handbookUrl turns a null file name into an empty one, which resolves to the
     * base itself.
     */
    companion object {
        /**
         * The handbooks' download address: the part of the config's regulation handbook URL up to and
         * including ".gov/".
         */
        fun handbookBase(model: HuntingRegulationsViewModel): String =
            model.config?.urls?.getRegulationHandbooks?.substringBefore(".gov/") + ".gov/"

        // A file name (handbook or cover) is resolved against the download address, so a full URL
        // is kept as it is.
        fun handbookUrl(model: HuntingRegulationsViewModel, fileName: String?): String =
            java.net.URI(handbookBase(model)).resolve(fileName.orEmpty()).toString()
    }

    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                val holder = target as RegulationViewHolder
                val adapter = payload as ScreenItemAdapter
                val binder = holder.binding
                val context = binder.root.context
                val newPage = Page()
                newPage.name = "PdfDetailPage"
                newPage.pageClass = "PdfDetailPage"
                newPage.type = 2
                val model = adapter.viewModel as HuntingRegulationsViewModel
                // url ends up as the item's fileName as given, a cached local file path, or a
                // remote handbook address, depending on which branch below runs.
                val url: String?
                if (model.lastUpdated == true) {
                    url = model.seasonStart.value?.get(position)?.fileName
                    if (context != null) {
                        AppUtils.logAnalyticsEvent("regulation_downloaded_opened",
                            Pair("value", model.seasonStart.value?.get(position)?.title))
                    }
                } else {
                    // Cached downloads live under regulations/ in the external cache, in a folder
                    // named after the title with spaces turned into underscores; for example, the
                    // title "Big Game" gives regulations/Big_Game.
                    val directoryName = model.seasonStart.value?.get(position)?.title?.replace(" ", "_")
                    val directory = File(context?.externalCacheDir, "regulations/$directoryName")
                    if (directory.exists()) {
                        val files = directory.listFiles()
                        // A folder with more than one file is opened from the cache: the first
                        // file is used if its path ends in pdf, otherwise the second. With one
                        // file or none, the remote address is used instead.
                        if ((files?.size ?: 0) > 1) {
                            url = if (files?.get(0)?.path?.endsWith("pdf") == true) {
                                files?.get(0)?.path
                            } else {
                                files?.get(1)?.path ?: ""
                            }
                        } else {
                            val fileName = model.seasonStart.value?.get(position)?.fileName
                            url = handbookUrl(model, fileName)
                        }
                    } else {
                        val fileName = model.seasonStart.value?.get(position)?.fileName
                        url = handbookUrl(model, fileName)
                    }
                }
                // The second argument is true only when lastUpdated is false and url starts with
                // http, so cached paths and the lastUpdated case pass false.
                val viewer = com.bumptech.glide.c_2.n(url, model.lastUpdated == false && url?.startsWith("http") == true, true)
                newPage.title = binder.textView1.text.toString()
                // Posting the page and viewer to seasonEnd is how this branch hands the open
                // request to observers of the view model.
                model.seasonEnd.value = Pair(newPage, viewer)
            }
            1 -> {
                val model = payload as HuntingRegulationsViewModel
                val holder = target as RegulationViewHolder
                val binder = holder.binding
                val context = binder.root.context
                // regulationsLoaded is set before anything is attempted and is reset to false only
                // by the catch below, so a null fileName or null api leaves it true.
                model.regulationsLoaded.value = true
                try {
                    val fileName = model.seasonStart.value?.get(position)?.fileName
                    val directory = File(context.externalCacheDir, "regulations")
                    if (!directory.exists()) {
                        directory.mkdir()
                    }
                    if (fileName != null) {
                        // The API client is pointed at handbookBase, so fileName is requested
                        // relative to the ".gov/" root.
                        val api = model.apiClientFactory.createHuntingRegulationInterface(handbookBase(model))
                        if (api != null) {
                            // The transfer runs on the IO dispatcher in the view model's scope, so
                            // it continues after this click returns and is tied to the view
                            // model's lifetime.
                            model.viewModelScope.launch(Dispatchers.IO) {
                                model.downloadRegulationFile(api, fileName, position, context)
                            }
                        }
                    }
                } catch (err: Exception) {
                    val message = "Exception caught on getTideData(): ${err.message}"
                    if (MainApplication.isInitialized()) {
                        val application = MainApplication.instance
                        if (AppDataManager(application).shouldLogData()) {
                            Log.e("TidesPageViewModel", message)
                        }
                    }
                    model.regulationsLoaded.value = false
                }
                // The button is hidden and the progress bar shown on every path, including when no
                // download was launched or an exception was caught.
                binder.downloadButton.visibility = View.GONE
                binder.progressBar.visibility = View.VISIBLE
            }
            2 -> {
                val moleReg = target as HuntingRegulationsViewModel
                val context = payload as Context
                // Deletion happens only from the dialog's positive button; this branch itself
                // changes nothing.
                val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                builder.setMessage("Are you sure you want to delete?")
                    .setNegativeButton("No", CancelDialogListener(5))
                    .setPositiveButton(
                        "Delete",
                        DeleteClickListener(moleReg, position, context)
                    )
                builder.create().show()
            }
            3 -> {
                val adapter = target as ScreenItemAdapter
                val holder = payload as ListItemViewHolder
                val message = "clicked: $position"
                if (MainApplication.isInitialized()) {
                    val application = MainApplication.instance
                    if (AppDataManager(application).shouldLogData()) {
                        Log.i("ListViewAdapter", message)
                    }
                }
                val context = holder.binding.root.context
                val viewModel = adapter.viewModel as DetailViewModel

                val itemConfig = viewModel.page?.listItems?.get(position)
                // The list item's redirect name selects the target page from config, and the first
                // page whose name equals it wins.
                val navigationPage = viewModel.config?.pages?.firstOrNull { it.name == itemConfig?.redirect }

                // A target page with a non-empty url is opened by posting it to selectedPage;
                // otherwise the row's description is copied.
                if (!(navigationPage?.url.isNullOrEmpty())) {
                    viewModel.selectedPage.value = navigationPage
                } else {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    var clip: ClipData? = null
                    // The description is read through itemAt rather than the page's listItems. An
                    // empty or null description copies nothing, yet the toast below still shows.
                    if (!viewModel.itemAt(position)?.description.isNullOrEmpty()) {
                        clip = ClipData.newPlainText("label", viewModel.itemAt(position)?.description?.let { it.trim() })
                        // The !! throws if the clipboard service is unavailable.
                        clipboard!!.setPrimaryClip(clip)
                    }
                    Toast.makeText(context, "Text Copied!", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val adapter = payload as FilterAdapter
                val holder = target as FilterItemViewHolder
                val item = holder.checkedTextView
                // Clicking the entry whose text equals allLabel clears every selection. Any other
                // entry is set to the opposite of its current checked state.
                if (item.text == adapter.allLabel) {
                    for (element in adapter.items) {
                        element.selected = false
                    }
                } else {
                    adapter.items.get(position).selected = !item.isChecked
                }
                // Listeners receive the whole list after each change, and every row is redrawn
                // because one click can change many selections.
                adapter.onSelectionChanged.invoke(adapter.items)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
