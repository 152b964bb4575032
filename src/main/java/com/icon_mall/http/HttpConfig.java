package com.icon_mall.http;

import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.util.PreUtils;

/**
 * Server addresses. The environment (PRE or TEST) is the int saved under Constant.SWITCH_DOMAIN;
 * the base URLs are the string resources domain_pre and domain_test.
 */
public class HttpConfig {

    public static final HttpConfig INSTANCE = new HttpConfig();

    private static final int PRE = 0;
    private static final int TEST = 1;

    private HttpConfig() {
    }

    public int getPRE() {
        return PRE;
    }

    public int getTEST() {
        return TEST;
    }

    /**
     * Base URL ending with "/"; the test one contains "test".
     */
    public String getDomain() {
        int resId = PreUtils.getInt(Constant.SWITCH_DOMAIN) == TEST ? R.string.domain_test : R.string.domain_pre;
        return MyApplication.getApp().getString(resId);
    }

    //用户服务协议
    public String getAGREEMENT1() {
        return getDomain() + "page/agreement.html";
    }

    //隐私政策
    public String getAGREEMENT2() {
        return getDomain() + "page/privacy.html";
    }

    //使用说明
    public String getUSER_GUIDE() {
        return getDomain() + "page/guide.html";
    }
}
