package gms.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection of one connect attempt, identified by the token that was current when it began.
 */
final class ClientServiceConnection implements ServiceConnection {
    private final BaseGmsClient client;
    private final int token;

    ClientServiceConnection(BaseGmsClient client, int token) {
        this.client = client;
        this.token = token;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // An empty binding falls back to the local service or fails.
        if (binder == null) {
            this.client.retryConnection(16);
            return;
        }
        synchronized (this.client.getListenerLock()) {
            this.client.setServiceBroker((ServiceBroker) binder);
        }
        this.client.sendErrorMessage(0, null, this.token);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this.client.getListenerLock()) {
            this.client.setServiceBroker(null);
        }
        this.client.notifyConnectionSuspended(1);
    }
}
