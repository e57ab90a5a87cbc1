// Stand-in for the channel SDK's application class (the channel SDK is not rebuilt).
package com.zlxiaomi;

import android.app.Application;

public class GameApplication extends Application {
}
