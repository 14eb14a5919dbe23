// Stand-in for Google Play services tasks (com.google.android.gms.tasks.OnCompleteListener).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    /** Called on the main thread with the finished task. */
    void onComplete(Task<TResult> task);
}
