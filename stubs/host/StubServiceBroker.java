// Stand-in for the remote service's host, which is not rebuilt here: a broker that answers every
// request with the status, service binder, bundle and connection info it was given.
package host;

import android.os.Bundle;
import android.os.IBinder;

import gms.client.BrokerCallback;
import gms.client.ConnectionInfo;
import gms.client.GetServiceRequest;
import gms.client.ServiceBroker;

public class StubServiceBroker extends ServiceBroker {
    private final int status;
    private final IBinder service;
    private final Bundle bundle;
    private final ConnectionInfo connectionInfo;
    /** The request it last answered. */
    public volatile GetServiceRequest lastRequest;

    public StubServiceBroker(int status, IBinder service, Bundle bundle, ConnectionInfo connectionInfo) {
        this.status = status;
        this.service = service;
        this.bundle = bundle;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void getService(BrokerCallback callback, GetServiceRequest request) {
        this.lastRequest = request;
        callback.onPostInitComplete(this.status, this.service, this.bundle, this.connectionInfo);
    }
}
