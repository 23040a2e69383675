/*
 * Holds one hard-card item view for the adapter that creates it. It flips the card between front
 * and back when the card is clicked. It also loads a card image with Glide from a bitmap, a URL or
 * a plain card-colored placeholder. The flip state lives in bound, which the adapter's click
 * listener toggles through flipCard.
 */
package draronex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import binding.HardHardRecyclerViewItemBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import dagger.hilt.android.EntryPointAccessors
import app.modules.UtilitiesEntryPoint

class CardViewHolder(val adapter : HardCardAdapter, val binding: HardHardRecyclerViewItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * True while the back is showing. It starts false, so a new holder shows the front.
     */
    var bound = false
    val imageCache: LicenseUtils = EntryPointAccessors.fromApplication(binding.root.context, UtilitiesEntryPoint::class.java).getUtilities()

    /** Turns the card over: the back side image in place of the front, and back again. */
    fun flipCard() {
        // Toggled first so that both the rotation target and the side-image visibility below read
        // the new state.
        bound = !bound
        val front = binding.cardView
        front.animate().rotationY(if (bound) 180f else 0f).setDuration(300).start()
        binding.sideImage.visibility = if (bound) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun loadImage(imageView: ImageView, bitmap: Bitmap?, url: String?) {
        val crossFade = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()
        val placeholderDrawable = ColorDrawable(
            binding.root.resources.getColor(R.color.cardBgColor, binding.root.resources.newTheme())
        )
        val context : Context = binding.root.context
        // A bitmap wins over a URL: when both are set, the last branch loads the bitmap and the
        // URL is ignored. When neither is set, the view just shows the card background color.
        if (bitmap == null && url == null) {
            Glide.with(context).load(placeholderDrawable).into(imageView)
        } else if (bitmap == null) {
            // Cross-fade is disabled in the factory, so the placeholder is not faded out while the
            // URL image fades in. The decoded result is cached on disk.
            Glide.with(context).`as`(Drawable::class.java)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(crossFade))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        } else {
            Glide.with(context).`as`(Drawable::class.java)
                .load(bitmap)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .transition(DrawableTransitionOptions.withCrossFade(crossFade))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        }
    }
}
