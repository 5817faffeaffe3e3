package com.tormenix.xsb_richEditText.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditText.ext.BindingReflex

/**
 * A Fragment of a ViewBinding (the subclass's type argument): inflated in onCreateView, then views,
 * observers and requests set up before onViewCreated returns.
 */
abstract class BaseUIFragment<VB : ViewBinding> : BaseFrameStatusFragment(), FrameView<VB> {

    lateinit var mBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        initObserve()
        initRequestData()
    }
}
