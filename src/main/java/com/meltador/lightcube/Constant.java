/*
 * Gathers public static string constants in one class; most hold short lowercase key names, while
 * the Weixin and mini program fields hold identifier values rather than keys.
 */
package com.meltador.lightcube;

public class Constant {

    public static String SWITCH_DOMAIN = "switch_light_domain";

    public static String COUNT_DOWN_TIMER = "count_down_timer";

    public static String BLUE_TOOTH_NAME = "blue_tooth_name";

    public static String APP_KEY_WEIXIN = "YOUR_WEIXIN_APP_ID";

    public static String APP_KEY_WEIXIN_SECRET = "YOUR_WEIXIN_APP_SECRET";

    public static String TOKEN = "token";

    public static String PHONE = "phone";

    //跳转小程序用到的id
    public static String MINI_PROGRAM_MINI_ID = "YOUR_MINI_PROGRAM_ID";

    //是否勾选隐私协议和用户协议
    public static String CHECKED_AGREEMNET = "checked_agreement";

    public static String UPDATE_APP = "update_app";

    /**
     * Every value in this class differs from every other one, so none of these strings collide
     * when used side by side.
     */
    public static String HISTORY_SEARCH = "history_search";
}
