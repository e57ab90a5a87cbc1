// Stand-in for the channel SDK's exit notifier (the channel SDK is not rebuilt).
package com.zlxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
