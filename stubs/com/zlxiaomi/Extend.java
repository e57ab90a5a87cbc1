// Stand-in for the channel SDK's extended functions (the channel SDK is not rebuilt): the
// channel type and extras come from channel.properties beside this file; function 105, the
// real-name check, answers for the signed-in guest, who has no real-name record.
package com.zlxiaomi;

import android.app.Activity;

import com.zlxiaomi.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Extend {
    private static final int FUNC_REAL_NAME = 105;
    private static final Extend instance = new Extend();
    private final Properties settings = new Properties();

    private Extend() {
        try (InputStream in = Extend.class.getResourceAsStream("channel.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("channel.properties unreadable", e);
        }
    }

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return Integer.parseInt(settings.getProperty("channelType"));
    }

    public String getExtrasConfig(String key) {
        return settings.getProperty("extra." + key);
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getSignedInUser();
        if (funcType != FUNC_REAL_NAME || user == null) {
            callBack.onFailed();
            return;
        }
        try {
            JSONObject result = new JSONObject()
                    .put("uid", user.getUID())
                    .put("age", 0)
                    .put("realName", false)
                    .put("resumeGame", true)
                    .put("other", "guest");
            callBack.onSuccess(result);
        } catch (JSONException e) {
            callBack.onFailed(e);
        }
    }
}
