package app.map

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.DispatchClickListener
import com.sytenix.data.Attachment
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel

/**
 * The attachments of the map pop-up's feature, one row each showing its file name; tapping a row
 * sets it as the view model's selectedAttachment.
 */
class AttachmentsAdapter(val viewModel: PopUpViewModel) : RecyclerView.Adapter<AttachmentsAdapter.RowHolder>() {

    class RowHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun getItemCount(): Int = viewModel.attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val name = TextView(parent.context)
        name.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        name.setPadding(24, 12, 24, 12)
        return RowHolder(name)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val attachment: Attachment = viewModel.attachments[position]
        holder.name.text = attachment.name
        holder.name.setOnClickListener(DispatchClickListener(25, this, attachment))
    }
}
