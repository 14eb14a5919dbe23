// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task): not rebuilt, since the
// app only reads the result of FirebaseMessaging.getToken(). Only the members the app calls.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /** Whether the task finished with a result. */
    public abstract boolean isSuccessful();

    /** The result of a successful task. */
    public abstract TResult getResult();

    /**
     * Calls the listener on the main thread once the task has finished; a task that has
     * already finished still calls it later, from the main looper, never from inside this call.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
