/*
 * Holds shared constants for the forum and rich-text code: mode and style numbers compared against
 * intent extras, audit action keys, fixed strings and colors, and two mutable static counters.
 */
package com.tormenix.xsb_richEditText;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * 常量类
 */
public class Constants {
    /**
     * MODE values are compared against the usePostType and isPiecewise extras on the publish
     * screen, where 0 shows every entry.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MAX_ITEM_COUNT = 100;
    //帖子审核
    public static final String AUDIT_TYPE_RECOVER = "forum_audit_type_recover";//还原帖子
    public static final String AUDIT_TYPE_DELETE = "forum_audit_type_delete";//删除帖子
    public static final String AUDIT_TYPE_EDIT = "forum_audit_type_edit";//编辑帖子
    public static final String AUDIT_TYPE_FAIL = "forum_audit_type_fail";//审核失败
    public static final String AUDIT_TYPE_PASS = "forum_audit_type_pass";//审核通过
    public static final String AUDIT_TYPE_RECOMMEND = "forum_audit_type_recommend";//推荐帖子
    public static final String ASSET_BASE_URL = "file:///android_asset/";//资源根地址
    public static final String EMOJI_BASE_URL = "https://static.example/emoji/";//表情包根地址
    public static final String POST_NOT_EXIST_MESSAGE = "帖子不存在";//帖子不存在错位
    public static final String ID_KEY = "id";
    public static final String TENANT_ID_KEY = "tenantId";
    public static final int COLOR_VALUE_G = 0x48494E;
    public static final int DIVIDER_COLOR = 0xFFCCCCCC;
    public static final String ZERO_WIDTH_SPACE = "\u200B";
    /**
     * Same character as ZERO_WIDTH_SPACE, 0x200B written in decimal; ZERO_WIDTH_SPACE_ENTITY is
     * its HTML numeric entity.
     */
    public static final int ZERO_WIDTH_SPACE_CODE = 8203;
    public static final String ZERO_WIDTH_SPACE_ENTITY = "&#8203;";
    public static final char NEWLINE_CHAR = '\n';
    public static final int CODE_SIXTY_SEVEN = 'C';
    public static final int HIGHLIGHT_COLOR = 0xFFFFCC80;
    public static final int EMOJI_SPAN_SIZE = 18;
    /**
     * Read once during class initialization from the application's resources, so the value is
     * fixed for the life of the process and the application instance must be ready before this
     * class is first touched.
     */
    public static final int NORMAL_THEME_COLOR = XSBCoreApplication.getInstance().getResources().getColor(R.color.color_normal_theme);
    public static final String EMOJI_TYPE_KEY = "emoji";
    /**
     * Non-final and shared by every user of the class, so any code may change them at any time.
     */
    public static int mutableCounterOne = 0;
    public static int mutableCounterTwo = 0;

    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_ZERO = 0;
    /**
     * These share values with STYLE_ONE and STYLE_TWO, so a stored int cannot tell the two sets
     * apart.
     */
    public static final int STYLE_ALT_ONE = 1;
    public static final int STYLE_ALT_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FIVE = 5;
    public static final int STYLE_FOUR = 4;
}
