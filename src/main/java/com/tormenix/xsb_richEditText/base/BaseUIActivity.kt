/*
 * Gives activities a shared setup. The VB view binding is built lazily by reflection and can be
 * placed under a common toolbar. After that, initView, initObserve and initRequestData run in that
 * order. onCreate starts this through proceedCreate unless onInterceptCreate returns true. Toolbar
 * clicks go to overridable hooks, and receivers added through registerExternalReceiver are
 * unregistered in onDestroy.
 */
package com.tormenix.xsb_richEditText.base

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.ext.BindingReflex
import com.pribevan.mvp.utils.StatusBarUtils

/**
 * 1、绑定ViewBinding并获得实例　<br></br>
 * 2、统一初始化相关绑定方法 <br></br>
 * 3、初始化共有的toolbar和状态
 */
abstract class BaseUIActivity<VB : ViewBinding> : BaseFrameStatusActivity(), FrameView<VB> {

    /**
     * Set only as a side effect of the first mBinding access, and only when the binding root is a
     * ViewGroup; otherwise it stays null.
     */
    protected var parentViewGroup: ViewGroup? = null

    /**
     * The lazy value is not synchronized, so the first access must not race across threads.
     */
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        BindingReflex.reflexViewBinding(javaClass, layoutInflater).apply {
            if (root is ViewGroup) {
                parentViewGroup = root as ViewGroup
            }
        }
    }

    /**
     * Returning true makes proceedCreate clear needToolBar, so the binding root is installed
     * without the toolbar.
     */
    open fun isFullScreen():Boolean {
        return false
    }

    /**
     * 是否需要自定义顶部导航栏
     * 需要 则动态处理
     */
    protected var needToolBar = true

    protected var leftIcon: View?=null
    protected var rightIcon: View?=null


    protected var titleText: TextView? = null

    /*标题右面的声音按钮*/
    var rightVoiceIcon: ImageView? = null
        protected set

    /**
     * Created on the first registration; every receiver added here is unregistered in onDestroy.
     */
    protected var receiverList:MutableList<BroadcastReceiver>?=null

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, no layout, toolbar or init hooks run unless the subclass calls
        // proceedCreate itself.
        if (!onInterceptCreate()) { //标记是子类自己处理初始化的
            proceedCreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterExternalReceiver()
    }

    /**
     * 继承重写此方法可以手动恢复上述 默认流程
     * 等于true 标记是子类自己初始化
     */
    protected open fun onInterceptCreate(): Boolean = false

    open fun proceedCreate() {
        setStatusBar()
        if(isFullScreen()) {
            needToolBar = false
        }
        if (needToolBar) { //需要自定义导航栏
            // The toolbar sits above the binding root in a vertical layout; the root's
            // MATCH_PARENT height fills the space left under the WRAP_CONTENT toolbar.
            val rootLinearLayout = LinearLayout(this)
            rootLinearLayout.orientation = LinearLayout.VERTICAL
            rootLinearLayout.setBackgroundColor(Color.WHITE) //默认toolbar白色
            val toolView =
                LayoutInflater.from(this@BaseUIActivity).inflate(R.layout.layout_toobar, null) //默认toolbar　直接获取
            rootLinearLayout.addView(
                toolView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // First use of mBinding on this path, which also sets parentViewGroup.
            rootLinearLayout.addView(
                mBinding.root,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            // These casts expect layout_toobar to contain these ids with these view types; if one
            // is missing or of another type, the cast throws.
            titleText = toolView.findViewById<View>(R.id.tv_title) as TextView
            // Starts with the activity's current title; setTitle changes it later.
            titleText?.text = title
            leftIcon = toolView.findViewById<View>(R.id.iv_back) as ImageView //toolBar 左边Icon
            rightIcon = toolView.findViewById<View>(R.id.iv_more) as ImageView //toolbar 右边Icon
            rightVoiceIcon = toolView.findViewById<View>(R.id.ivTitleVoice) as ImageView //toolbar 右边声音Icon
            leftIcon?.setOnClickListener { onToolbarLeftClick() }
            rightIcon?.setOnClickListener { onToolbarRightClick() }
            rightVoiceIcon?.setOnClickListener { onToolbarVoiceClick() }
            setContentView(rootLinearLayout)
        } else { //不需要自定义导航栏 直接添root
            setContentView(mBinding.root)
        }
        setStatusBarTextColor() //自定义statusBar的文字颜色
        // findViewById searches the installed content, so this must follow setContentView.
        StatusBarUtils.setStatusBarHeight(findViewById(R.id.view_status_bar))
        // The binding is attached by now, so initView, initObserve and initRequestData can all
        // reach its views.
        mBinding.initView() //初始化view
        initObserve() //初始化LiveData订阅
        initRequestData() //初始化网络请求
    }

    /**
     * 设置状态栏 默认无操作
     */
    open fun setStatusBar() {}

    /**
     * 注册外部广播至内部生命周期
     */
    open fun registerExternalReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        val intentFilter = IntentFilter()
        // All actions go into one filter, so the receiver is called for any of them.
        for (action in actions) {
            intentFilter.addAction(action)
        }
        if (receiverList==null){
            receiverList = mutableListOf()
        }
        receiverList?.add(receiver)
        // Local broadcasts are delivered only inside this app's process.
        LocalBroadcastManager.getInstance(this@BaseUIActivity)
            .registerReceiver(receiver, intentFilter)
    }

    fun setTitle(title:String?) {
        // A null title leaves the text as it is; without the toolbar, titleText is null and
        // nothing changes.
        if (title!=null)
            titleText?.text = title
    }

    /**
     * 反注册外部广播至内部生命周期
     */
    open fun unregisterExternalReceiver() {
        // Called from onDestroy; if nothing was registered the list is null and this does nothing.
        receiverList?.forEach {
            LocalBroadcastManager.getInstance(this@BaseUIActivity).unregisterReceiver(it)
        }
    }

    /**
     * 动态处理左边导航返回按钮
     */
    open fun onToolbarLeftClick() {
        // The toolbar back icon behaves like the system back action unless this is overridden.
        onBackPressed()
    }

    /**
     * 动态扩展右边导航icon
     */
    open fun onToolbarRightClick() {}

    /*Toolbar 右边声音Icon*/
    open fun onToolbarVoiceClick() {}


}
