// Stand-in for the channel SDK's init notifier (the channel SDK is not rebuilt).
package com.zlxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
