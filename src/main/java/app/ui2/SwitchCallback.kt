/*
 * Returns a value picked by WhichOne from the HomePageFragment: for 0, a ratio from the general
 * settings; for any other value, it queues a relayout of the recycler view and returns Unit.
 */
package app.ui2

class SwitchCallback(
    private val track: HomePageFragment,
    private val WhichOne: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (WhichOne) {
            0 -> {
                val generalSettings = track.config?.generalSettings
                val goldensOnTheStickers = generalSettings?.thresholdLogoOnScreenRatio
                    ?: 22
                // A threshold of 22 gives 0.22; a missing config or setting falls back to 22.
                goldensOnTheStickers.toFloat() / 100
            }

            else -> {
                track.recyclerView?.post {
                    track.recyclerView?.layout(
                        track.recyclerView?.left ?: 0,
                        track.recyclerView?.top ?: 0,
                        track.recyclerView?.right ?: 0,
                        track.recyclerView?.bottom ?: 0,
                    )
                }
                Unit
            }

        }
    } // invoke()
} // SwitchCallback
