package com.tormenix.xsb_richEditText.base

import androidx.viewbinding.ViewBinding

/**
 * The set-up order of a ViewBinding page: views, then observers, then requests.
 */
interface FrameView<VB : ViewBinding> {
    fun VB.initView()

    fun initObserve() {}

    fun initRequestData() {}
}
