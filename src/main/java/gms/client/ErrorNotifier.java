package gms.client;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Delivers the outcome of the bind: status 0 lets the connection go on, any other code fails it.
 */
final class ErrorNotifier extends PendingOperation {
    private final int status;
    private final Bundle bundle;

    ErrorNotifier(BaseGmsClient client, int status, Bundle bundle) {
        super(client);
        this.status = status;
        this.bundle = bundle;
    }

    @Override
    protected void deliverCallback() {
        if (this.status == 0) {
            this.client.connectionCallback.onConnectionResult(new ConnectionResult(0));
        } else {
            fail(this.status, this.bundle);
        }
    }
}
