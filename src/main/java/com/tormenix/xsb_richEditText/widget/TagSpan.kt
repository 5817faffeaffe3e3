/*
 * A ReplacementSpan that draws its text as a rounded tag. getSize reserves the text width plus the
 * padding and margins. draw paints the background rectangle first, then the text inside it on the
 * line's baseline.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat

/**
 * A tag drawn in front of a title: its text on a rounded background. Sizes are in dp (textSize in
 * sp): padding left, top, right, bottom, margin left and right, the text size, the corner radius.
 */
class TagSpan(
    context: Context, bgColorRes: Int,
    private val paddingLeft: Float, private val paddingTop: Float, private val paddingRight: Float, private val paddingBottom: Float,
    private val marginLeft: Float, private val marginRight: Float, textSize: Float,
    textColorRes: Int, private val bold: Boolean, private val radius: Float
) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    private val bgColor = ResourcesCompat.getColor(context.resources, bgColorRes, null)
    private val textColor = ResourcesCompat.getColor(context.resources, textColorRes, null)
    private val textSizePx = textSize * context.resources.displayMetrics.scaledDensity

    /**
     * Works on a copy of the paint, so the size and bold settings never change the paint that the
     * text layout passes in.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply {
        textSize = textSizePx
        isFakeBoldText = bold
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = tagPaint(paint).measureText(text, start, end)
        // Example at density 2: text 30 px wide, padding 4 + 4 dp and margin 2 + 2 dp give 30 + 12
        // × 2 = 54 px.
        return (width + (paddingLeft + paddingRight + marginLeft + marginRight) * density).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end)
        val fm = p.fontMetrics
        val left = x + marginLeft * density
        // The rectangle runs from the tag paint's ascent to its descent around baseline y, widened
        // by the vertical padding, and starts after the left margin.
        val rect = RectF(left, y + fm.ascent - paddingTop * density, left + width + (paddingLeft + paddingRight) * density, y + fm.descent + paddingBottom * density)
        p.color = bgColor
        canvas.drawRoundRect(rect, radius * density, radius * density, p)
        p.color = textColor
        canvas.drawText(text ?: "", start, end, left + paddingLeft * density, y.toFloat(), p)
    }
}
