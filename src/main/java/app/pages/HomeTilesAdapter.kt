/*
 * Fills a grid of home tiles from the view model's banner items, read once when the adapter is
 * built. Each bound tile is dimmed, sized to 47 percent through FractionLayoutParams, and given
 * its label and a click dispatcher. A tile shows either a drawable icon loaded with Glide or a
 * text label that shrinks to fit, depending on whether LicenseUtils returns a label for its image
 * name. A tile with no image clears any pending icon load and empties the text.
 */
package app.pages

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.FractionLayoutParams
import app.ui.adapters.DispatchClickListener
import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class HomeTilesAdapter(val viewModel: HomePageViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Snapshot of the LiveData value at construction; later updates do not reach this list, and
     * null makes the count 0.
     */
    private val tiles = viewModel.bannerItems.value

    /**
     * A 28 ms fade with cross-fading turned off, shared by every icon load.
     */
    private val spacingDecoration = DrawableCrossFadeFactory.Builder(28).setCrossFadeEnabled(false).build()

    override fun getItemCount(): Int {
        return tiles?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_item, parent, false)

        // The holder keeps a reference to this adapter so binding can reach the shared fade
        // factory and pass the adapter to click handling.
        return TileViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TileViewHolder) {
            val context = root.context
            tiles?.get(position)?.let { tile ->
                val size = 47
                with (root) {
                    alpha = 0.7f
                    (layoutParams as? FractionLayoutParams)?.apply {
                        fraction = size / 100f
                    }
                }

                if (tile.image == null) {
                    // Cancels any earlier Glide request on this recycled view so an old icon
                    // cannot appear on a tile without an image.
                    Glide.with(root.context).clear(iconView)
                    iconView.visibility = View.VISIBLE
                    textView.text = null
                    textView.visibility = View.VISIBLE
                }

                tile.image?.let {
                    with(LicenseUtils.getIconLabel(context, it)) iconLabel@{
                        // A non-empty label wins over the icon; an empty one falls back to the
                        // drawable.
                        val useText = this.isNotEmpty()
                        with(iconView) {
                            if (useText) visibility = View.GONE
                            else {
                                visibility = View.VISIBLE
                                Glide.with(root.context).load(
                                    if (tile.image == "anglerrecognitioncolor") {
                                        clearColorFilter()
                                        // The drawable is looked up by the lowercased image name
                                        // in this package.
                                        it.run { iconView.context.resources.getIdentifier(
                                            it.lowercase(), "drawable", iconView.context.packageName)
                                        }
                                    } else {
                                        setColorFilter(
                                            ContextCompat.getColor(iconView.context, R.color.lightest_grey)
                                        )
                                        it.run { iconView.context.resources.getIdentifier(
                                            it.lowercase(), "drawable", iconView.context.packageName)
                                        }
                                    }
                                ).transition(
                                    DrawableTransitionOptions.with(adapter.spacingDecoration)
                                ).diskCacheStrategy(
                                    DiskCacheStrategy.DATA
                                ).into(this)
                            }
                        }

                        with (textView) {
                            if (!useText) visibility = View.GONE
                            else {
                                visibility = View.VISIBLE
                                if (Build.VERSION.SDK_INT >= 27) {
                                    // Auto-sizing is switched off (type 0) so the manual fitting
                                    // below controls the size.
                                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                                        this,
                                        0
                                    )
                                } else if (this is AutoSizeableTextView) {
                                    (this as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(0)
                                }
                                // Starts from a large size of 60 in unit 1, which the posted loop
                                // then reduces.
                                setTextSize(1, 60f)
                                typeface = holder.typeface
                                text = this@iconLabel
                                // Posting waits until layout has given the view a measured width.
                                post {
                                    // Each pass turns the pixel size back by scaledDensity and
                                    // sets it one unit smaller until the text plus 0.5 fits inside
                                    // the padded width; with density and scaledDensity both 2, 120
                                    // px becomes 118 px per pass.
                                    while (
                                        paint.measureText(
                                            text.toString(),
                                            0,
                                            text.length
                                        ).toDouble() + 0.5 >
                                        measuredWidth - paddingLeft - paddingRight
                                    ) setTextSize(
                                        1,
                                        textSize / resources.displayMetrics.scaledDensity - 1
                                    )
                                }
                            }
                        }
                    }
                }

                if ("goNC".equals("goOK", ignoreCase = false)) {
                    labelView.setBackgroundResource(2131099712)
                    labelView.setTextColor(
                        context.resources.getColor(
                            R.color.black,
                            context?.theme
                        )
                    )
                }

                labelView.text = tile.label

                // Clicks go through DispatchClickListener with this adapter and the bound tile.
                root.setOnClickListener(DispatchClickListener(5, adapter, tile))
            }
        }
    }
}
