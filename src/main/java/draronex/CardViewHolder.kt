package draronex

import F3.b_2
import L3.f_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HardCardItemBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.bumptech.glide.Glide
import di.LocationComponent
import t4.a_2
import u6.c_2
import w3.n_2

class CardViewHolder(val adapter : HardCardAdapter, val binding: HardCardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var bound = false
    val imageCache: LicenseUtils = a_2.l(binding.root.context, LocationComponent::class.java).utilities()

    /**
     * The bitmap wins when present, even if a url is also given. Otherwise the url is used, and
     * with neither only the card background color is shown.
     */
    fun loadImage(imageView: ImageView, bitmap: Bitmap?, url: String?) {
        val crossFade = c_2(28, false)
        val placeholderDrawable = ColorDrawable(
            binding.root.resources.getColor(R.color.cardBgColor, binding.root.resources.newTheme())
        )
        val context : Context = binding.root.context
        if (bitmap == null && url == null) {
            // Loading the placeholder through Glide, rather than setting it directly, also
            // replaces any request still pending on this view from an earlier bind.
            Glide.with(context).load(placeholderDrawable).into(imageView)
        } else if (bitmap == null) {
            Glide.with(context).`as`(Drawable::class.java)
                .load(url)
                .I(b_2.b(crossFade))
                .f(n_2.d)
                .into(imageView)
        } else {
            Glide.with(context).`as`(Drawable::class.java)
                .load(bitmap)
                .a(f_2.z(n_2.c))
                .I(b_2.b(crossFade))
                .f(n_2.b)
                .into(imageView)
        }
    }
}
