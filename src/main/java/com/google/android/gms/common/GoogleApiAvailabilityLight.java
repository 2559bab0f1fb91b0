package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether the service host package is installed at a version that a client accepts.
 */
public class GoogleApiAvailabilityLight {
    /** This library's version code, sent in every service request. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 211700000;
    private static final String HOST_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 when the host is installed at minApkVersion or above, 1 when it is missing and 2
     * when it is older.
     */
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(HOST_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        return info.versionCode < minApkVersion ? 2 : 0;
    }
}
