// Stand-in for the channel SDK's platform registry (the channel SDK is not rebuilt): one
// instance that keeps the notifiers and the screen orientation. It has no exit dialog of its
// own, so the game shows its own.
package com.zlxiaomi;

import com.zlxiaomi.notifier.ExitNotifier;
import com.zlxiaomi.notifier.InitNotifier;
import com.zlxiaomi.notifier.LoginNotifier;
import com.zlxiaomi.notifier.LogoutNotifier;
import com.zlxiaomi.notifier.PayNotifier;
import com.zlxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();
    private boolean landScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private SwitchAccountNotifier switchAccountNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
}
