/*
 * A Fragment base that gets an optional ViewStatusHelper from subclasses in onViewCreated, hands
 * it the restored state there, and later hands it the outgoing Bundle.
 */
package com.tormenix.xsb_richEditText.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormenix.xsb_richEditText.ext.ViewStatusHelper

/**
 * @Description 实现一个多状态管理的Fragment
 */
open class BaseFrameStatusFragment : Fragment() {
    private var mBaseStatusHelper: ViewStatusHelper? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // The helper is null before onViewCreated, so state saved at that point is skipped.
        mBaseStatusHelper?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBaseStatusHelper = onRegisterStatusHelper()
        mBaseStatusHelper?.onRestoreInstanceStatus(savedInstanceState)
    }

    /**
     * 请手动注册状态辅助工具
     */
    protected open fun onRegisterStatusHelper(): ViewStatusHelper? {
        return null
    }

}
