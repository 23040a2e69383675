/*
 * Builds each species row in code as a bare TextView, with no layout file. Every bind sets the
 * species name and attaches a DispatchClickListener of kind 1 that carries the species and this
 * adapter.
 */
package app.ui.adapters

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.BirdSpecies

/**
 * The species of a bird trail, one line each; tapping a species opens its Audubon page, or
 * [defaultLink] when it has none (DispatchClickListener 1).
 */
class BirdLinkAdapter(
    val context: Context,
    val species: List<BirdSpecies>,
    val defaultLink: String?
) : RecyclerView.Adapter<BirdLinkAdapter.SpeciesHolder>() {

    class SpeciesHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = species.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeciesHolder {
        val label = TextView(context)
        // Converts 16dp to pixels with the screen density, so a density of 2.0 gives 32 px of
        // padding on every side; toInt drops any fraction.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        label.setPadding(padding, padding, padding, padding)
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SpeciesHolder(label)
    }

    override fun onBindViewHolder(holder: SpeciesHolder, position: Int) {
        val bird = species[position]
        holder.label.text = bird.name
        // A fresh listener on each bind keeps a recycled row tied to the species bound now, not to
        // the one it showed before.
        holder.label.setOnClickListener(DispatchClickListener(1, bird, this))
    }
}
