/*
 * Base for rewarded-video ads that reports results to the game's script side. Subclasses set
 * isLoadSuccess and call loadAdCallBack after each load attempt, and call showAdCallBack for each
 * show event. Both callbacks post a call string to the game thread, and a failed load or a close
 * event calls the subclass's destroy.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public abstract class BaseAD {
    public boolean isLoadSuccess = false;


    public abstract void createRewardAd(String adid);//创建广告

    public abstract void loadRewardAd();//加载广告

    public abstract boolean isLoaded();

    public abstract void rewardAdShow();//显示播放广告

    public abstract boolean iscreate();//是否已经创建

    public abstract void destroy();

    /**
     * Shows only when iscreate reports an ad object; otherwise the call does nothing and no
     * callback is sent.
     */
    public void playRewardAd() {
        if (iscreate()) {
            rewardAdShow();
        }

    }


    public void loadAdCallBack() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(String.format("NativeAPIMrg.loadAdCallBack(%s)", BaseAD.this.isLoadSuccess));
            }
        });
        if (!isLoadSuccess)
            destroy();


    }

    /**
     * 显示广告回调
     * @param state  1展示  2错误  3关闭  4奖励
     */
    public void showAdCallBack(int state) {
        if (state == 3)
            destroy();
        Log.i("playRewardAd", "state=" + state);
        // Any show event clears the flag, so a new load must succeed before the flag reads true
        // again.
        isLoadSuccess = false;
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(String.format("NativeAPIMrg.showRewardAdCallBack(%s)", state));
            }
        });


    }

}
