/*
 * Shows one user who liked a post as a round avatar in a RecyclerView list. The row layout's root
 * is cast straight to the ImageView that the holder keeps, so that layout must have an ImageView
 * as its root.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.base.multitype.ViewHolderInflater
import com.tormenix.xsb_richEditText.models.SimpleUserData

/**
 * One liker's avatar in the post's likes row.
 */
class ForumDetailLikeHolder : ViewHolderInflater<SimpleUserData, ForumDetailLikeHolder.LikeViewHolder>() {

    class LikeViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LikeViewHolder =
        LikeViewHolder(inflater.inflate(R.layout.forum_detail_like_item, parent, false) as ImageView)

    override fun onBindViewHolder(holder: LikeViewHolder, item: SimpleUserData) {
        /**
         * The nickname becomes the image's content description, which gives screen readers a label
         * for a row that has no text.
         */
        holder.image.contentDescription = item.nickname
        /**
         * Glide shows the default avatar until headimgurl loads and crops the result to a circle.
         * Loading into the same view on a rebind replaces the request made for the item shown
         * before.
         */
        Glide.with(holder.image).load(item.headimgurl).placeholder(R.drawable.forum_avatar_default)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.image)
    }
}
