/*
 * Supplies drawables for the image tags of HTML rendered into a TextView. getDrawable sizes each
 * image from the width and height query parameters of its source and returns a placeholder-backed
 * MyHtmlDrawable at once. Only sources listed as emoji map values also start a coroutine in the
 * activity's lifecycleScope. That coroutine fetches the image with Glide, applies it to the same
 * drawable, and re-sets the TextView text so it is drawn again.
 */
package com.pribevan.xsb_news_common.utils.htmlText

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.EmojiUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news_common.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyImageGetter(val textView: TextView) : Html.ImageGetter {
    /**
     * Drawables and the loader reach the TextView through this reference, so get() can return null
     * and callers must allow for that.
     */
    private val container: WeakReference<TextView> = WeakReference<TextView>(textView)

    /**
     * Each call creates a new drawable with bounds w by h and the news_default_emoji_empty
     * placeholder, so the text lays out at the final size before any image arrives.
     */
    private fun getHtmlDrawable(w: Int, h: Int): MyHtmlDrawable {
        val defaultDrawable: Drawable? = ResourcesCompat.getDrawable(
            XSBCoreApplication.getInstance().resources,
            R.drawable.news_default_emoji_empty, null
        )
        val drawable = MyHtmlDrawable(container.get())
        drawable.setBounds(0, 0, w, h)
        drawable.applyPlaceHolder(defaultDrawable, w, h)
        return drawable
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun loadHttpDrawable(
        tv: TextView?,
        myHtmlDrawable: MyHtmlDrawable,
        uri: String,
        w: Int,
        h: Int
    ) {
        val context = tv?.context
        // Loading is started only when the TextView's context is an AppCompatActivity; otherwise
        // the drawable keeps its placeholder.
        if (context is AppCompatActivity) {
            context.lifecycleScope.launch {
                val tv = tv!!
                // Glide's submit().get() blocks until the load finishes, so it runs on the IO
                // dispatcher; any exception falls back to the placeholder resource.
                val cacheResult = withContext(Dispatchers.IO) {
                    try {
                        Glide.with(tv)
                            .asDrawable()
                            .load(uri)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).submit().get()
                    } catch (ex: Exception) {
                        ResourcesCompat.getDrawable(
                            XSBCoreApplication.getInstance().resources,
                            R.drawable.news_default_emoji_empty,
                            null
                        )
                    }
                }

                // After a destroyed check the loaded image is dropped and null is applied instead,
                // and start() is skipped.
                if (!EmojiUtils.destroyed(tv)) {
                    myHtmlDrawable.apply(cacheResult, w, h)
                    myHtmlDrawable.start()
                } else {
                    myHtmlDrawable.apply(null, w, h)
                }
                // Setting the same text again makes the TextView lay out and draw with the
                // drawable's new content.
                tv.setText(tv.text)
                tv.invalidate()

            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun getDrawable(source: String?): Drawable {
        val uri = Uri.parse(source)
        val context = XSBCoreApplication.getInstance()
        // A source such as "...?width=20&height=20" passes 20f through DensityUtil.dip2px; a
        // missing parameter is passed as 0f.
        val width = DensityUtil.dip2px(context, uri.getQueryParameter("width")?.toFloat() ?: 0f)
        val height = DensityUtil.dip2px(context, uri.getQueryParameter("height")?.toFloat() ?: 0f)


        // The source must be non-empty and equal to a value in the emoji map;
        // EmojiUtils.getRealPath(source) is then the address Glide loads.
        return if (EmojiUtils.getAllEmojiMaps()?.containsValue(source) == true && !source.isNullOrEmpty()) {
            getHtmlDrawable(width, height).apply {
                loadHttpDrawable(
                    container.get(),
                    this,
                    EmojiUtils.getRealPath(source),
                    width,
                    height
                )
            }
        } else {
            getHtmlDrawable(width, height)
        }
    }
}
