/*
 * Manages a client's binding to a remote service through a small integer state machine guarded by
 * stateLock. connect or checkAvailabilityAndConnect moves the client into a connecting state, and
 * updateState then binds through the ConnectionSupervisor. getRemoteService later asks the
 * ServiceBroker for the service interface. Outcomes are not returned to callers but posted to the
 * handler as numbered messages tagged with connectionToken. disconnect and rebinding both
 * increment that token, so each attempt carries its own value. Subclasses supply the service
 * action, the binder-to-interface conversion, the service class name and the minimum APK version.
 */
package gms.client;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.AttributionSource;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.gQhUIV;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseGmsClient {
    /**
     * Shared zero-length array. It is used both as the client features sent with every request and
     * as the default result of getRequiredFeatures.
     */
    private static final gQhUIV[] EMPTY_FEATURES = new gQhUIV[0];
    public static final String[] knownServiceNames = {"service_esmobile", "service_googleme"};
    private long lastConnectedTime;
    private ClientServiceConnection clientConnection;
    private final Context context;
    protected ConnectionProgressCallback connectionCallback;
    private final ConnectionCallbacks connectionCallbacks;
    private final ConnectionFailedListener connectionFailedListener;
    ConnectionSpec connectionSpec;
    /**
     * Incremented by disconnect, and by updateState when it rebinds while a connection is still
     * held. Its current value is attached to every posted handler message and to each new
     * ClientServiceConnection and BrokerCallback.
     */
    protected AtomicInteger connectionToken;
    private final String clientName;
    private final int clientVersion;
    private ConnectionResult connectionResult;
    private volatile AttributionHolder.AttributionProvider attributionSourceHolder;
    private IInterface service;
    /**
     * Guards connectionState, service, clientConnection and connectionSpec. Every read of the
     * state and every change made through updateState takes this lock.
     */
    private final Object stateLock;
    private volatile String attributionTag;
    private boolean resolutionInProgress;
    private final ConnectionSupervisor supervisor;
    private final ArrayList<PendingOperation> pendingOperations;
    private volatile String accountName;
    private ServiceBroker serviceBroker;
    /**
     * Guards serviceBroker, so disconnect cannot clear it while getRemoteService is using it.
     */
    private final Object listenerLock;
    private long lastSuspendedTime;
    private int suspendCause;
    final Handler handler;
    private long lastFailedTime;
    private int lastErrorCode;
    private final Looper looper;
    private final GoogleApiAvailabilityLight apiAvailability;
    private volatile ConnectionInfo currentConnectionInfo;
    /**
     * 1 after construction and after disconnect, 2 or 3 while connecting, and 4 once a service
     * interface is stored. 5 makes getService throw DeadObjectException.
     */
    private int connectionState;

    protected BaseGmsClient(Context context, Looper looper, int clientVersion,
                            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String clientName) {
        // Unlike the other constructor, this one rejects null callbacks and a null failure
        // listener. The other constructor stores whatever it receives.
        this(context, looper, ConnectionSupervisor.getInstance(context),
                GoogleApiAvailabilityLight.getInstance(), clientVersion, Preconditions.checkNotNull(connectionCallbacks),
                Preconditions.checkNotNull(connectionFailedListener), clientName);
    }

    protected BaseGmsClient(Context context, Looper looper,
                            ConnectionSupervisor connectionSupervisor, GoogleApiAvailabilityLight googleApiAvailabilityLight,
                            int clientVersion, ConnectionCallbacks connectionCallbacks,
                            ConnectionFailedListener connectionFailedListener, String clientName) {
        this.accountName = null;
        this.stateLock = new Object();
        this.listenerLock = new Object();
        this.pendingOperations = new ArrayList<>();
        // Starts disconnected with token 0. No binding happens until connect or
        // checkAvailabilityAndConnect runs.
        this.connectionState = 1;
        this.connectionResult = null;
        this.resolutionInProgress = false;
        this.currentConnectionInfo = null;
        this.connectionToken = new AtomicInteger(0);
        Preconditions.checkNotNull(context, "Context must not be null");
        this.context = context;
        Preconditions.checkNotNull(looper, "Looper must not be null");
        this.looper = looper;
        Preconditions.checkNotNull(connectionSupervisor, "Supervisor must not be null");
        this.supervisor = connectionSupervisor;
        Preconditions.checkNotNull(googleApiAvailabilityLight, "API availability must not be null");
        this.apiAvailability = googleApiAvailabilityLight;
        this.handler = new ClientHandler(this, looper);
        this.clientVersion = clientVersion;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.clientName = clientName;
    }

    // State 4 is connected; 2 and 3 are connecting, 3 preferring the local service action.
    private final void updateState(int newState, IInterface iInterface) {
        // The interface must be non-null exactly when newState is 4. For example, updateState(4,
        // null) and updateState(2, service) both fail this check before any state changes.
        Preconditions.checkState(newState == 4 == (iInterface != null));
        synchronized (this.stateLock) {
            this.connectionState = newState;
            this.service = iInterface;
            // Moving to 1 unbinds with the same action, package and lookup flag the connection was
            // bound with. It then drops the connection object, so a second disconnect does
            // nothing.
            if (newState == 1) {
                if (this.clientConnection != null) {
                    String action = this.connectionSpec.getAction();
                    Preconditions.checkNotNull(action);
                    this.supervisor.unbind(action, this.connectionSpec.getPackageName(), 4225, this.clientConnection,
                            getClientName(), this.connectionSpec.useDynamicLookup());
                    this.clientConnection = null;
                }
            } else if (newState == 2 || newState == 3) {
                // A connection is still held while a new connect starts. The old binding is
                // released and the token bumped, so the new ClientServiceConnection below gets a
                // different token from the one it replaces.
                if (this.clientConnection != null && this.connectionSpec != null) {
                    String staleAction = this.connectionSpec.getAction();
                    String stalePackage = this.connectionSpec.getPackageName();
                    Log.e("GmsClient", "Calling connect() while still connected, missing disconnect() for "
                            + staleAction + " on " + stalePackage);
                    String unbindAction = this.connectionSpec.getAction();
                    Preconditions.checkNotNull(unbindAction);
                    this.supervisor.unbind(unbindAction, this.connectionSpec.getPackageName(), 4225, this.clientConnection,
                            getClientName(), this.connectionSpec.useDynamicLookup());
                    this.connectionToken.incrementAndGet();
                }
                this.clientConnection = new ClientServiceConnection(this, this.connectionToken.get());
                // connectionState already holds newState at this point. State 3 with a local
                // action binds to this app's own package. Otherwise the client binds to
                // getBasePackageName with getServiceAction and the subclass's dynamic lookup
                // choice.
                if (this.connectionState == 3 && getLocalStartServiceAction() != null) {
                    this.connectionSpec = new ConnectionSpec(this.context.getPackageName(),
                            getLocalStartServiceAction(), true, 4225, false);
                } else {
                    this.connectionSpec = new ConnectionSpec(getBasePackageName(),
                            getServiceAction(), false, 4225, getUseDynamicLookup());
                }
                // Example: an override that turns on dynamic lookup with getMinApkVersion of
                // 17000000 throws here, because 17000000 < 17895000. The default
                // getUseDynamicLookup is only true from 211700000 upward, so without an override
                // this check cannot fail.
                if (this.connectionSpec.useDynamicLookup() && getMinApkVersion() < 17895000) {
                    throw new IllegalStateException(
                            "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "
                                    + this.connectionSpec.getAction());
                }
                String bindAction = this.connectionSpec.getAction();
                Preconditions.checkNotNull(bindAction);
                ConnectionResult bindResult = this.supervisor.bind(
                        new ConnectionKey(bindAction, this.connectionSpec.getPackageName(), 4225, this.connectionSpec.useDynamicLookup()),
                        this.clientConnection, getClientName(), getCallbackExecutor());
                // A failed bind is not thrown. It is reported later through message 7, and the
                // state stays at connecting. A code of -1 is replaced by 16; for example, a result
                // whose JHFAge() is -1 posts 16. jE(), when non-null, travels in the bundle under
                // "pendingIntent".
                if (!bindResult.QPgo()) {
                    Log.w("GmsClient", "unable to connect to service: " + this.connectionSpec.getAction()
                            + " on " + this.connectionSpec.getPackageName());
                    int errorCode = bindResult.JHFAge() == -1 ? 16 : bindResult.JHFAge();
                    Bundle bundle = null;
                    if (bindResult.jE() != null) {
                        bundle = new Bundle();
                        bundle.putParcelable("pendingIntent", bindResult.jE());
                    }
                    sendErrorMessage(errorCode, bundle, this.connectionToken.get());
                }
            } else if (newState == 4) {
                Preconditions.checkNotNull(iInterface);
                // By default this only records lastConnectedTime. It runs while stateLock is held,
                // so overrides must not block on another thread that needs this lock.
                onConnectedService(iInterface);
            }
        }
    }

    public void setAttributionSource(AttributionHolder.AttributionProvider attributionProvider) {
        this.attributionSourceHolder = attributionProvider;
    }

    protected void setSuspendCause(int cause) {
        this.suspendCause = cause;
        this.lastSuspendedTime = System.currentTimeMillis();
    }

    public Account getAccount() {
        return null;
    }

    public String getAccountName() {
        return this.accountName;
    }

    protected abstract String getServiceAction();

    /**
     * Example: a min version of 211700000 or more enables dynamic lookup; 12451000 does not.
     */
    protected boolean getUseDynamicLookup() {
        return getMinApkVersion() >= 211700000;
    }

    protected String getLocalStartServiceAction() {
        return null;
    }

    protected abstract IInterface createServiceInterface(IBinder iBinder);

    protected abstract String getServiceClassName();

    public boolean isAccountFromServer() {
        return false;
    }

    /**
     * Runs the callback at once, on the calling thread.
     */
    public void runCallback(FinishCallback finishCallback) {
        finishCallback.onFinished();
    }

    public boolean hasConnectionInfo() {
        return this.currentConnectionInfo != null;
    }

    public boolean isConnected() {
        boolean connected;
        synchronized (this.stateLock) {
            connected = this.connectionState == 4;
        }
        return connected;
    }

    public boolean requiresAttributionTag() {
        return false;
    }

    public boolean isSecure() {
        return true;
    }

    /**
     * State 5 throws DeadObjectException even though it is checked and not declared. Every other
     * state except 4 fails checkConnected with IllegalStateException.
     */
    public final IInterface getService() {
        IInterface iInterface;
        synchronized (this.stateLock) {
            if (this.connectionState != 5) {
                checkConnected();
                iInterface = this.service;
                Preconditions.checkNotNull(iInterface, "Client is connected but service is null");
            } else {
                throw throwUnchecked(new DeadObjectException());
            }
        }
        return iInterface;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged. The
        // RuntimeException return type lets callers write throw throwUnchecked(...) to satisfy
        // flow analysis.
        throw (T) thrown;
    }

    protected boolean isSignInRequired() {
        return false;
    }

    protected Bundle getServiceExtras() {
        return new Bundle();
    }

    final void setServiceBroker(ServiceBroker broker) {
        this.serviceBroker = broker;
    }

    final boolean hasResolutionStarted() {
        return this.resolutionInProgress;
    }

    protected final String getClientName() {
        String name = this.clientName;
        // Falls back to the context's class name when no client name was given. This value is what
        // bind and unbind identify the caller by.
        return name == null ? this.context.getClass().getName() : name;
    }

    public boolean requiresAccount() {
        return false;
    }

    public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
        String tag;
        Bundle serviceExtras = getServiceExtras();
        // Picks the attribution tag. Example on API 33: a source tag "x" and attributionTag "y"
        // gives "x". A null source, or a source with no tag, gives "y". Below API 31 the result is
        // always "y".
        if (Build.VERSION.SDK_INT < 31) {
            tag = this.attributionTag;
        } else if (this.attributionSourceHolder != null) {
            AttributionSource attributionSource = this.attributionSourceHolder.getAttributionSource();
            if (attributionSource == null) {
                tag = this.attributionTag;
            } else if (attributionSource.getAttributionTag() == null) {
                tag = this.attributionTag;
            } else {
                tag = attributionSource.getAttributionTag();
            }
        } else {
            tag = this.attributionTag;
        }
        // The request starts with default scopes, features and an empty bundle. The lines below
        // then overwrite callingPackage, extras and features, and overwrite scopes only when a
        // non-null set is passed.
        GetServiceRequest getServiceRequest = new GetServiceRequest(6, this.clientVersion,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, null, null, GetServiceRequest.DEFAULT_SCOPES,
                new Bundle(), null, GetServiceRequest.DEFAULT_FEATURES, GetServiceRequest.DEFAULT_FEATURES,
                true, 0, false, tag);
        getServiceRequest.callingPackage = this.context.getPackageName();
        getServiceRequest.extras = serviceExtras;
        if (scopes != null) {
            getServiceRequest.scopes = scopes.toArray(new Scope[0]);
        }
        if (requiresAccount()) {
            Account account = getAccount();
            // When an account is required but getAccount returns null, a placeholder named
            // "<<default account>>" of type "com.google" is sent instead. The account binder is
            // attached only when an accessor is given.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            getServiceRequest.account = account;
            if (accountAccessor != null) {
                getServiceRequest.accountBinder = accountAccessor.asBinder();
            }
        } else if (isAccountFromServer()) {
            // Here the account is sent as getAccount returns it, which may be null.
            getServiceRequest.account = getAccount();
        }
        getServiceRequest.clientFeatures = EMPTY_FEATURES;
        getServiceRequest.apiFeatures = getRequiredFeatures();
        if (requiresAttributionTag()) {
            getServiceRequest.attributionTagRequired = true;
        }
        // listenerLock keeps disconnect from clearing serviceBroker during the call. A null
        // broker means the client was disconnected, and the request is dropped with a warning.
        try {
            synchronized (this.listenerLock) {
                if (this.serviceBroker != null) {
                    this.serviceBroker.getService(new BrokerCallback(this, this.connectionToken.get()),
                            getServiceRequest);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            notifyConnectionSuspended(3);
        } catch (SecurityException e) {
            throw e;
        } catch (RemoteException | RuntimeException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            postInitComplete(8, null, null, this.connectionToken.get());
        }
    }

    protected Executor getCallbackExecutor() {
        return null;
    }

    public void notifyConnectionSuspended(int cause) {
        // Message 6 carries the current token as arg1 and the cause as arg2.
        this.handler.sendMessage(this.handler.obtainMessage(6, this.connectionToken.get(), cause));
    }

    public gQhUIV[] getRequiredFeatures() {
        return EMPTY_FEATURES;
    }

    protected Set<Scope> getRequestedScopes() {
        return Collections.emptySet();
    }

    public final gQhUIV[] getAvailableFeatures() {
        // Returns null until setCurrentConnectionInfo has stored connection info.
        ConnectionInfo connectionInfo = this.currentConnectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.availableFeatures;
    }

    public void disconnect() {
        // The token is bumped first, so anything posted from here on carries the new value.
        // Pending operations are cancelled and cleared under their own lock. The broker is then
        // cleared under listenerLock, so a concurrent getRemoteService either finishes its call or
        // sees null. Finally the state moves to 1, which unbinds.
        this.connectionToken.incrementAndGet();
        synchronized (this.pendingOperations) {
            int size = this.pendingOperations.size();
            for (int i = 0; i < size; i++) {
                this.pendingOperations.get(i).cancel();
            }
            this.pendingOperations.clear();
        }
        synchronized (this.listenerLock) {
            this.serviceBroker = null;
        }
        updateState(1, null);
    }

    protected void postInitComplete(int statusCode, IBinder iBinder, Bundle bundle, int token) {
        // Message 1 with the caller's token as arg1 and -1 as arg2. The status, binder and bundle
        // travel inside the PostInitNotifier.
        this.handler.sendMessage(
                this.handler.obtainMessage(1, token, -1, new PostInitNotifier(this, statusCode, iBinder, bundle)));
    }

    public void connect(ConnectionProgressCallback connectionProgressCallback) {
        Preconditions.checkNotNull(connectionProgressCallback, "Connection progress callbacks cannot be null.");
        // The callback is stored before binding starts. Binding failures are posted as message 7
        // rather than thrown, so this method returns normally even when the bind fails.
        this.connectionCallback = connectionProgressCallback;
        updateState(2, null);
    }

    final ArrayList<PendingOperation> getPendingOperations() {
        return this.pendingOperations;
    }

    final void retryConnection(int i) {
        boolean resolving;
        synchronized (this.stateLock) {
            // Only the state is read under the lock. resolutionInProgress is set outside it and is
            // read later by canLoadServiceClass.
            resolving = this.connectionState == 3;
        }
        // In state 3 the client sends message 5 and marks a resolution as started; otherwise it
        // sends message 4. Both carry the current token and 16.
        int messageWhat = resolving ? 5 : 4;
        if (resolving) {
            this.resolutionInProgress = true;
        }
        this.handler.sendMessage(this.handler.obtainMessage(messageWhat, this.connectionToken.get(), 16));
    }

    public boolean isConnecting() {
        boolean connecting;
        synchronized (this.stateLock) {
            connecting = this.connectionState == 2 || this.connectionState == 3;
        }
        return connecting;
    }

    final void setConnectionResult(ConnectionResult result) {
        this.connectionResult = result;
    }

    final ConnectionCallbacks getConnectionCallbacks() {
        return this.connectionCallbacks;
    }

    protected final void sendErrorMessage(int errorCode, Bundle bundle, int token) {
        // Message 7 with the given token as arg1 and -1 as arg2. The code and bundle travel inside
        // the ErrorNotifier.
        this.handler.sendMessage(
                this.handler.obtainMessage(7, token, -1, new ErrorNotifier(this, errorCode, bundle)));
    }

    public int getClientVersion() {
        return this.clientVersion;
    }

    final ConnectionFailedListener getConnectionFailedListener() {
        return this.connectionFailedListener;
    }

    public void setAccountName(String name) {
        this.accountName = name;
        // Setting a name always disconnects the client. Callers must connect again afterwards.
        disconnect();
    }

    public ConnectedDevice getConnectionAccount() {
        ConnectionInfo connectionInfo = this.currentConnectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.connectedDevice;
    }

    public void setAttributionTag(String tag) {
        this.attributionTag = tag;
    }

    public static interface ConnectionProgressCallback {
        void onConnectionResult(ConnectionResult connectionResult);
    }

  public static interface ConnectionFailedListener
  {
    void onConnectionFailed(ConnectionResult result);
  }

  public static interface ConnectionCallbacks
  {
    void onConnected(Bundle data);

    void onConnectionSuspended(int cause);
  }

  public static interface FinishCallback
  {
    void onFinished();
  }

    public abstract int getMinApkVersion();

    public void checkAvailabilityAndConnect() {
        // A non-zero availability moves to state 1, which unbinds any held connection, and reports
        // the code through message 3 without binding. Zero goes on to connect. Both paths use a
        // fresh InitialConnectionCallback.
        int availability = this.apiAvailability.isGooglePlayServicesAvailable(this.context, getMinApkVersion());
        if (availability != 0) {
            updateState(1, null);
            resolveConnectionError(new InitialConnectionCallback(), availability, null);
            return;
        }
        connect(new InitialConnectionCallback());
    }

    public final Context getContext() {
        return this.context;
    }

    final boolean canLoadServiceClass() {
        // Returns false while a resolution is in progress, or when either the class name or the
        // local action is null or empty. Otherwise it reports whether Class.forName can load the
        // named class.
        if (this.resolutionInProgress || TextUtils.isEmpty(getServiceClassName()) ||
                TextUtils.isEmpty(getLocalStartServiceAction())) {
            return false;
        }
        try {
            Class.forName(getServiceClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    protected void onConnectedService(IInterface iInterface) {
        this.lastConnectedTime = System.currentTimeMillis();
    }

    final void resetState(int newState, IInterface iInterface) {
        updateState(newState, null);
    }

    public String getServiceName() {
        if (!isConnected() || this.connectionSpec == null) {
            // Throws unless the client is in state 4 with a spec recorded. The name returned is
            // the package of the current binding.
            throw new RuntimeException("Failed to connect when checking package");
        }
        return this.connectionSpec.getPackageName();
    }

    final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    final Object getListenerLock() {
        return this.listenerLock;
    }

    final void setCurrentConnectionInfo(ConnectionInfo connectionInfo) {
        this.currentConnectionInfo = connectionInfo;
        // When an attribution tag is required, connectionInfo must not be null. The device's
        // config, or null when there is no device, is pushed to DeviceConfigManager.
        if (requiresAttributionTag()) {
            ConnectedDevice device = connectionInfo.connectedDevice;
            DeviceConfigManager.getInstance().update(device == null ? null : device.getConfig());
        }
    }

    final boolean compareAndSetState(int expectedState, int newState, IInterface service) {
        // The comparison and the transition happen under one hold of stateLock, so no other thread
        // can change the state in between. updateState takes the same lock again, which is allowed
        // because the lock is reentrant. On a mismatch the method returns false and changes
        // nothing.
        synchronized (this.stateLock) {
            if (this.connectionState != expectedState) {
                return false;
            }
            updateState(newState, service);
            return true;
        }
    }

    protected void recordConnectionFailure(ConnectionResult result) {
        // Records the failure's JHFAge() value and the current time.
        this.lastErrorCode = result.JHFAge();
        this.lastFailedTime = System.currentTimeMillis();
    }

    public Bundle getConnectionHints() {
        return null;
    }

    protected void resolveConnectionError(ConnectionProgressCallback connectionProgressCallback, int errorCode,
            PendingIntent pendingIntent) {
        Preconditions.checkNotNull(connectionProgressCallback, "Connection progress callbacks cannot be null.");
        this.connectionCallback = connectionProgressCallback;
        // Message 3 carries the current token as arg1, the error code as arg2 and the pending
        // intent as its object. The callback is replaced before the message is posted.
        this.handler.sendMessage(this.handler.obtainMessage(3, this.connectionToken.get(), errorCode, pendingIntent));
    }

    protected String getBasePackageName() {
        return "com.google.android.gms";
    }

    protected final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * Default progress callback used by checkAvailabilityAndConnect. A result whose QPgo() is true
     * requests the remote service with no account accessor and the subclass's requested scopes.
     * Any other result goes to the failure listener, when one exists.
     */
    public class InitialConnectionCallback implements ConnectionProgressCallback {
        public InitialConnectionCallback() {
        }

        @Override
        public final void onConnectionResult(ConnectionResult connectionResult) {
            if (connectionResult.QPgo()) {
                BaseGmsClient.this.getRemoteService(null, BaseGmsClient.this.getRequestedScopes());
            } else if (BaseGmsClient.this.getConnectionFailedListener() != null) {
                BaseGmsClient.this.getConnectionFailedListener().onConnectionFailed(connectionResult);
            }
        }
    }
}
