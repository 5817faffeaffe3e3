/*
 * Groups forum-post helpers in a companion object: starting the emoji and publish network tasks
 * through CreateTaskFactory, building a PublishForumRequest from editor state, showing the
 * save/discard bottom dialog, and gating actions on login. getPublishRequest carries the data
 * path: it copies the form fields into a new request, replaces the title with joined section
 * titles when the section container has non-empty ones, joins the tags into two comma lists, and
 * adds location. Its result can be handed to createPublishTask, whose outcome reaches the caller
 * only through the NetCallBack. isTestLogin is shared mutable state that checkLoginAndToLogin
 * reads first.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.amap.api.services.core.PoiItem
import com.core.network.api.ApiCall
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.PublishForumRequest
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.LogUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class RequestUtil {
    companion object {

        /**
         * While true, checkLoginAndToLogin reports the user as logged in without asking the
         * application.
         */
        var isTestLogin = false//测试时是否不登录
        const val EmojiJsonKey = "EmojiJsonKey"
        /**
         * 获取分段标记的title的符号
         */
        private val forumPiecewiseTitleOpr = "+";
        /**
         * 获取表情Json
         */
        fun getEmojiJson(): ApiCall {
            // Hands back the ApiCall built with an empty callback block, so the caller owns the
            // call and no response handling happens here.
            return CreateTaskFactory.createTask(NetApiInstance.netApi.forumEmoji()) {
            }
        }

        /**
         * 创建帖子
         */
        fun createPublishTask(
            netCallBack: NetCallBack,
            request: PublishForumRequest
        ) {
            // The factory's return value is dropped; the result reaches the caller only via
            // netCallBack, and the trailing 0 is passed through unchanged.
            CreateTaskFactory.createTask(
                netCallBack, NetApiInstance.netApi.publishForum(request),
                0
            )
        }

        /**
         * 获取编辑或修改的请求体
         *
         * @param ll_piecewise 如果不为null则要设置分段内容
         */
        fun getPublishRequest(
            forumId: String?,
            saveDraft: Boolean, selectedForumSubjectData: ForumSubjectData?,
            selectedTagList: List<ForumTagData>?, title: String?,
            content: String?, poiItem: PoiItem?, ll_piecewise: ViewGroup?,
            linkPicUrl: String?, forumType: Int
        ): PublishForumRequest {
            // Later steps can overwrite title, so the plain title survives only when no section
            // yields a non-empty title.
            val request = PublishForumRequest()
            request.id = forumId
            // Without a selected subject both ids become empty strings rather than null.
            request.categoryId = selectedForumSubjectData?.categoryId ?: ""
            request.subjectId = selectedForumSubjectData?.id ?: ""
            request.title = title
            request.content = content
            request.postType = forumType
            var childCount = 0
            // A null container counts as zero children, which skips the section step entirely.
            childCount =
                if (ll_piecewise?.getChildCount() != null) ll_piecewise.getChildCount() else 0
            if (childCount > 0) { //分段要加上分段标题
                val sb = StringBuilder()
                for (i in 0 until childCount) {
                    // Each child of ll_piecewise must contain an EditText with id ret_title. Blank
                    // titles are skipped so they add no separator, e.g. titles "A", "", "B" build
                    // "A+B+".
                    val et = ll_piecewise!!.getChildAt(i)
                        .findViewById<EditText>(R.id.ret_title)
                    val text = et.text.toString() //拿到每段标题的文字
                    if (!TextUtils.isEmpty(text)) {
                        sb.append(text)
                        sb.append(forumPiecewiseTitleOpr) //用加号拼接
                    }
                }
                // Dropping the last plus turns "A+B+" into "A+B". If every title was blank, sb
                // stays empty and piecewiseContent and title keep their earlier values.
                if (sb.length > 0 && sb.endsWith(forumPiecewiseTitleOpr)) {  //去掉字符串末尾的加号
                    sb.deleteCharAt(sb.length - 1) //得到全部段落的标题
                    val finalStr = sb.toString()
                    request.piecewiseContent = finalStr //设置分段内容
                    request.title = finalStr //标题使用全部段落的标题
                }
            }
            if (selectedTagList != null && !selectedTagList.isEmpty()) { //标签
                val sbFor = StringBuilder()
                val labelSbFor = StringBuilder()
                // Titles and ids are appended in the same order, so position n in subjectLabel
                // matches position n in labelIds; tags (1,"x") and (2,"y") give "x,y" and "1,2".
                for (i in 0 until selectedTagList.size) {
                    sbFor.append(selectedTagList[i].title)
                    sbFor.append(",")
                    labelSbFor.append(selectedTagList[i].id)
                    labelSbFor.append(",")
                }
                // The list is non-empty, so each builder ends with a comma and deleting its last
                // char removes exactly that comma.
                request.subjectLabel = sbFor.deleteCharAt(sbFor.length - 1).toString()
                request.labelIds = labelSbFor.deleteCharAt(labelSbFor.length - 1).toString()
                LogUtils.log("---------------->" + request.subjectLabel + "--->" + request.labelIds)
            }
            // Saving a draft sends 100, publishing sends 0.
            request.auditStatus = if (saveDraft) 100 else 0
            // The place name is set whenever a POI is given, but the coordinates only when it has
            // a LatLonPoint, stored as the doubles' string form.
            if (poiItem != null) {
                request.location = poiItem.getTitle()
                val lp = poiItem.latLonPoint
                if (lp != null) {
                    request.lng = lp.longitude.toString()
                    request.lat = lp.latitude.toString()
                }
            }
            request.linkPic = linkPicUrl
            return request
        }

        /**
         * 创建发帖的保存/放弃对话框
         */
        fun createSaveDialog(
            activity: Activity,
            listener: View.OnClickListener
        ) {
            // Items are matched by string equality against these labels in the click handler.
            val tip = "保存到草稿箱"
            val tipR = "放弃发布"
            // Items show in the order tipR, then tip. Saving is handed to listener without
            // dismissing the dialog here, while discarding dismisses it and finishes the activity.
            XSBBottomDialog.createNewDialog(
                activity,
                { view, item, position, xsbBottomDialog ->
                    if (tip == item) {  //点击保存
                        listener.onClick(view)
                    } else if (tipR == item) { //直接返回
                        xsbBottomDialog.dismiss()
                        activity.finish()
                    }
                },
                tipR, tip
            ).show()
        }

        /**
         * 判断是否登录，未登录就去登录，在意是Activity还是Fragment
         *
         * @param act         传入的Activity或者Fragment
         * @param requestCode 要跳转的页面请求码
         * @return 是否未登录
         */
        fun checkLoginAndToLogin(act: Any?, requestCode: Int): Boolean {
            // The return value means "not logged in", so false lets the caller proceed.
            if (isTestLogin) return false //测试时直接返回已登录过了
            val isLogin = XSBCoreApplication.getInstance().isLogin
            if (!isLogin) {
                // Fragment is checked before Activity. For any other type of act, nothing is
                // opened, but the method still returns true when logged out.
                if (act is Fragment) {
                    JumpUtils.activityJump(
                        act,
                        R.string.loginregister_login_path,
                        requestCode
                    )
                } else if (act is Activity) {
                    JumpUtils.activityJump(
                        act,
                        R.string.loginregister_login_path,
                        requestCode
                    )
                }
            }
            return !isLogin
        }
    }
}
