// Stand-in for the channel SDK's logout notifier (the channel SDK is not rebuilt).
package com.zlxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
