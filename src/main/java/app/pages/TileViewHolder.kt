/*
 * Holds one tile row's label, icon and text views and a back-reference to its adapter. The views
 * are looked up once per holder, so binding does not search the row again. The typeface comes from
 * a font resource and may be null.
 */
package app.pages

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.R

class TileViewHolder(val adapter: HomeTilesAdapter, val root: View) :
    RecyclerView.ViewHolder(root) {
        val labelView: TextView = root.findViewById(R.id.label_tv)
        val iconView: ImageView = root.findViewById(R.id.icon_iv)
        val textView: TextView = root.findViewById(R.id.text_tv)
        val typeface: Typeface? = root.context?.resources?.getFont(R.font.roboto_mono)
    }
