// Stand-in for the ad SDK's network settings (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

public class k4 {
    /** The base network timeout, in ms. */
    public static final int c = 10000;
}
