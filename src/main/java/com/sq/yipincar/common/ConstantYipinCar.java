/*
 * Holds app-wide static constants: the two server base addresses, two key strings, three font size
 * levels, the event names listed under statistics events, and share link templates. Each share
 * template contains an "@" in the api_token query slot and a "$" in the id slot, and code building
 * a link must fill both.
 */
package com.sq.yipincar.common;

/**
 * 一品车应用常量
 */
public class ConstantYipinCar {

    /**
     * 服务器域名
     */
    public static final String BASE_URL = "http://app-server.example/";

    /**
     * 新车接口
     */
    public static final String BUY_CAR = "http://api.auto.ifeng.com/api/";

    /**
     * These key values are plain strings, so any lookup must use exactly this text.
     */
    public static final String FONT_SIZE_SCALE = "font_size_scale";
    public static final String LANGUAGE = "language";
    // 字体大小
    public static final int FONT_SIZE_SCALE_1 = 0;
    /**
     * The three levels are 0, 2 and 4, spaced by two. They cannot be used directly as contiguous
     * indexes 0 to 2.
     */
    public static final int FONT_SIZE_SCALE_2 = 2;
    public static final int FONT_SIZE_SCALE_3 = 4;

    //--------- 统计事件--------------

    /** 注册-手机号 */
    public static final String SignUp_Phone = "SignUp_Phone";

    /** 登录-手机号 */
    public static final String Login_Phone = "Login_Phone";

    /**登录-qq*/
    public static final String Login_QQ = "Login_QQ";

    /** 登录-微信 */
    public static final String Login_Weixin = "Login_Weixin";

    /** 登录-微博 */
    public static final String Login_Weibo = "Login_Weibo";

    /** 启动-手机号 */
    public static final String Launch_Phone = "Launch_Phone";

    /** 启动-QQ */
    public static final String Launch_QQ = "Launch_QQ";

    /** 启动-微信 */
    public static final String Launch_Weixin = "Launch_Weixin";

    /** 启动-微博 */
    public static final String Launch_Weibo= "Launch_Weibo";

    /** 登出-手机号 */
    public static final String Logout_Phone = "Logout_Phone";

    /**登出-qq*/
    public static final String Logout_QQ = "Logout_QQ";

    /** 登出-微信 */
    public static final String Logout_Weixin = "Logout_Weixin";

    /** 登出-微博 */
    public static final String Logout_Weibo= "Logout_Weibo";

    /** 文章-查看 */
    public static final String Review_Article = "Review_Article";

    /** 文章-评论 */
    public static final String Comment_Article = "Comment_Article";

    /** 文章-点赞 */
    public static final String Approve_Article = "Approve_Article";

    /** 启动-UID */
    public static final String Launch_UID = "Launch_UID";

    /**终止事件*/
    public static final String Terminate = "Terminate";


    /** 文章分享链接 */
    public static final String Car_wz_url = "http://app-server.example/share/article.html?api_token=@&article_id=$";

    /** 车型分享链接 */
    public static final String Car_x_url ="http://app-server.example/share/typeInfo.html?api_token=@&type_id=$";

    /** 车系分享链接 */
    public static final String Car_s_url = "http://app-server.example/share/systemInfo.html?api_token=@&system_id=$";


}
