/*
 * Shows a bottom sheet of actions for a comment or reply: reply, copy, delete and cancel.
 * showDialog puts the copy and delete flags into the fragment arguments, hands the listener to the
 * new instance and shows it. onAttach reads the flags back, and onCreateView hides the items that
 * are switched off and wires each remaining click to the listener before dismissing. onStart then
 * makes the window transparent, full width and pinned to the bottom. The flags survive recreation
 * through the arguments, but the listener is held only in a field.
 */
package com.pribevan.xsb_news.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pribevan.xsb_news.R

/**
 * 评论、回复的操作确认对话框
 */
class NewsCommentOperateDialog : DialogFragment() {
    /**
     * Set only through showDialog. While it is null no item gets a click handler, not even cancel;
     * a dialog the system recreates (e.g. on rotation) has none, so it dismisses itself in onStart.
     */
    private var mOperateListener: OperateListener? = null
    /**
     * Both flags stay false when arguments are missing or lack the key, so delete and copy are
     * hidden by default.
     */
    private var showDelete = false
    private var showCopy = false

    private fun setOperateListener(operateListener: OperateListener?) {
        mOperateListener = operateListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so both flags are already set when visibility is
        // chosen below.
        arguments?.apply {
            showDelete = getBoolean(SHOW_DELETE)
        }
        arguments?.apply {
            showCopy = getBoolean(SHOW_COPY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature has to be requested before the dialog's content is set, so this is done
        // while the view is being built, not in onStart.
        dialog?.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        val view = layoutInflater.inflate(R.layout.news_fragment_comment_operate, container, false)
        val operateItemDelete = view.findViewById<TextView>(R.id.operate_item_delete)
        // Delete appears only when showDialog got isMine true.
        operateItemDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        val operateItemCopy = view.findViewById<TextView>(R.id.operate_item_copy)
        operateItemCopy.visibility = if (showCopy) View.VISIBLE else View.GONE
        mOperateListener?.let { listener ->
            view.findViewById<TextView>(R.id.operate_item_reply).setOnClickListener {
                listener.clickReply()
                dismiss()
            }
            operateItemCopy.setOnClickListener {
                listener.clickCopy()
                dismiss()
            }
            // Cancel is the only item that dismisses without calling the listener.
            view.findViewById<TextView>(R.id.operate_item_cancel).setOnClickListener { dismiss() }
            operateItemDelete.setOnClickListener {
                listener.clickDelete()
                dismiss()
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        if (mOperateListener == null) dismiss()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Bottom gravity with match-parent width stretches the sheet along the bottom
                // edge, and the transparent background replaces the default dialog frame.
                attributes = window?.attributes?.apply {
                    setGravity(Gravity.BOTTOM)
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }


    }

    companion object {
        private const val SHOW_DELETE = "operate_show_delete"
        private const val SHOW_COPY = "operate_show_copy"
        @JvmStatic
        fun showDialog(manager: FragmentManager, isMine: Boolean, showCopy: Boolean, operateListener: OperateListener) {
            val operateDialog = NewsCommentOperateDialog()
            val args = Bundle()
            args.putBoolean(SHOW_DELETE, isMine)
            args.putBoolean(SHOW_COPY, showCopy)
            operateDialog.arguments = args
            operateDialog.setOperateListener(operateListener)
            operateDialog.show(manager, "operate_dialog")
        }
    }

    /**
     * Each callback runs before the dialog dismisses itself.
     */
    interface OperateListener {
        fun clickReply()
        fun clickCopy()
        fun clickDelete()
    }
}
