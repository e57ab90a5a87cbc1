// Stand-in for the ad SDK's string hider (the ad SDK's internals are not rebuilt). It decodes
// nothing: every hidden string reads as empty.
package mimo_1011.s.s;

public class s {
    public static String d(byte[] data, String key) {
        return "";
    }
}
