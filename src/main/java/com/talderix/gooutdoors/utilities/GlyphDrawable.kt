/*
 * Draws one string centred in its bounds, taking its width from the text's advance and its height
 * from the font's line metrics. Callers set text or paint, then call refresh() to resize and
 * redraw; setting textColor redraws on its own.
 */
package com.talderix.gooutdoors.utilities

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import kotlin.math.ceil

/**
 * A drawable of one icon-font glyph (text), sized to the glyph. After changing text or the paint,
 * refresh() measures again.
 */
class GlyphDrawable(context: Context) : Drawable() {

    val resources: Resources = context.resources
    /**
     * Centre alignment makes the x passed to drawText the middle of the text.
     */
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    var text: String = ""
    var textColor: ColorStateList? = null
        set(value) {
            field = value
            value?.let { paint.color = it.getColorForState(state, it.defaultColor) }
            invalidateSelf()
        }
    private val bounds = Rect()

    fun refresh() {
        paint.getTextBounds(text, 0, text.length, bounds)
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = ceil(paint.measureText(text)).toInt()

    /**
     * Uses the font's ascent and descent, not the glyph's, so every glyph at one text size gets
     * the same height. For example, -28.2 and 7.4 give 35.6, rounded up to 36.
     */
    override fun getIntrinsicHeight(): Int = ceil(paint.fontMetrics.let { it.descent - it.ascent }).toInt()

    override fun draw(canvas: Canvas) {
        val area = getBounds()
        // With centre 18, ascent -28 and descent 7, the baseline is 28.5, so the text spans 0.5 to
        // 35.5.
        val baseline = area.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, area.exactCenterX(), baseline, paint)
    }

    override fun isStateful(): Boolean = textColor?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean {
        val colors = textColor ?: return false
        val color = colors.getColorForState(state, colors.defaultColor)
        // An unchanged colour returns false, so no redraw is requested.
        if (color == paint.color) return false
        paint.color = color
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
