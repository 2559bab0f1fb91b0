/*
 * Re-exports the string resource id R.string.brf as brf; the class is never instantiated.
 */
package com.google.android.gms.common;

public final class dSXY {
    public static final int brf = R.string.brf;

    private dSXY() {
    }
}
