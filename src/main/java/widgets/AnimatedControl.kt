package widgets

import android.view.View
import android.view.animation.Animation

/**
 * A button-like control: its view and the animation a click on it plays (none when null).
 */
open class AnimatedControl(val view: View, var clickAnimation: Animation? = null)
