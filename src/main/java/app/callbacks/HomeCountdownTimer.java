/*
 * Counts down for a given length with one-second ticks that do nothing, then asks the home
 * activity to check the virtual turn status when it finishes. In mode 0 it also clears the
 * activity's consultTimer field afterwards; any other mode leaves that field as it is.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.telsalin.pap.activities.ActivityHome;

public final class HomeCountdownTimer extends CountDownTimer {
    public final int mode;

    public final ActivityHome home;

    public HomeCountdownTimer(ActivityHome activityHome, long millisInFuture, int mode) {
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.home = activityHome;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ActivityHome activityHome = this.home;
        switch (this.mode) {
            case 0:
                activityHome.checkVirtualTurnStatus();
                activityHome.consultTimer = null;
                break;
            default:
                activityHome.checkVirtualTurnStatus();
                break;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
