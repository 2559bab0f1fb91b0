/*
 * Null-safe equality and varargs hashing used by ConnectionKey.
 */
package gms.client;

import java.util.Arrays;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * Two nulls are equal; a null and a non-null never are.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
