// Stand-in for the channel SDK's SwitchAccount notifier (the channel SDK is not rebuilt).
package com.zlxiaomi.notifier;

import com.zlxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
