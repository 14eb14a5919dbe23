// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Tasks): tasks that are
// finished when they are made, used by the FirebaseMessaging stand-in.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    /** A task that has already succeeded with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new FinishedTask<>(result);
    }

    private static final class FinishedTask<TResult> extends Task<TResult> {
        private final TResult result;

        FinishedTask(TResult result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(FinishedTask.this);
                }
            });
            return this;
        }
    }
}
