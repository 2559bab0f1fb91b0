/*
 * bind adds the client to the key's Binding. It creates the Binding and binds with the context
 * only on first use, and replays a binder the Binding already holds to a client that joins later.
 * unbindService removes the client; when the last one leaves, it drops the key at once and posts
 * the context unbind. Binding passes context callbacks on to a snapshot of its clients. Every
 * Binding field is read and written under the bindings lock.
 */
package gms.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Keeps one binding per ConnectionKey, shared by every client that binds that key. The binding is
 * released on the looper once its last client has left.
 */
final class SupervisorInstance extends ConnectionSupervisor {
    /**
     * Guarded by itself; Binding.update takes the same lock, so a snapshot never sees a
     * half-changed binding.
     */
    private final HashMap<ConnectionKey, Binding> bindings = new HashMap<>();
    private final Context appContext;
    private final Handler handler;
    /**
     * Used for bindService when the caller passes no executor. If this is null too, the
     * bindService overload without an executor is chosen.
     */
    private final Executor executor;

    SupervisorInstance(Context appContext, Looper looper, Executor executor) {
        this.appContext = appContext;
        // Unbinds are posted to this handler on the given looper.
        this.handler = new Handler(looper);
        this.executor = executor;
    }

    @Override
    protected ConnectionResult bind(ConnectionKey connectionKey, ServiceConnection serviceConnection, String clientName,
                                    Executor executor) {
        synchronized (this.bindings) {
            Binding binding = this.bindings.get(connectionKey);
            if (binding == null) {
                binding = new Binding();
                // The client is added before bindService, so it is already in the snapshot
                // whenever the Binding's first callback runs.
                binding.clients.add(serviceConnection);
                this.bindings.put(connectionKey, binding);
                Intent intent = new Intent(connectionKey.action).setPackage(connectionKey.packageName);
                Executor bindExecutor = executor != null ? executor : this.executor;
                // The result is stored. A refused bind stays in the map, so later binders of the
                // same key get -1 without binding again, until its clients unbind.
                binding.bound = bindExecutor != null
                        ? this.appContext.bindService(intent, connectionKey.flags, bindExecutor, binding)
                        : this.appContext.bindService(intent, binding, connectionKey.flags);
            } else {
                binding.clients.add(serviceConnection);
                // A client joining a live binding gets the cached binder at once, on the calling
                // thread, because the context will not call back again for this binding.
                if (binding.binder != null) {
                    serviceConnection.onServiceConnected(binding.name, binding.binder);
                }
            }
            // 0 when the context accepted the bind, -1 when it refused it.
            return new ConnectionResult(binding.bound ? 0 : -1);
        }
    }

    @Override
    protected void unbindService(ConnectionKey connectionKey, ServiceConnection serviceConnection, String clientName) {
        synchronized (this.bindings) {
            Binding binding = this.bindings.get(connectionKey);
            // Returns without unbinding when the key is unknown, when this connection was not one
            // of its clients, or when other clients still use it.
            if (binding == null || !binding.clients.remove(serviceConnection) || !binding.clients.isEmpty()) {
                return;
            }
            // Removed before the posted unbind runs, so a bind that comes in between creates a
            // fresh Binding and a new bindService call.
            this.bindings.remove(connectionKey);
            if (binding.bound) {
                // Only bindings the context accepted are unbound.
                this.handler.post(() -> this.appContext.unbindService(binding));
            }
        }
    }

    /** The connection registered with the context; it hands each event on to the clients. */
    private final class Binding implements ServiceConnection {
        final List<ServiceConnection> clients = new ArrayList<>();
        boolean bound;
        ComponentName name;
        IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Iterates over a copy taken under the lock, so the callbacks run without the lock
            // held and may bind or unbind this key.
            for (ServiceConnection client : update(name, binder)) {
                client.onServiceConnected(name, binder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The cached binder is cleared, so clients that join afterwards are not handed a dead
            // service.
            for (ServiceConnection client : update(name, null)) {
                client.onServiceDisconnected(name);
            }
        }

        private List<ServiceConnection> update(ComponentName name, IBinder binder) {
            synchronized (SupervisorInstance.this.bindings) {
                this.name = name;
                this.binder = binder;
                return new ArrayList<>(this.clients);
            }
        }
    }
}
