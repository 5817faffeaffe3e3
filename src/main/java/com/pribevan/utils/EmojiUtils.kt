package com.pribevan.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.core.network.BaseTask
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.utils.htmlText.EasyTagHandler
import com.pribevan.xsb_news_common.utils.htmlText.MyHtmlDrawable
import com.pribevan.xsb_news_common.utils.htmlText.MyImageGetter
import java.util.WeakHashMap
import retrofit2.http.POST

/**
 * Emoji in comments. The server lists the emoji as JSON ([{name, url}]); the list is kept in the
 * preferences and as a name -> url map. In an input an emoji is its name covered by an image span
 * whose source is its url; as HTML it is <img src="url">, and url carries the display size in dp
 * (width, height parameters) after the image's path on the server.
 */
class EmojiUtils {

    /** The server's emoji list. */
    interface EmojiApi {
        @POST("emoji/list")
        fun emojis(): BaseTask<RT<JsonElement>>
    }

    companion object {
        private const val EmojiJsonKey = "EmojiJsonKey"
        private const val COLUMNS = 7
        private var emojiMaps: LinkedHashMap<String, String>? = null
        /** The texts set before the emoji list was known, shown again once it arrives. */
        private val waiting = WeakHashMap<TextView, Pair<String, Html.TagHandler?>>()

        fun showKeyboard(et: EditText) {
            et.requestFocus()
            val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }

        /** The cached emoji JSON, or "" when there is none yet. */
        fun hasEmoji(context: Context): String? {
            val json = context.getSharedPreferences("emoji", Context.MODE_PRIVATE).getString(EmojiJsonKey, "")
            if (emojiMaps == null && !json.isNullOrEmpty()) {
                emojiMaps = parse(json)
            }
            return json
        }

        /** Fetches the emoji JSON, keeps it, and hands it to cb unless the activity is gone by then. */
        fun getNetJson(activity: Activity?, cb: (String) -> Unit) {
            val app = XSBCoreApplication.getInstance()
            CreateTaskFactory.createTask(object : Any() {
                @MvpNetResult
                fun success(data: JsonElement?) {
                    val json = data?.toString() ?: return
                    app.getSharedPreferences("emoji", Context.MODE_PRIVATE).edit().putString(EmojiJsonKey, json).apply()
                    emojiMaps = parse(json)
                    deliver(json)
                }

                /** A failed fetch hands on "": no panel, and a later call asks again. */
                @MvpNetResult(isSuccess = false)
                fun fail(msg: String?, code: Int) {
                    LogUtils.log("emoji list: $msg")
                    deliver("")
                }

                private fun deliver(json: String) {
                    if (activity == null || !(activity.isFinishing || activity.isDestroyed)) {
                        cb(json)
                    }
                }
            }, app.createApi(EmojiApi::class.java).emojis(), 0)
        }

        private fun parse(json: String): LinkedHashMap<String, String> {
            val map = LinkedHashMap<String, String>()
            try {
                for (e in JsonParser.parseString(json).asJsonArray) {
                    val o = e.asJsonObject
                    map[o.get("name").asString] = o.get("url").asString
                }
            } catch (e: RuntimeException) {
                LogUtils.log("emoji json: ${e.message}")
            }
            return map
        }

        /**
         * A grid of the emoji and a delete key; onClick gets (name, url, view, index in the list,
         * adapter position), onDelete the delete key. Null when the JSON lists no emoji.
         */
        fun initEmojiPanel(
            context: Context,
            json: String,
            onClick: (name: String, value: String, view: View?, index: Int, position: Int) -> Unit,
            onDelete: (View) -> Unit
        ): View? {
            val emojis = parse(json).entries.toList()
            if (emojis.isEmpty()) {
                return null
            }
            emojiMaps = emojiMaps ?: parse(json)
            val size = DensityUtil.dip2px(context, 44f)
            val panel = RecyclerView(context)
            panel.layoutManager = GridLayoutManager(context, COLUMNS)
            panel.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = emojis.size + 1

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val image = ImageView(parent.context)
                    image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val image = holder.itemView as ImageView
                    if (position == emojis.size) {
                        image.setImageResource(android.R.drawable.ic_input_delete)
                        image.setOnClickListener { onDelete(it) }
                    } else {
                        val emoji = emojis[position]
                        Glide.with(image).load(getRealPath(emoji.value)).into(image)
                        image.contentDescription = emoji.key
                        image.setOnClickListener { onClick(emoji.key, emoji.value, it, position, holder.adapterPosition) }
                    }
                }
            }
            return panel
        }

        /** Puts the emoji at the cursor: its name under an image span of its picture. */
        fun insertEmojiIntoEdittext(et: EditText, name: String, value: String, position: Int) {
            val uri = Uri.parse(value)
            val w = DensityUtil.dip2px(et.context, uri.getQueryParameter("width")?.toFloat() ?: 20f)
            val h = DensityUtil.dip2px(et.context, uri.getQueryParameter("height")?.toFloat() ?: 20f)
            val drawable = MyHtmlDrawable(et)
            drawable.setBounds(0, 0, w, h)
            Glide.with(et).load(getRealPath(value)).into(object : CustomTarget<Drawable>(w, h) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    drawable.apply(resource, w, h)
                    drawable.start()
                    et.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            val text = et.editableText
            val start = Math.max(et.selectionStart, 0)
            text.replace(start, Math.max(et.selectionEnd, start), name)
            text.setSpan(ImageSpan(drawable, value), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Deletes before the cursor: a whole emoji, else one character. */
        fun delEmoji(et: EditText) {
            val text = et.editableText
            val end = et.selectionStart
            if (end <= 0) {
                return
            }
            val span = text.getSpans(end - 1, end, ImageSpan::class.java).firstOrNull { text.getSpanEnd(it) == end }
            val start = if (span != null) text.getSpanStart(span) else Character.offsetByCodePoints(text, end, -1)
            span?.let { text.removeSpan(it) }
            text.delete(start, end)
        }

        /**
         * The emoji button: shows the panel in the container instead of the keyboard, or, when the
         * panel shows, takes it away and opens the keyboard. onToggle hears whether the panel shows.
         */
        fun onOpenEmojiImageView(
            imageView: ImageView,
            et: EditText,
            panel: View,
            container: ViewGroup,
            onToggle: ((Boolean) -> Unit)?
        ) {
            imageView.setOnClickListener {
                val show = panel.parent == null
                if (show) {
                    val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(et.windowToken, 0)
                    container.removeAllViews()
                    container.addView(panel)
                } else {
                    container.removeView(panel)
                    showKeyboard(et)
                }
                imageView.isSelected = show
                onToggle?.invoke(show)
            }
        }

        /** The input as HTML: text with &, <, > escaped and line breaks as <br>, emoji as <img src>. */
        fun getHtml(editable: Editable): String {
            val out = StringBuilder()
            var i = 0
            while (i < editable.length) {
                val span = editable.getSpans(i, i + 1, ImageSpan::class.java).firstOrNull { editable.getSpanStart(it) == i }
                if (span?.source != null) {
                    out.append("<img src=\"").append(span.source).append("\">")
                    i = Math.max(editable.getSpanEnd(span), i + 1)
                    continue
                }
                when (val c = editable[i]) {
                    '&' -> out.append("&amp;")
                    '<' -> out.append("&lt;")
                    '>' -> out.append("&gt;")
                    '\n' -> out.append("<br>")
                    else -> out.append(c)
                }
                i++
            }
            return out.toString()
        }

        /** Whether the view is gone or its Activity is finishing or destroyed. */
        fun destroyed(view: View?): Boolean {
            if (view == null) {
                return true
            }
            var context = view.context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }
            return context is Activity && (context.isFinishing || context.isDestroyed)
        }

        /** Emoji name -> url (the <img src> form); null until the list is known. */
        fun getAllEmojiMaps(): Map<String, String>? = emojiMaps

        /** The address of an emoji's image: its url without the size parameters, on the server. */
        fun getRealPath(src: String): String {
            val path = src.substringBefore('?')
            return if (Uri.parse(path).scheme != null) path else XSBCoreApplication.getInstance().baseUrl + path.trimStart('/')
        }

        /**
         * Shows comment HTML with its emoji images; tags it does not know go to tagHandler (default:
         * logged). Before the emoji list is known it is fetched once, and the waiting texts are shown
         * again when it comes.
         */
        fun setText(tv: TextView, html: String, tagHandler: Html.TagHandler?) {
            if (emojiMaps == null && hasEmoji(tv.context).isNullOrEmpty()) {
                if (waiting.isEmpty()) {
                    getNetJson(null) {
                        val shown = waiting.entries.toList()
                        waiting.clear()
                        if (it.isNotEmpty()) {
                            shown.forEach { (view, text) -> setText(view, text.first, text.second) }
                        }
                    }
                }
                waiting[tv] = Pair(html, tagHandler)
            } else {
                waiting.remove(tv)
            }
            val imageGetter = MyImageGetter(tv)
            val handler = tagHandler ?: EasyTagHandler()
            tv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, handler)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html, imageGetter, handler)
            }
        }
    }
}
