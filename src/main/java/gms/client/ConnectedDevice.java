/*
 * Holds one VersionInfo config and hands it back unchanged from getConfig.
 */
package gms.client;

public class ConnectedDevice {
    private final VersionInfo config;

    public ConnectedDevice(VersionInfo config) {
        this.config = config;
    }

    public VersionInfo getConfig() {
        return this.config;
    }
}
