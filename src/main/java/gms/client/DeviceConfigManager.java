package gms.client;

/**
 * Keeps the latest device config that a connection reported.
 */
public final class DeviceConfigManager {
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();
    private volatile VersionInfo config;

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public void update(VersionInfo config) {
        this.config = config;
    }

    public VersionInfo getConfig() {
        return this.config;
    }
}
