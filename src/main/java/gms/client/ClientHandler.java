package gms.client;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;

/**
 * Handles the messages that BaseGmsClient posts. arg1 is the token the message was posted with;
 * a message of an abandoned connection is dropped.
 */
final class ClientHandler extends Handler {
    private final BaseGmsClient client;

    ClientHandler(BaseGmsClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean notifier = msg.what == 1 || msg.what == 7;
        if (msg.arg1 != this.client.connectionToken.get() || (notifier && !this.client.isConnecting())) {
            if (msg.obj instanceof PendingOperation) {
                PendingOperation operation = (PendingOperation) msg.obj;
                operation.cancel();
                operation.deliver();
            }
            return;
        }
        switch (msg.what) {
            case 1:
            case 7:
                ((PendingOperation) msg.obj).deliver();
                return;
            case 3:
                report(this.client, new ConnectionResult(msg.arg2, (PendingIntent) msg.obj));
                return;
            case 4:
                // The local service is tried when it can be loaded; otherwise this fails like 5.
                if (this.client.canLoadServiceClass()) {
                    this.client.resetState(3, null);
                    return;
                }
                // fall through
            case 5:
                this.client.resetState(1, null);
                report(this.client, new ConnectionResult(msg.arg2));
                return;
            case 6:
                this.client.resetState(5, null);
                this.client.getConnectionCallbacks().onConnectionSuspended(msg.arg2);
                this.client.setSuspendCause(msg.arg2);
                this.client.compareAndSetState(5, 1, null);
                return;
            default:
                return;
        }
    }

    /** Hands a failed result to the connection's callback and records it. */
    static void report(BaseGmsClient client, ConnectionResult result) {
        client.connectionCallback.onConnectionResult(result);
        client.recordConnectionFailure(result);
    }
}
