/*
 * Fallback page for unknown post types: it sets up no views and requests no data.
 */
package com.tormenix.xsb_richEditText.fragment

import com.tormenix.xsb_richEditTex.databinding.ForumFragmentEmptyDetailBinding

class ForumEmptyDetailFragment : BaseForumDetailFragment<ForumFragmentEmptyDetailBinding>() {
    override fun ForumFragmentEmptyDetailBinding.initView() {
    }

    override fun initRequestData() {
    }
}
