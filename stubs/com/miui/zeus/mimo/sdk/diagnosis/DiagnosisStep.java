// Stand-in for the ad SDK's diagnosis keys (the ad SDK's internals are not rebuilt).
package com.miui.zeus.mimo.sdk.diagnosis;

public class DiagnosisStep {
    public static final String KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE = "exception_when_download_to_file";
}
