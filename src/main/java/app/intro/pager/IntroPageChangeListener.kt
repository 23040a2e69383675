/*
 * Responds to pager scroll events in one of two modes fixed at construction. In event mode the
 * target is an IntroPagerAdapter, and each scroll passes parallax offsets to the current slide
 * fragment and the one after it. In normal mode the target is an IntroFragment, and each scroll
 * blends the background and button colors of two adjacent slides by the scroll offset. The blended
 * colors go to the overscroll view, the texts, the system bars, the page indicator and the
 * buttons. The target is typed Any? and is cast on every call, so it must match the mode or the
 * cast throws.
 */
package app.intro.pager

import androidx.core.view.ViewCompat

import android.content.res.ColorStateList
import android.graphics.Color

import introadapter.IntroPagerAdapter
import introscreen.IntroFragment
import introscreen.SlideFragment

import listeners.PageScrollListener

import parallax.ParallaxFragment
import parallax.Parallaxable

/**
 * The constructor is private, so the only pairings of mode and target are the two made by the
 * secondary constructors.
 */
class IntroPageChangeListener private constructor(

    val mode: Int,
    var target: Any?,
) : PageScrollListener {

    companion object {
        const val MODE_EVENT = 0
        const val MODE_NORMAL = 1
    }

    /**
     * Event mode starts with a null target, so an adapter must be assigned to target before the
     * first scroll event reaches the cast.
     */
    constructor() : this(mode = MODE_EVENT, target = null)

    constructor(fragment: IntroFragment) : this(mode = MODE_NORMAL, target = fragment)

    /**
     * Casts target to IntroFragment, so it works only in normal mode. It tints whichever of the
     * two buttons the binding holds and does nothing when the binding is null.
     */
    fun applyButtonTint(tintList: ColorStateList) {
        val fragment = target as IntroFragment
        val items = listOfNotNull(
            fragment.binding?.primaryButton, fragment.binding?.secondaryButton
        )
        items.forEach { button ->
            ViewCompat.setBackgroundTintList(button, tintList)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        when (mode) {
            MODE_EVENT -> {
                with(target as IntroPagerAdapter) {
                    // A position equal to the fragment count lies past the last page, so there is
                    // nothing to offset.
                    val isLastPoint = position == mFragments.size

                    if (isLastPoint) return
                    val currentFragment = getFragment(position)
                    // This is true only when position + 1 is a valid index. For example, with 3
                    // fragments, position 2 has no next page.
                    val hasNextPage =
                        position < mFragments.size - 1
                    val nextFragment: Parallaxable? =
                        if (hasNextPage) getFragment(position.plus(1)) as SlideFragment? else null
                    // The current page gets the raw offset, from 0 toward 1, as it slides out.
                    if (currentFragment != null && currentFragment is ParallaxFragment) {
                        currentFragment.setOffset(
                            positionOffset
                        )
                    }

                    // The next page is shifted by one page width. At offset 0.25 the current page
                    // gets 0.25 and the next page gets -0.75. It is only updated when the current
                    // fragment is a ParallaxFragment.
                    if (nextFragment != null && currentFragment is ParallaxFragment) {
                        nextFragment.setOffset(
                            positionOffset.minus(
                                1f
                            )
                        )
                    }
                }
            }

            else -> {
                val fragment = target as IntroFragment
                // Without an adapter, lastIndex is 0, so position 0 skips blending and goes to the
                // else branch.
                val lastIndex = fragment.adapter?.let { it.mFragments.size - 1 } ?: 0
                // Blending needs a following slide, so it only runs while position is before the
                // last index.
                if (position < lastIndex) {
                    val evaluator = fragment.argbEvaluator
                    val nextPosition = position + 1
                    // Interpolates from this slide's background color at offset 0 toward the next
                    // slide's color as the offset nears 1. The result is cast to Int as an ARGB
                    // color.
                    val backgroundColor = evaluator.evaluate(
                        positionOffset,
                        fragment.slideAt(position)?.backgroundColor,
                        fragment.slideAt(nextPosition)?.backgroundColor
                    ) as Int

                    fragment.binding?.viewPager?.overScrollView?.setBackgroundColor(
                        backgroundColor
                    )
                    fragment.binding?.contrastText?.let { textView ->
                        // Black text on light backgrounds, white text on dark ones
                        val color = Color.valueOf(backgroundColor)
                        // The components from Color.valueOf are floats in 0..1, so this weighted
                        // sum also falls in 0..1. Pure yellow (1, 1, 0) gives 0.886, which selects
                        // black text.
                        val luminance =
                            (color.red() * 299 + color.green() * 587 + color.blue() * 114) / 1000
                        textView.setTextColor(
                            if (luminance > 0.5) Color.rgb(0, 0, 0) else Color.rgb(255, 255, 255)
                        )
                    }
                    fragment.binding?.accentText?.setTextColor(
                        backgroundColor
                    )

                    // The button colors are blended separately from the background, and the result
                    // drives the page indicator and the button tints.
                    val centerColor = evaluator.evaluate(
                        positionOffset,
                        fragment.slideAt(position)?.buttonsColor,
                        fragment.slideAt(nextPosition)?.buttonsColor
                    ) as Int
                    // The status bar and navigation bar follow the blended background. This is
                    // skipped if the fragment is not attached to an activity.
                    fragment.activity?.window?.statusBarColor =
                        backgroundColor
                    fragment.activity?.window?.navigationBarColor =
                        backgroundColor
                    fragment.binding?.pageIndicator?.setPageIndicatorColor(
                        centerColor
                    )
                    val color = ColorStateList.valueOf(
                        centerColor
                    )
                    applyButtonTint(
                        color
                    )
                } else {
                    // On the last page nothing changes unless the adapter holds exactly one slide.
                    // In that case its colors are applied directly, with no blending. The system
                    // bars, contrast text and page indicator are left untouched here.
                    val adapter = fragment.adapter
                    if (adapter != null && adapter.mFragments.size == 1) {
                        val slide = fragment.adapter?.getFragment(position) as? SlideFragment
                        if (slide != null) {
                            fragment.binding?.viewPager?.overScrollView?.setBackgroundColor(
                                slide.backgroundColor
                            )
                            fragment.binding?.accentText?.setTextColor(
                                slide.backgroundColor
                            )
                            applyButtonTint(
                                ColorStateList.valueOf(
                                    slide.buttonsColor
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
