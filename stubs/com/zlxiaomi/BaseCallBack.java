// Stand-in for the channel SDK's callback of extended functions (the channel SDK is not rebuilt).
package com.zlxiaomi;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
