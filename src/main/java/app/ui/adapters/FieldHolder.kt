package app.ui.adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBirdTaxonomyViewBinding
import com.talderix.gooutdoors.R

/**
 * A taxonomic group row of the checklist (BirdAdapter): the group's name, and below it the
 * group's birds in [birdList], shown and hidden by tapping the row (ClickHandler kind 1).
 */
class FieldHolder(val binding: ItemBirdTaxonomyViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val name: TextView = binding.root.findViewById(R.id.groupName)
    val birdList: RecyclerView = binding.root.findViewById(R.id.birdList)
}
