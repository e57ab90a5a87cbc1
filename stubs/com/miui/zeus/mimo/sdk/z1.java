// Stand-in for the ad SDK's download callback (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk;

public interface z1 {
    /** The diagnosis tag of the download. */
    String a();
}
