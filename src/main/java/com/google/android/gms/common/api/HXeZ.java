/*
 * Declares an empty interface HXeZ that contains an empty nested interface fMmhq.
 */
package com.google.android.gms.common.api;

public interface HXeZ {
    interface fMmhq {
    }
}
