package gms.client;

/**
 * Where a client binds: the service's package and action. Whether it is the local service and
 * its bind flags are given but not read back.
 */
final class ConnectionSpec {
    private final String packageName;
    private final String action;
    private final boolean useDynamicLookup;

    ConnectionSpec(String packageName, String action, boolean local, int flags, boolean useDynamicLookup) {
        this.packageName = packageName;
        this.action = action;
        this.useDynamicLookup = useDynamicLookup;
    }

    String getAction() {
        return this.action;
    }

    String getPackageName() {
        return this.packageName;
    }

    boolean useDynamicLookup() {
        return this.useDynamicLookup;
    }
}
