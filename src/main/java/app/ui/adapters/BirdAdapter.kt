package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckRowBindingImpl
import app.binding.ItemBirdTaxonomyViewBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Bird
import com.talderix.gooutdoors.models.BirdData
import database.TrialData

/**
 * The bird checklist. Given the whole [BirdData], its rows are the taxonomic groups (the birds
 * that name no group); tapping a group opens its birds below it (ClickHandler kind 1). Given a
 * list of birds, each row is a bird with a check box, ticked when the bird is among [savedItems];
 * tapping it saves or removes the bird (ClickHandler kind 2).
 */
class BirdAdapter(
    val context: Context,
    val data: Any?,
    val savedItems: List<TrialData>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows: List<Bird> = when (data) {
        is BirdData -> data.getBirds().orEmpty().filter { it.getTaxonomicBreakdown().isNullOrEmpty() }
        is List<*> -> data.filterIsInstance<Bird>()
        else -> emptyList()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (data is BirdData) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            FieldHolder(ItemBirdTaxonomyViewBinding(inflater.inflate(R.layout.item_bird_taxonomy_view, parent, false)))
        } else {
            BirdViewHolder(CheckRowBindingImpl(inflater.inflate(R.layout.check_row, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bird = rows[position]
        if (holder is FieldHolder) {
            holder.name.text = bird.getComName()
            holder.name.setOnClickListener(ClickHandler(holder, this, bird, 1))
        } else if (holder is BirdViewHolder) {
            holder.binding.labelView.text = bird.getComName()
            holder.binding.checkBox.isChecked = savedItems?.any { it.name == bird.getName() } == true
            holder.binding.root.setOnClickListener(ClickHandler(holder, bird, this, 2))
        }
    }
}
