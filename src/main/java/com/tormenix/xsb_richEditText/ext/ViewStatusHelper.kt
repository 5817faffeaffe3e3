package com.tormenix.xsb_richEditText.ext

import android.os.Bundle

/**
 * Keeps a page's view state across re-creation; a page registers one through
 * BaseFrameStatusFragment.onRegisterStatusHelper.
 */
open class ViewStatusHelper {
    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onRestoreInstanceStatus(savedInstanceState: Bundle?) {}
}
