/*
 * Receives each tag that Html.fromHtml does not handle itself and only logs it, adding nothing to
 * the output.
 */
package com.pribevan.xsb_news_common.utils.htmlText

import android.text.Editable
import android.text.Html
import com.pribevan.utils.LogUtils
import org.xml.sax.XMLReader

class EasyTagHandler :Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
      LogUtils.log("------------->$opening-->$tag-->$output")
    }
}
