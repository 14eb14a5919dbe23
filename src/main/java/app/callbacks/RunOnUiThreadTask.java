/*
 * A TimerTask that, when run on the timer's thread, posts UiActionRunnable kind 7 to the chat
 * activity's UI thread.
 */
package app.callbacks;

import android.app.Activity;

import com.telsalin.pap.activities.ActivityChat;

import java.util.TimerTask;

public final class RunOnUiThreadTask extends TimerTask {
    public static final int type = 0;
    public final ActivityChat chatActivity;

    public RunOnUiThreadTask(ActivityChat activityChat) {
        this.chatActivity = activityChat;
    }

    @Override
    public final void run() {
        Activity activity = this.chatActivity;
        activity.runOnUiThread(new UiActionRunnable(7, activity));
    }
}
