package app.callbacks4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyDateItemBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.KeyDateItem

/** The key dates list: one item_key_date_data row a date, with its name, type, season and date (KeyDateItemBinding). */
class KeyDateAdapter : RecyclerView.Adapter<KeyDateAdapter.KeyDateHolder>() {
    var items: MutableList<KeyDateItem> = mutableListOf()

    class KeyDateHolder(val binding: KeyDateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyDateHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_key_date_data, parent, false)
        return KeyDateHolder(KeyDateItemBinding(view))
    }

    override fun onBindViewHolder(holder: KeyDateHolder, position: Int) {
        // The row binding's variables are this list and the row's position; its bindings fill the texts.
        holder.binding.keyDateList = this
        holder.binding.position = position
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
