/*
 * Tints a side menu icon once Glide has loaded its drawable, using an SRC_IN filter that keeps the
 * icon's shape but replaces its colors with tintColor. Both callbacks return false, so Glide still
 * sets the resource or handles the failure itself.
 */
package app.pages

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TintOnLoadListener(
    val holder: PageViewHolder,
    val tintColor: Int,
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.icon.setColorFilter(
            PorterDuffColorFilter(
                tintColor,
                PorterDuff.Mode.SRC_IN
            )
        )
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
}
