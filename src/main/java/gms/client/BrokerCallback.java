package gms.client;

import android.os.Bundle;
import android.os.IBinder;

/**
 * How the broker answers one service request of the connection identified by token.
 */
public final class BrokerCallback {
    private final BaseGmsClient client;
    private final int token;

    BrokerCallback(BaseGmsClient client, int token) {
        this.client = client;
        this.token = token;
    }

    /**
     * Answers with a status code, the service's binder and a bundle that may hold a
     * "pendingIntent". The connection info may be null.
     */
    public void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle, ConnectionInfo connectionInfo) {
        if (connectionInfo != null) {
            this.client.setCurrentConnectionInfo(connectionInfo);
        }
        this.client.postInitComplete(statusCode, binder, bundle, this.token);
    }
}
