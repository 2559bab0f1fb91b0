/*
 * Robolectric tests that drive BaseGmsClient end to end. The host package is installed in the
 * shadow package manager, a StubServiceBroker is registered as the service the shadow context
 * returns for an action, and the main looper is idled so posted messages run. Each test builds a
 * TestClient whose Recorder captures connections, suspension causes and failures. It then asserts
 * the client's state, the recorded results, the broker's last request, or the shadow's bound and
 * unbound connections. Each test uses distinct actions, which gives it its own ConnectionKey and
 * Binding.
 */
package gms.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.PendingIntent;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.gQhUIV;

import host.StubServiceBroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BaseGmsClientTest {
    /**
     * The package GoogleApiAvailabilityLight looks up, and the one brokers are registered under.
     */
    static final String HOST = "com.google.android.gms";

    /** Records what reaches a client's callbacks. */
    static final class Recorder implements BaseGmsClient.ConnectionCallbacks, BaseGmsClient.ConnectionFailedListener {
        /**
         * Set by TestClient's constructor, so onConnectionSuspended can call back into the client.
         */
        BaseGmsClient client;
        int connected;
        final List<Integer> suspended = new ArrayList<>();
        /**
         * Holds what getService threw inside onConnectionSuspended. A DeadObjectException here
         * shows that the service was dropped before the callback ran.
         */
        Throwable getServiceWhileSuspended;
        final List<ConnectionResult> failures = new ArrayList<>();

        @Override
        public void onConnected(Bundle data) {
            // A count rather than a flag, so a test can prove onConnected ran only once.
            this.connected++;
        }

        @Override
        public void onConnectionSuspended(int cause) {
            this.suspended.add(cause);
            try {
                this.client.getService();
            } catch (Throwable e) {
                this.getServiceWhileSuspended = e;
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            this.failures.add(result);
        }
    }

    /** A client as a library would write one. */
    static class TestClient extends BaseGmsClient {
        final Recorder events;
        final String action;
        /**
         * Passed to the availability check: 1 passes against the installed version 10, while 11
         * fails with code 2.
         */
        int minApkVersion = 1;
        String localAction;
        String serviceClassName;
        boolean requiresAttributionTag;
        boolean requiresAccount;

        TestClient(String action) {
            this(action, new Recorder());
        }

        private TestClient(String action, Recorder events) {
            // The 7 reappears as request.clientVersion; events serves as both the connection
            // callbacks and the failure listener.
            super(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 7, events, events, null);
            this.events = events;
            events.client = this;
            this.action = action;
        }

        @Override
        protected String getServiceAction() {
            return this.action;
        }

        @Override
        protected String getLocalStartServiceAction() {
            return this.localAction;
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            // IInterface has the single method asBinder, so this lambda returns the exact binder
            // that tests compare with the Binder they served.
            return () -> binder;
        }

        @Override
        protected String getServiceClassName() {
            return this.serviceClassName;
        }

        @Override
        public int getMinApkVersion() {
            return this.minApkVersion;
        }

        @Override
        public boolean requiresAccount() {
            return this.requiresAccount;
        }

        @Override
        public boolean requiresAttributionTag() {
            return this.requiresAttributionTag;
        }
    }

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        this.shadowApp = shadowOf(this.app);
    }

    /**
     * versionCode is the low half of the long version code, so 10 reads back as 10 in
     * GoogleApiAvailabilityLight.
     */
    static void installHost(Application app, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = HOST;
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** What the host's service returns from onBind for this action and package. */
    static void registerBroker(Application app, String action, String packageName, StubServiceBroker broker) {
        // The shadow hands broker to onServiceConnected for any bind of exactly this action and
        // package, under a ComponentName whose class is Service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(packageName), new ComponentName(packageName, "Service"), broker);
    }

    /**
     * Runs the messages queued on the main looper, which every TestClient's handler uses.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs the host at version 10 and serves a broker that answers with the given status, a
     * fresh Binder, the bundle and the info.
     */
    private StubServiceBroker serveBroker(String action, int status, Bundle bundle, ConnectionInfo info) {
        installHost(this.app, 10);
        StubServiceBroker broker = new StubServiceBroker(status, new Binder(), bundle, info);
        registerBroker(this.app, action, HOST, broker);
        return broker;
    }

    /**
     * Returns a client that has already gone through the whole connect path with status 0.
     */
    private TestClient connected(String action, ConnectionInfo info) {
        serveBroker(action, 0, null, info);
        TestClient client = new TestClient(action);
        client.checkAvailabilityAndConnect();
        idle();
        return client;
    }

    @Test
    public void connectsThroughTheBroker() {
        installHost(this.app, 10);
        Binder service = new Binder();
        registerBroker(this.app, "test.CONNECT", HOST, new StubServiceBroker(0, service, null, null));
        TestClient client = new TestClient("test.CONNECT");
        client.checkAvailabilityAndConnect();
        idle();
        assertTrue(client.isConnected());
        assertEquals(1, client.events.connected);
        // The service name is the package the binding came from: HOST here, and the app's own
        // package after the local fallback.
        assertEquals(HOST, client.getServiceName());
        // createServiceInterface wraps the exact Binder the broker answered with.
        assertSame(service, client.getService().asBinder());
    }

    @Test
    public void availabilityFailuresReachTheListener() {
        // No host is installed yet, so this attempt fails with 1 (missing).
        TestClient missing = new TestClient("test.AVAILABILITY");
        missing.checkAvailabilityAndConnect();
        idle();
        installHost(this.app, 10);
        TestClient tooOld = new TestClient("test.AVAILABILITY");
        // The host at 10 is below the requested 11, which gives code 2 (older).
        tooOld.minApkVersion = 11;
        tooOld.checkAvailabilityAndConnect();
        idle();
        assertEquals(1, missing.events.failures.get(0).JHFAge());
        assertEquals(2, tooOld.events.failures.get(0).JHFAge());
        // A failed availability check leaves the client out of the connecting state.
        assertFalse(tooOld.isConnecting());
    }

    @Test
    public void bindAndBrokerFailuresReachTheListener() {
        installHost(this.app, 10);
        // The shadow refuses binds for this action, and the client reports the refusal as 16.
        this.shadowApp.declareActionUnbindable("test.REFUSED");
        TestClient refused = new TestClient("test.REFUSED");
        refused.checkAvailabilityAndConnect();
        idle();
        assertEquals(16, refused.events.failures.get(0).JHFAge());

        PendingIntent resolution = PendingIntent.getActivity(this.app, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        Bundle bundle = new Bundle();
        // PendingOperation.fail reads this key from the broker's bundle into the ConnectionResult.
        bundle.putParcelable("pendingIntent", resolution);
        // A non-zero broker status becomes the failure code, with the bundle's resolution
        // attached.
        serveBroker("test.BROKER_ERROR", 4, bundle, null);
        TestClient rejected = new TestClient("test.BROKER_ERROR");
        rejected.checkAvailabilityAndConnect();
        idle();
        ConnectionResult result = rejected.events.failures.get(0);
        assertEquals(4, result.JHFAge());
        assertSame(resolution, result.jE());
        // fail resets the client to state 1, which leaves it neither connected nor connecting.
        assertFalse(rejected.isConnected() || rejected.isConnecting());
    }

    @Test
    public void fallsBackToTheLocalServiceOnce() {
        installHost(this.app, 10);
        // No broker is registered for test.EMPTY. The asserts rely on this binding coming back
        // empty, so the client retries with its local action.
        TestClient client = new TestClient("test.EMPTY");
        client.localAction = "test.LOCAL";
        client.serviceClassName = TestClient.class.getName();
        // Registered under the app's own package, which is why getServiceName reports that
        // package.
        registerBroker(this.app, "test.LOCAL", this.app.getPackageName(), new StubServiceBroker(0, new Binder(), null, null));
        client.checkAvailabilityAndConnect();
        idle();
        assertTrue(client.isConnected());
        assertEquals(this.app.getPackageName(), client.getServiceName());
        // Releases this client's binding before the second attempt.
        client.disconnect();

        TestClient twice = new TestClient("test.EMPTY");
        // Also unregistered, so the local attempt is empty too. The fallback is not taken again,
        // and exactly one failure with 16 is reported.
        twice.localAction = "test.LOCAL_EMPTY";
        twice.serviceClassName = TestClient.class.getName();
        twice.checkAvailabilityAndConnect();
        idle();
        assertEquals(16, twice.events.failures.get(0).JHFAge());
        assertEquals(1, twice.events.failures.size());
    }

    @Test
    public void disconnectDropsTheOldConnectionsMessages() {
        TestClient client = connected("test.DISCONNECT", null);
        // Captures the current token, so its answer later belongs to the connection that is about
        // to end.
        BrokerCallback lateAnswer = new BrokerCallback(client, client.connectionToken.get());
        // Setting an account name on a connected client ends the connection: after idle it is not
        // connected and one unbind is recorded.
        client.setAccountName("someone");
        idle();
        assertFalse(client.isConnected());
        assertEquals(1, this.shadowApp.getUnboundServiceConnections().size());

        // A new attempt whose bind comes back empty: the old connection's late answer must not complete it.
        this.shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("test.DISCONNECT").setPackage(HOST), new ComponentName(HOST, "Service"), null);
        client.checkAvailabilityAndConnect();
        // This message is dropped, not delivered: onConnected stays at one and the failure comes
        // from the empty bind.
        lateAnswer.onPostInitComplete(0, new Binder(), null, null);
        idle();
        assertEquals(1, client.events.connected);
        assertEquals(16, client.events.failures.get(0).JHFAge());
        // Dropped operations still leave the pending list, since deliver removes itself even when
        // cancelled.
        assertTrue(client.getPendingOperations().isEmpty());
    }

    @Test
    public void serviceDisconnectionSuspends() {
        TestClient client = connected("test.SUSPEND", null);
        // Calling the Binding registered with the context passes the disconnect on to the client,
        // which suspends with cause 1.
        this.shadowApp.getBoundServiceConnections().get(0).onServiceDisconnected(null);
        idle();
        assertEquals(Collections.singletonList(1), client.events.suspended);
        assertTrue(client.events.getServiceWhileSuspended instanceof DeadObjectException);
        // The suspension also released the binding, as the single unbind shows.
        assertEquals(1, this.shadowApp.getUnboundServiceConnections().size());
        // An answer that arrives once the client no longer connects is not delivered.
        new BrokerCallback(client, client.connectionToken.get()).onPostInitComplete(0, new Binder(), null, null);
        idle();
        assertFalse(client.isConnected());
        assertTrue(client.events.failures.isEmpty());
    }

    @Test
    public void requestCarriesTheClientsSettings() {
        StubServiceBroker broker = serveBroker("test.REQUEST", 0, null, null);
        TestClient client = new TestClient("test.REQUEST");
        // A stored tag is used when no AttributionSource provider is set.
        client.setAttributionTag("stored");
        client.checkAvailabilityAndConnect();
        idle();
        GetServiceRequest request = broker.lastRequest;
        assertEquals(7, request.clientVersion);
        assertEquals(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, request.libraryVersion);
        assertEquals(this.app.getPackageName(), request.callingPackage);
        assertEquals("stored", request.attributionTag);
        assertEquals(0, request.scopes.length);
        assertNull(request.account);

        client.requiresAccount = true;
        // Once a provider is set, its tag wins over the stored one; Builder(1) takes a uid.
        client.setAttributionSource(() -> new AttributionSource.Builder(1).setAttributionTag("source").build());
        Scope scope = new Scope();
        // Sends a fresh request through the same broker, so lastRequest now holds it.
        client.getRemoteService(null, Collections.singleton(scope));
        request = broker.lastRequest;
        assertEquals("source", request.attributionTag);
        assertArrayEquals(new Scope[] {scope}, request.scopes);
        // With requiresAccount set and no account given, the request carries this default account
        // of type com.google.
        assertEquals(new Account("<<default account>>", "com.google"), request.account);
    }

    @Test
    public void connectionInfoReachesTheClientAndDeviceConfig() {
        gQhUIV[] features = {new gQhUIV()};
        // The argument order matches VersionInfoCreator's ids 1 to 5.
        VersionInfo config = new VersionInfo(3, true, false, 1, 5);
        ConnectedDevice device = new ConnectedDevice(config);
        serveBroker("test.INFO", 0, null, new ConnectionInfo(features, device));
        TestClient client = new TestClient("test.INFO");
        client.requiresAttributionTag = true;
        client.checkAvailabilityAndConnect();
        idle();
        assertArrayEquals(features, client.getAvailableFeatures());
        // Returns the ConnectedDevice from the ConnectionInfo that BrokerCallback stored on the
        // client.
        assertSame(device, client.getConnectionAccount());
        assertTrue(client.hasConnectionInfo());
        // The device's config also reaches the process-wide DeviceConfigManager.
        assertSame(config, DeviceConfigManager.getInstance().getConfig());
    }

    @Test
    public void clientsShareOneBindingUntilTheLastLeaves() {
        // A ContextWrapper around the app yields the same supervisor, and repeated calls yield the
        // same handler thread.
        assertSame(ConnectionSupervisor.getInstance(this.app), ConnectionSupervisor.getInstance(new ContextWrapper(this.app)));
        assertSame(ConnectionSupervisor.getHandlerThread(), ConnectionSupervisor.getHandlerThread());
        serveBroker("test.SHARED", 0, null, null);
        TestClient first = new TestClient("test.SHARED");
        TestClient second = new TestClient("test.SHARED");
        first.checkAvailabilityAndConnect();
        idle();
        // The second client joins a live Binding and gets its cached binder without a new
        // bindService call.
        second.checkAvailabilityAndConnect();
        idle();
        assertTrue(first.isConnected() && second.isConnected());
        // Only one context binding exists, even with two clients.
        assertEquals(1, this.shadowApp.getBoundServiceConnections().size());
        first.disconnect();
        idle();
        // The first client leaving unbinds nothing, because the second still uses the binding.
        assertTrue(this.shadowApp.getUnboundServiceConnections().isEmpty());
        second.disconnect();
        idle();
        // The last client leaving posts the single unbind.
        assertEquals(1, this.shadowApp.getUnboundServiceConnections().size());
    }

    @Test
    public void runCallbackFinishes() {
        // An array lets the lambda set a flag that the test can read after runCallback returns.
        boolean[] finished = {false};
        new TestClient("test.CALLBACK").runCallback(() -> finished[0] = true);
        assertTrue(finished[0]);
    }
}
