/*
 * Wraps Context.bindService and unbindService so that each tracked ServiceConnection is recorded
 * in a process-wide map while it is bound, and one shared instance is reached through getInstance.
 * Binding refuses components whose package is stopped. It then records the connection, unless it
 * is an UntrackedServiceConnection, calls the platform, and drops the record if the bind returns
 * false or throws. Unbinding unbinds the stored value, always removes the entry, and ignores the
 * platform's rejections of connections it does not know.
 */
package app.connection;

import app.service.UntrackedServiceConnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built tracker.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    /**
     * Maps each tracked connection to itself; an entry means a bind was attempted through this
     * tracker and has not yet been undone.
     */
    public final ConcurrentHashMap connections;

    public ConnectionTracker() {
        this.connections = new ConcurrentHashMap();
    }

    public static ConnectionTracker getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        ConnectionTracker connectionTracker = instance;
        Objects.requireNonNull(connectionTracker);

        return connectionTracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        // The caller's class name is used only in the duplicate-binding warning, and no executor
        // is passed, so the plain overload is chosen.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Untracked connections never enter the map, so they go straight to the platform.
        if (serviceConnection instanceof UntrackedServiceConnection) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        } else if (this.connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection serviceConnection2 = (ServiceConnection) this.connections.get(serviceConnection);

                try {
                    context.unbindService(serviceConnection2);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    RuntimeException e2 = e;
                }

            	// The entry is dropped whether the unbind succeeds, is rejected or throws, so no
            	// stale record is left to trigger a duplicate warning on the next bind.
            	this.connections.remove(serviceConnection);
            } catch (Throwable th) {
                this.connections.remove(serviceConnection);

                throw th;
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            }
        }
    }

    public final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        boolean bindService;
        String packageName;
        ComponentName component = intent.getComponent();

        // Only an explicit intent names a package to check; a package that cannot be found is not
        // treated as stopped, and the bind goes ahead.
        if (component != null) {
            packageName = component.getPackageName();
            boolean isGmsPackage = "com.google.android.gms".equals(packageName);

            try {
                // 0x200000 is the FLAG_STOPPED application flag.
                if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");

                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        if (serviceConnection instanceof UntrackedServiceConnection) {
            if (executor == null) {
                executor = null;
            }

            // The executor overload exists from API 29 on, so older devices, or a null executor,
            // use the three-argument form.
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                return context.bindService(intent, serviceConnection, i);
            }

            return context.bindService(intent, i, executor, serviceConnection);
        }

        ConcurrentHashMap concurrentHashMap = this.connections;
        ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        // Keys map to themselves, so this warns only when a distinct but equal object is already
        // recorded; rebinding the very same object is silent.
        if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, str, intent.getAction()}));
        }

        if (executor == null) {
            executor = null;
        }

        try {
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                bindService = context.bindService(intent, serviceConnection, i);
            } else {
                bindService = context.bindService(intent, i, executor, serviceConnection);
            }

            if (bindService) {
                return true;
            }

            // The two-argument remove drops the entry only while its value still equals this
            // connection.
            concurrentHashMap.remove(serviceConnection, serviceConnection);

            return false;
        } catch (Throwable th) {
        	// A throwing bind also undoes the record before the exception is rethrown.
        	this.connections.remove(serviceConnection, serviceConnection);

            throw th;
        }
    }
}
