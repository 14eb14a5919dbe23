// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging.FirebaseMessagingService):
// nothing is pushed to it here; whoever plays the push host creates the app's subclass and hands it a
// RemoteMessage through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each message the push host delivers; the app's subclass handles it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Null here, so nothing can bind; Firebase's service returns a binder.
        return null;
    }
}
