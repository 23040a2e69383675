package parallax

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page whose views lag behind the page while it scrolls: each child of the page's root moves
 * against the scroll by half the offset of its width, so the content drifts more slowly than the
 * page itself.
 */
open class ParallaxFragment : Fragment(), Parallaxable {
    override fun setOffset(offset: Float) {
        val root = view as? ViewGroup ?: return
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            child.translationX = -offset * child.width * 0.5f
        }
    }
}
