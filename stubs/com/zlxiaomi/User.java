// Stand-in for the channel SDK's sign-in (the channel SDK is not rebuilt): after a successful
// init, login signs in a guest account made once for the process; logout signs it out.
package com.zlxiaomi;

import android.app.Activity;
import android.util.Log;

import com.zlxiaomi.entity.GameRoleInfo;
import com.zlxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private UserInfo guest;
    private boolean signedIn;

    public static User getInstance() {
        return instance;
    }

    UserInfo getSignedInUser() {
        return signedIn ? guest : null;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().isInitialized()) {
            Platform.getInstance().getLoginNotifier().onFailed("-1", "sdk not initialized");
            return;
        }
        if (guest == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            guest = new UserInfo("guest" + id.substring(0, 10), "Guest" + id.substring(10, 14), id);
        }
        signedIn = true;
        Platform.getInstance().getLoginNotifier().onSuccess(guest);
    }

    public void logout(Activity activity) {
        signedIn = false;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i("User", "setGameRoleInfo " + roleInfo + " isCreate=" + isCreate);
    }
}
