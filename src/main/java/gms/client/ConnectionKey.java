/*
 * Serves as the HashMap key under which SupervisorInstance keeps one shared Binding. Its action
 * and package build the bind intent, and its flags go to bindService. Equality uses
 * ObjectUtils.equal, so two null actions or two null packages match.
 */
package gms.client;

/**
 * Identifies one binding of the supervisor. Keys are equal and hashed by all four values.
 */
public final class ConnectionKey {
    final String action;
    final String packageName;
    final int flags;
    final boolean useDynamicLookup;

    public ConnectionKey(String action, String packageName, int flags, boolean useDynamicLookup) {
        this.action = action;
        this.packageName = packageName;
        this.flags = flags;
        this.useDynamicLookup = useDynamicLookup;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey other = (ConnectionKey) obj;
        return ObjectUtils.equal(this.action, other.action) && ObjectUtils.equal(this.packageName, other.packageName)
                && this.flags == other.flags && this.useDynamicLookup == other.useDynamicLookup;
    }

    @Override
    public int hashCode() {
        // Boxes flags and the boolean into the varargs array, so keys that are equal under equals
        // give equal Arrays.hashCode values.
        return ObjectUtils.hash(this.action, this.packageName, this.flags, this.useDynamicLookup);
    }
}
