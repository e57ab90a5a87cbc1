// Stand-in for the channel SDK's billing (the channel SDK is not rebuilt): there is no billing
// here, so every order answers unpaid.
package com.zlxiaomi;

import android.app.Activity;

import com.zlxiaomi.entity.GameRoleInfo;
import com.zlxiaomi.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid",
                "order " + orderInfo.getCpOrderID() + " not paid: no billing in this build");
    }
}
