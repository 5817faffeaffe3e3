/*
 * Wraps a ViewPager2 in a CardView that turns pages automatically and shows a title, a shade and
 * either dot or number page indicators. startLoop schedules a TimerTask on a java.util.Timer; each
 * tick moves to currentItem + 1 on the Activity UI thread while currentState is 0. stopLoop
 * cancels both the task and the timer and sets currentState to -1. Attaching to a window starts
 * the loop and detaching stops it. A touch down pauses it, and a touch up resumes it unless a
 * video is playing. onInterceptTouchEvent tracks raw touch coordinates and asks the parent not to
 * intercept drags along the pager's orientation.
 */
package com.pribevan.xsb_news_common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.databinding.NewsMyLoopBannerLayoutBinding
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * 自动轮播ViewPager
 */
class MyLoopBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {
    //banner 轮播定时器
    private var timer: Timer? = null

    /**
     * Overwritten in init from a resource: 1 inflates the point_line_point dot layout, 2 inflates
     * the long_line layout, and any other value inflates the line layout.
     */
    private var newTabHeaderPointStyle = 2

    //定时器计时器
    private var timerTask: TimerTask? = null

    //viewpager2
    val viewPager2: ViewPager2
        get() = mBinding.viewPager2

    //是否需要轮播
    var canLoop = false

    //是否开始轮播
    var isLooping = false

    //当前是否正在播放视频
    var isVideoPlay = false

    //最后位置X
    private var lastX = 0f

    //最后位置Y
    private var lastY = 0f

    /**
     * Told when the banner detaches from its window, after the loop has been stopped.
     */
    var myLoopBannerListener: MyLoopBannerListener? = null

    //开始位置X
    private var startX = 0f

    //开始位置Y
    private var startY = 0f

    //轮播间隔
    var loopTime = 3000

    /**
     * 0 开始
     * -1 销毁
     */
    var currentState = -1

    //是否显示轮播指示器
    var showIndex = true

