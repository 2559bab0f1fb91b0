/*
 * Provides a process-wide singleton that binds and unbinds service connections identified by a
 * ConnectionKey. Subclasses do the actual work in bind and unbindService. getInstance creates a
 * SupervisorInstance once, on the application context. Its looper is the shared "GoogleApiHandler"
 * thread when useHandlerThread is set, and the main looper otherwise.
 */
package gms.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.Executor;

public abstract class ConnectionSupervisor {
    private static Executor executor;
    static HandlerThread handlerThread;
    private static boolean useHandlerThread;
    private static int handlerThreadPriority = 9;
    private static final Object lock = new Object();
    private static SupervisorInstance instance;

    public static HandlerThread getHandlerThread() {
        // The thread is created and started once, under lock, at handlerThreadPriority. Later
        // calls return that same running thread.
        synchronized (lock) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("GoogleApiHandler", handlerThreadPriority);
                handlerThread.start();
                return handlerThread;
            }
            return handlerThread;
        }
    }

    public static ConnectionSupervisor getInstance(Context context) {
        synchronized (lock) {
            // Only the first call's context is used. Later calls get the existing instance
            // whatever context they pass.
            if (instance == null) {
                instance = new SupervisorInstance(context.getApplicationContext(),
                        useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper(), executor);
            }
        }
        return instance;
    }

    protected abstract ConnectionResult bind(ConnectionKey connectionKey, ServiceConnection serviceConnection,
                                             String clientName, Executor executor);

    protected abstract void unbindService(ConnectionKey connectionKey, ServiceConnection serviceConnection,
            String clientName);

    public final void unbind(String action, String packageName, int flags, ServiceConnection serviceConnection, String clientName,
                             boolean useDynamicLookup) {
        // Builds the same kind of key that bind receives, from the same action, package, flags and
        // lookup flag. The subclass can use it to match this unbind to its binding.
        unbindService(new ConnectionKey(action, packageName, flags, useDynamicLookup), serviceConnection, clientName);
    }
}
