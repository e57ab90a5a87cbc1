/*
 * Static wrappers that forward each call to the current AppActivity: agreement, login, payment,
 * role data, real-name checks, channel, config and version lookups, and rewarded ads. They hold no
 * state, and each result comes straight from the activity. Every call needs getAppActivity to
 * return a live instance.
 */
package com.cocos.game;

import android.util.Log;

public class GameApp {

    // ***************************** 操作 *************************************
    /**
     * 协议返回
     * @param state 1.同意协议 0.退出游戏
     */
    public static int agreementBack(int state) {
        Log.i("GameApp", "agreementBack=>>" + state);
        // Any value other than 1, not just 0, takes the exit path, and the method returns 0 in
        // both cases.
        if (state == 1)
            AppActivity.getAppActivity().agreementBack();
        else
            AppActivity.getAppActivity().exitSdk();
        return 0;
    }

    /**
     * 登录
     */
    public static void login(String param) {
        AppActivity.getAppActivity().login(param);
    }

    public static int initSdk(){
        return AppActivity.getAppActivity().isInitSdk();
    }

    /**
     * 支持  支付
     */
    public static void pay(String param) {
        AppActivity.getAppActivity().pay(param);
    }

    /**
     * 支持 提交角色信息
     */
    public static void submitRoleData(String param) {
        AppActivity.getAppActivity().submitRoleInfo(param);
    }


    /**
     * 支持 游戏关闭
     */
    public static void closeGame() {
        AppActivity.getAppActivity().exitSdk();
    }


    /**
     * 实名验证
     */
    public static void verifyRealName() {
        AppActivity.getAppActivity().verifyRealName();
    }

    /**
     * 获取渠道
     */
    public static int getChannelType() {
        return AppActivity.getAppActivity().getChannelType();
    }
    /**
     * 获取额外配置
     */
    public static String getExtrasConfig(String key) {
        return AppActivity.getAppActivity().getExtrasConfig(key);
    }
    /**
     * 获取版本号
     */
    public static String getVersionName() {
        return AppActivity.getAppActivity().getVersionName();
    }
    // ***************************** 广告 *************************************

    public static int crateRewardAd(String adid) {
        return AppActivity.getAppActivity().createaRewardAd(adid);
    }

    public static void playRewardAd() {
        AppActivity.getAppActivity().playRewardAd();
    }

    public static boolean isLoaded() {
        return AppActivity.getAppActivity().isLoaded();
    }
}
