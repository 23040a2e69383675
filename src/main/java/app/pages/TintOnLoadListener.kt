package app.pages

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import com.bumptech.glide.load.DataSource

class TintOnLoadListener(
    val holder: PageViewHolder,
    val tintColor: Int,
) {
    /**
     * SRC_IN keeps the icon's alpha shape and replaces its colour with tintColor.
     */
    fun onResourceReady(resource: Any?, model: Any, dataSource: DataSource) {
        holder.binding.icon.setColorFilter(
            PorterDuffColorFilter(
                tintColor,
                PorterDuff.Mode.SRC_IN
            )
        )
    }
}
