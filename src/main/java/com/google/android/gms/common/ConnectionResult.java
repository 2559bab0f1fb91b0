package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * The outcome of a connection attempt: a code, 0 for success, and the PendingIntent that may
 * resolve a failure.
 */
public final class ConnectionResult {
    private final int code;
    private final PendingIntent resolution;

    public ConnectionResult(int code) {
        this(code, null);
    }

    public ConnectionResult(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    public boolean QPgo() {
        return this.code == 0;
    }

    public int JHFAge() {
        return this.code;
    }

    public PendingIntent jE() {
        return this.resolution;
    }
}
