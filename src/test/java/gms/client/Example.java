package gms.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.Looper;

import com.google.android.gms.common.gQhUIV;

import host.StubServiceBroker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Connects a small client to the stand-in host under Robolectric and prints what it sees. Run it
 * with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: its package at version 100, and its broker behind the client's action.
        BaseGmsClientTest.installHost(app, 100);
        ConnectionInfo info = new ConnectionInfo(new gQhUIV[] {new gQhUIV(), new gQhUIV()}, null);
        BaseGmsClientTest.registerBroker(app, "example.START", BaseGmsClientTest.HOST,
                new StubServiceBroker(0, new Binder(), null, info));

        BaseGmsClientTest.TestClient client = new BaseGmsClientTest.TestClient("example.START");
        client.checkAvailabilityAndConnect();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("connected: " + client.isConnected());
        System.out.println("service name: " + client.getServiceName());
        System.out.println("available features: " + client.getAvailableFeatures().length);
        client.disconnect();
        System.out.println("connected after disconnect: " + client.isConnected());

        BaseGmsClientTest.TestClient tooNew = new BaseGmsClientTest.TestClient("example.START");
        tooNew.minApkVersion = 101;
        tooNew.checkAvailabilityAndConnect();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("needs version 101, failure code: " + tooNew.events.failures.get(0).JHFAge());
    }
}
