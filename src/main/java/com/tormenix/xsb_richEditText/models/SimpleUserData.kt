/*
 * Serializable user summary with avatar, nickname and follow flag.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

data class SimpleUserData(
    var headimgurl: String?,
    var nickname: String?,
    var tenantId: String?,
    var userId: String?,
    var link: String?,
    var isFocus: Int?// 是否关注
) : Serializable {
    /**
     * These counts are declared outside the constructor, so equals, hashCode, copy and toString
     * ignore them.
     */
    var fanCount: Int? = null
    var focusCount: Int? = null
}
