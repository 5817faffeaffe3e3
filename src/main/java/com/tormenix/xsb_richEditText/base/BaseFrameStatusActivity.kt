package com.tormenix.xsb_richEditText.base

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pribevan.mvp.view.IBaseView

/**
 * The page states of an Activity: loading, done, error. A page shows its own loading view (the
 * forum detail's LoadingView), so these hooks draw nothing here.
 */
open class BaseFrameStatusActivity : AppCompatActivity(), IBaseView {

    /** Dark status-bar text over the white toolbar. */
    open fun setStatusBarTextColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun showProgressDialog(msg: String?) {
    }

    override fun disMissProgress() {
    }

    override fun disMissProgressError(errorMsg: String?, netRequestCode: Int) {
    }
}
