package introscreen

import android.graphics.Color
import parallax.ParallaxFragment

/**
 * One slide of an intro: its background colour and the colour of the intro's buttons while it is
 * shown, taken from the arguments "background_color" and "buttons_color" (white and black when
 * not given).
 */
open class SlideFragment : ParallaxFragment() {
    open val backgroundColor: Int
        get() = arguments?.getInt("background_color", Color.WHITE) ?: Color.WHITE

    open val buttonsColor: Int
        get() = arguments?.getInt("buttons_color", Color.BLACK) ?: Color.BLACK
}
