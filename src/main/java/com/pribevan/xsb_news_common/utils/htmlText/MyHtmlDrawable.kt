/*
 * Wraps the image of an HTML image span so the span can exist before the image loads. It draws the
 * loaded drawable once one is set, and the placeholder until then. For GIFs, start loops the
 * animation and turns frame callbacks into invalidations of the host TextView. Once that view
 * counts as destroyed, the callbacks stop the GIF and detach it.
 */
package com.pribevan.xsb_news_common.utils.htmlText

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.pribevan.utils.EmojiUtils

class MyHtmlDrawable(val textView: TextView?) : Drawable() {

    /**
     * Bounds are set on the inner drawable only; this wrapper's own bounds are left unchanged.
     */
    fun apply(drawable: Drawable?, width: Int, height: Int) {
        drawable?.setBounds(0, 0, width, height)
        realDrawable = drawable
    }
    fun applyPlaceHolder(drawable: Drawable?, width: Int, height: Int) {
        drawable?.setBounds(0, 0, width, height)
        placeHolder = drawable
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    /**
     * The loaded image wins over the placeholder; when neither is set, draw and the alpha and
     * filter setters do nothing.
     */
    val drawable: Drawable?
        get() = realDrawable ?: placeHolder

    override fun getOpacity(): Int {
        return drawable?.opacity ?: PixelFormat.UNKNOWN
    }

    val isRunning: Boolean
        get() {
            val drawable = realDrawable
            // False before loading and for any image that is not a GIF.
            return drawable is GifDrawable && drawable.isRunning
        }

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    fun start() {
        // Ends any earlier run first, so repeated start calls do not leave two callbacks attached.
        stop()
        val drawable = realDrawable
        if (drawable is GifDrawable) {
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER)
            drawable.start()
            // Also stored in a field because a Drawable holds its callback only weakly; without
            // the field it could be collected and the frames would stop.
            gifCallback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    if (!EmojiUtils.destroyed(textView)) {
                        textView?.invalidate()
                    } else {
                        if (who is GifDrawable) {
                            who.stop()
                            who.callback = null
                        }
                        stop()
                    }
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                    if (!EmojiUtils.destroyed(textView)) {
                        textView?.invalidate()
                    } else {
                        stop()
                    }
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    if (!EmojiUtils.destroyed(textView)) {
                        textView?.invalidate()
                    } else {
                        stop()
                    }
                }
            }
            drawable.callback = gifCallback
        }
    }

    fun stop() {
        val drawable = realDrawable
        if (drawable is GifDrawable) {
            drawable.callback = null
            drawable.stop()
        }
    }

    /**
     * Set by apply; placeHolder is set by applyPlaceHolder.
     */
    var realDrawable: Drawable? = null
    var gifCallback: Callback? = null
    var placeHolder:Drawable? =null

}
