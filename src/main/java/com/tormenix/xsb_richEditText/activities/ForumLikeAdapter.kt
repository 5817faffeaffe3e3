/*
 * Binds one liked-by user row: a circle-cropped avatar loaded by Glide, the nickname, and a line
 * with the follow count and fan count.
 */
package com.tormenix.xsb_richEditText.activities

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter

class ForumLikeAdapter(private val activity: ForumLikeListActivity, layoutResID: Int) : BaseRecyclerAdapter<SimpleUserData, BaseRecycleViewHolder>(layoutResID) {
    override fun setViewData(holder: BaseRecycleViewHolder?, data: SimpleUserData?, position: Int) {
        val image = holder?.itemView?.findViewById<ImageView>(R.id.header)
        val tvName = holder?.itemView?.findViewById<TextView>(R.id.tv_name)
        val tvUserFans = holder?.itemView?.findViewById<TextView>(R.id.tv_user_fans)
        // Glide is bound to the activity's lifecycle; the row layout must contain an ImageView
        // with id header, or the non-null assertion throws.
        Glide.with(activity)
                .load(data?.headimgurl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(image!!)
        tvName?.text = data?.nickname
        // Missing counts show as 0; for example, a null focusCount and a fanCount of 12 give "关注 0
        // 12 ".
        tvUserFans?.text = "关注 ${data?.focusCount ?: 0}  ${data?.fanCount ?: 0} "
    }

}
