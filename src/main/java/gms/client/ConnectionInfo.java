package gms.client;

import com.google.android.gms.common.gQhUIV;

/**
 * What the broker tells about the connection it made.
 */
public class ConnectionInfo {
    public final gQhUIV[] availableFeatures;
    public final ConnectedDevice connectedDevice;

    public ConnectionInfo(gQhUIV[] availableFeatures, ConnectedDevice connectedDevice) {
        this.availableFeatures = availableFeatures;
        this.connectedDevice = connectedDevice;
    }
}
