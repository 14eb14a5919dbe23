package app.service;

import android.content.ServiceConnection;

// Marks a ServiceConnection that ConnectionTracker binds and unbinds without keeping it in its map.
public interface UntrackedServiceConnection extends ServiceConnection {
}
