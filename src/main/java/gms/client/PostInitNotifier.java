/*
 * Runs on the client's handler once a broker answer is queued. It turns the status and binder into
 * onConnected, or into a failure reported through PendingOperation.fail.
 */
package gms.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Delivers the broker's answer: the service on status 0, else the failure.
 */
final class PostInitNotifier extends PendingOperation {
    private final int status;
    private final IBinder binder;
    private final Bundle bundle;

    PostInitNotifier(BaseGmsClient client, int status, IBinder binder, Bundle bundle) {
        super(client);
        this.status = status;
        this.binder = binder;
        this.bundle = bundle;
    }

    @Override
    protected void deliverCallback() {
        if (this.status != 0) {
            fail(this.status, this.bundle);
            return;
        }
        IInterface service = this.binder == null ? null : this.client.createServiceInterface(this.binder);
        // Moves the client from state 2 or from state 3 to state 4; the second compare runs only
        // if the first fails. State 3 is the one ClientHandler sets when it falls back to the
        // local service. If neither compare holds, the answer fails with code 8.
        if (service != null && (this.client.compareAndSetState(2, 4, service) || this.client.compareAndSetState(3, 4, service))) {
            // onConnected runs only after the state has become 4, so the callback sees a connected
            // client.
            this.client.getConnectionCallbacks().onConnected(this.client.getConnectionHints());
            return;
        }
        // A success that brought no service.
        fail(8, this.bundle);
    }
}
