/*
 * Posted action keyed by kind: kind 5 ends the login lock-out, kind 6 scrolls a ScrollView down to
 * the bottom edge of the extra view, and any other kind does nothing. target and extra are cast
 * per kind, so they must match the kind they are posted with.
 */
package tasks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ScrollView;

import com.telsalin.pap.activities.ActivityLogin;

/**
 * Runnable that runs the posted action selected by kind against target, with one extra argument.
 */
public final class ListenerRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ListenerRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // the login lock-out is over: start counting attempts again
                ActivityLogin activity = (ActivityLogin) target;
                activity.loginAttempts = 0;
                ((SharedPreferences.Editor) extra).putInt("SessionCount", 0).apply();
                activity.setLoginEnabled(true);
                return;
            }
            case 6:
                // scroll the button above the keyboard
                ((ScrollView) target).smoothScrollTo(0, ((View) extra).getBottom());
                return;
        }
    }
}
