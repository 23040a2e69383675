package app.layout

import androidx.recyclerview.widget.RecyclerView

/**
 * Layout params of a tile in a wrapping row layout: [fraction] is the share of the row's width
 * the tile takes (0.47f gives two tiles a row).
 */
class FractionLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height) {
    var fraction: Float = -1f
}
