package gms.client;

import android.os.Binder;
import android.os.RemoteException;

/**
 * The binder that the remote service's host returns from onBind. A client asks it for the service
 * it wants, and it answers through the BrokerCallback.
 */
public abstract class ServiceBroker extends Binder {
    public abstract void getService(BrokerCallback callback, GetServiceRequest request) throws RemoteException;
}
