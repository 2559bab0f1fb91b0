package gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A result queued for the client's handler. It stays in the client's pending operations until the
 * handler takes it, and cancel() keeps it from being delivered.
 */
abstract class PendingOperation {
    protected final BaseGmsClient client;
    private boolean cancelled;

    PendingOperation(BaseGmsClient client) {
        this.client = client;
        synchronized (client.getPendingOperations()) {
            client.getPendingOperations().add(this);
        }
    }

    protected abstract void deliverCallback();

    /** Delivers unless cancelled, and leaves the pending operations either way. */
    final void deliver() {
        boolean deliver;
        synchronized (this) {
            deliver = !this.cancelled;
        }
        if (deliver) {
            deliverCallback();
        }
        synchronized (this.client.getPendingOperations()) {
            this.client.getPendingOperations().remove(this);
        }
    }

    final synchronized void cancel() {
        this.cancelled = true;
    }

    /** Ends the attempt in state 1 and reports the code with the bundle's "pendingIntent". */
    protected final void fail(int code, Bundle bundle) {
        this.client.resetState(1, null);
        PendingIntent pendingIntent = bundle == null ? null : (PendingIntent) bundle.getParcelable("pendingIntent");
        ClientHandler.report(this.client, new ConnectionResult(code, pendingIntent));
    }
}
