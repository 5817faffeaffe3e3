package com.tormenix.xsb_richEditText.models

/**
 * A tag a post is labelled with.
 */
class ForumTagData(
    var id: String? = null,
    var title: String? = null
)