    //去抖动的最小识别距离
    private var touchSlop = 0
    private lateinit var mBinding: NewsMyLoopBannerLayoutBinding
    /**
     * Read from a resource in init; true shows a "current/total" text instead of dots.
     */
    private var newsBannerShowNumberIndex = false

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.news_my_loop_banner_layout, this, false)
        addView(view)
        // Half the system touch slop, for example 16 px becomes 8 px, so smaller moves already
        // count as drags.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop shr 1
        // XML attributes, when present, replace the defaults of canLoop (false) and loopTime (3000
        // ms).
        initAttrs(attrs)
        mBinding = NewsMyLoopBannerLayoutBinding.bind(view)
        val resources = context.resources
        newTabHeaderPointStyle =
            resources.getInteger(R.integer.new_tab_header_point_style)
        newsBannerShowNumberIndex = resources.getBoolean(R.bool.news_banner_show_number_index)
        // ViewPager2's first child is its internal RecyclerView; keeping one cached item view and
        // a fixed size cuts work when pages change.
        if (mBinding.viewPager2.getChildAt(0) is RecyclerView) {
            val view = mBinding.viewPager2.getChildAt(0) as RecyclerView
            view.setItemViewCacheSize(1)
            view.setHasFixedSize(true)
        }
    }

    /**
     * A TimerTask cannot be scheduled twice, so any earlier task is cancelled and a fresh one is
     * built for every schedule call.
     */
    private fun getTask(): TimerTask {
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
        timerTask = object : TimerTask() {
            override fun run() {
                (context as? Activity)?.runOnUiThread {
                    // The state is checked again on the UI thread because stopLoop may have run
                    // after the tick was posted; a context that is not an Activity makes the tick
                    // do nothing.
                    if (currentState == 0) {
                        if (!canLoop) {
                            // Turning canLoop off while running ends the loop at the next tick.
                            stopLoop()
                        } else {
                            viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
                        }
                    }
                }
            }
        }
        return timerTask!!
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            // Read only when attrs is non-null; the TypedArray is recycled after both values are
            // taken.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyLoopBanner)
            this.canLoop = typedArray.getBoolean(R.styleable.MyLoopBanner_canLoop, false)
            this.loopTime = typedArray.getInteger(R.styleable.MyLoopBanner_loopTime, 3000)
            typedArray.recycle()
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so it is cleared here and startLoop creates a new
     * one.
     */
    private fun onDestroy() {
        currentState = -1
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }

    /**
     * 轮播状态变化
     */
    private fun onStart() {
        currentState = 0
    }

    fun bindData(
        currentItem: Int,
        count: Int,
        pageTitle: String?,
        t: String?,
        removeIndex: Boolean
    ) {
        initPageNum(currentItem, count, pageTitle, t, removeIndex)
    }

    /**
     * Pausing and resuming apply only when looping is allowed and swiping is enabled; the event
     * always continues to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (canLoop) {
            if (viewPager2.isUserInputEnabled) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        //按下停止轮播
                        stopLoop()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                        if (!isVideoPlay)
                            startLoop()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    fun initPageNum(
        index: Int,
        count: Int,
        pageTitle: String?,
        t: String?,
        removeIndex: Boolean
    ) {
        // The second argument is passed only when the title is non-empty.
        mBinding.tvBannerTitle.setText(
            pageTitle,
            if (pageTitle.isNullOrEmpty()) null else t
        )//设置标题
        // The shade shows only when there is a title and showIndex is true.
        NewsCommonUtils.setVisibility(
            mBinding.viewZhezhao,
            if (TextUtils.isEmpty(pageTitle) || !showIndex) View.GONE else View.VISIBLE
        )
        NewsCommonUtils.setVisibility(
            mBinding.tvBannerTitle,
            if (!showIndex) View.GONE else View.VISIBLE
        )
        // Indicators appear only for more than one page with showIndex on; otherwise the dots and
        // texts are cleared and both containers hidden.
        if (count > 1 && showIndex) {
            if (newsBannerShowNumberIndex) {
                //不显示小圆点
                NewsCommonUtils.setVisibility(mBinding.llPoint, View.GONE)
                //显示数字
                NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.VISIBLE)
                //初始化轮播索引
                val currentPage = index % count
                // The index is reduced modulo count: index 7 with count 3 gives page 1, shown as
                // "2/3".
                mBinding.tvBannerPageOne.text = (currentPage + 1).toString()
                mBinding.tvBannerPageTwo.text = "/$count"
            } else {
                //显示小圆点
                NewsCommonUtils.setVisibility(mBinding.llPoint, View.VISIBLE)
                //不显示数字
                NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.GONE)
                //初始化小圆点
                if (removeIndex) {
                    // With removeIndex the dots are rebuilt, one per page, and the current one is
                    // checked; a child that is not a RadioButton stays unchecked.
                    mBinding.llPoint.removeAllViews()
                    for (i in 0 until count) {
                        val pointView: View = when (newTabHeaderPointStyle) {
                            1 -> {
                                LayoutInflater.from(getContext()).inflate(
                                    R.layout.news_item_viewpager_item_point_line_point,
                                    mBinding.llPoint,
                                    false
                                )
                            }

                            2 -> {
                                LayoutInflater.from(getContext()).inflate(
                                    R.layout.news_item_viewpager_banner_item_point_long_line,
                                    mBinding.llPoint,
                                    false
                                )
                            }

                            else -> {
                                LayoutInflater.from(getContext()).inflate(
                                    R.layout.news_item_viewpager_banner_item_point_line,
                                    mBinding.llPoint,
                                    false
                                )
                            }
                        }
                        mBinding.llPoint.addView(pointView)
                    }
                    (mBinding.llPoint.getChildAt(index % count) as? RadioButton)?.isChecked = true
                } else {
                    val currentPage = index % count
                    // Without a rebuild only the existing child at the page is checked; a missing
                    // child gives null and nothing changes.
                    val rb = mBinding.llPoint.getChildAt(currentPage) as? RadioButton
                    rb?.isChecked = true
                }
            }

        } else {
            //初始化小圆点
            mBinding.llPoint.removeAllViews()

            //初始化索引
            mBinding.tvBannerPageOne.text = ""
            mBinding.tvBannerPageTwo.text = ""
            NewsCommonUtils.setVisibility(mBinding.llPoint, View.GONE)
            NewsCommonUtils.setVisibility(mBinding.llPageIndex, View.GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first page turn comes after one full loopTime.
        startLoop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.log("---------onDetachedFromWindow--------->")
        stopLoop()
        myLoopBannerListener?.onDetachedFromWindow(this)
    }


    /**
     * On ACTION_UP or ACTION_CANCEL it intercepts when the finger moved more than touchSlop on
     * either axis. With a slop of 8, a 10 px horizontal move counts as a drag, not a tap on a
     * child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                return (abs(lastX - startX) > touchSlop || abs(lastY - startY) > touchSlop)
            }
            // DOWN records both the start and last positions, which MOVE and UP then compare
            // against.
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                startX = lastX
                lastY = ev.rawY
                startY = lastY
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = ev.rawX
                lastY = ev.rawY
                //拦截viewpager2滑动 ====用于父上或者递归的viewpager2
                if (viewPager2.isUserInputEnabled) {
                    // X偏移
                    val xDiff = abs(lastX - startX)
                    // Y偏移
                    val yDiff = abs(lastY - startY)
                    // viewpager2的方向
                    val viewPager2Orientation = viewPager2.orientation
                    // 判断滑动方向，如果不是当前方向的滑动那么就让父上的滑动事件向上传递
                    val intercept: Boolean = if (viewPager2Orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // 1.用户X轴的滑动大于系统的最小识别距离
                        // 2.用户X轴滑动的值大于Y轴的滑动值
                        xDiff > touchSlop && xDiff > yDiff
                    } else {
                        // 1.用户Y轴的滑动大于系统的最小识别距离
                        // 2.用户Y轴滑动的值大于X轴的滑动值
                        yDiff > touchSlop && yDiff > xDiff
                    }
                    // True keeps the parent from stealing a drag along the pager's axis; false
                    // lets a cross-axis drag reach the parent.
                    parent.requestDisallowInterceptTouchEvent(intercept)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * When isOnlyShowViewPager is true, the shade, title and both indicator containers are hidden.
     * When it is false, both indicator containers are set VISIBLE, and the title and shade still
     * follow showIndex and pageTitle.
     */
    fun showOnlyViewPager(isOnlyShowViewPager: Boolean, pageTitle: String?) {
        NewsCommonUtils.setVisibility(
            mBinding.viewZhezhao,
            if (isOnlyShowViewPager || !showIndex || pageTitle.isNullOrEmpty())
                View.GONE
            else
                View.VISIBLE
        )
        NewsCommonUtils.setVisibility(
            mBinding.tvBannerTitle,
            if (isOnlyShowViewPager || !showIndex) View.GONE else View.VISIBLE
        )
        NewsCommonUtils.setVisibility(
            mBinding.llPoint,
            if (isOnlyShowViewPager) View.GONE else View.VISIBLE
        )
        NewsCommonUtils.setVisibility(
            mBinding.llPageIndex,
            if (isOnlyShowViewPager) View.GONE else View.VISIBLE
        )
    }

    /**
     * 开始轮播图切换
     */
    fun startLoop(nextTime: Long) {
        // isLooping blocks a second schedule while one is active. For example, with nextTime 3000
        // and loopTime 3000 the first turn comes after 3 s and then every 3 s; the timer is reused
        // or created.
        if (canLoop && !isLooping && loopTime > 0) {
            isLooping = true
            onStart()
            if (currentState == 0) {
                (timer ?: Timer().also { timer = it }).schedule(getTask(), nextTime, loopTime.toLong())
            }
        }
    }

    /**
     * 停止轮播图切换
     */
    fun stopLoop() {
        // isLooping is cleared before cancelling so a later startLoop can schedule again.
        isLooping = false
        onDestroy()
    }

    /**
     * 开始轮播图切换
     */
    fun startLoop() {
        // Uses loopTime as the first delay as well as the period.
        startLoop(loopTime.toLong())
    }
}
