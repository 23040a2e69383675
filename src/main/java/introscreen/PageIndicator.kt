package introscreen

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A row of dots, one per slide, the current slide's dot filled.
 */
class PageIndicator(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
    }

    fun showPage(position: Int, count: Int) {
        text = (0 until count).joinToString(" ") { if (it == position) "\u25CF" else "\u25CB" }
    }

    fun setPageIndicatorColor(color: Int) {
        setTextColor(color)
    }
}
