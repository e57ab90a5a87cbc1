// Stand-in for the channel SDK's pay notifier (the channel SDK is not rebuilt).
package com.zlxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String code, String status, String message);

    void onFailed(String code, String status, String message);

    void onCancel(String message);
}
