// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the push
// service is not rebuilt. getToken() hands out a token made on the device (a random UUID kept for the
// life of the process); nothing is registered anywhere and no message is ever pushed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    /** The process-wide instance. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A task that has already succeeded with this process's token; its listeners run on the main looper. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
