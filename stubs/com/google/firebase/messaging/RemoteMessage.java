// Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage): a pushed
// message's data payload, made from the bundle the push host delivers.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data payload: each string entry of the bundle. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        // Keeps every String entry; Firebase's getData drops reserved keys like from.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
