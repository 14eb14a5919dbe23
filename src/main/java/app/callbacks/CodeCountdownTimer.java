/*
 * Drives one-second countdowns for several screens, picking the screen by the kind fixed at
 * construction: 0 is the phone-verification screen, 1 the password-recovery step-3 screen, 3 the
 * SMS recovery screen and 2 the virtual-turn fragment. onTick writes the remaining time into that
 * screen's text view. onFinish puts the screen into its expired state, or for kind 2 reloads the
 * turn status. The target is kept as Object and cast in each branch, so the kind and the target's
 * class must match or the cast throws ClassCastException.
 */
package app.callbacks;

import app.delivery.TurnoVirtualFragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3;
import com.telsalin.pap.activities.ActivityRecuperarContrasenaValidaSMS;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;


public final class CodeCountdownTimer extends CountDownTimer {

   /**
    * Screen the timer writes to; its runtime class must be the one its kind's branches cast to.
    */
   public final Object target;
   public final int kind;

    /**
     * Ticks every 1000 ms for duration milliseconds. Only kinds 0, 1 and 3 fit here, because the
     * default branches cast target to TurnoVirtualFragment.
     */
    public CodeCountdownTimer(BaseActivity activity, long duration, int kind) {
        super(duration, 1000L);
        this.target = activity;
        this.kind = kind;
    }
    /**
     * Fixed 30-second countdown for the turn fragment; kind 2 sends both callbacks to their
     * default branches.
     */
    public CodeCountdownTimer(TurnoVirtualFragment fragment) {
        super(30000L, 1000L);
        this.target = fragment;
        this.kind = 2;
    }

    @Override
    public void onFinish() {
        // The framework calls this once when the duration runs out, and cancel() does not call it;
        // PhoneVerificationClickListener also calls it directly on a kind 0 timer before
        // cancelling.
        switch (kind){
            case 0:{
                ActivityPerfilVerificarTelefono activity = (ActivityPerfilVerificarTelefono) target;
                TextView textView = activity.mTextViewTimer;
                // A null view means the screen hasn't bound it yet; Kotlin's helper throws
                // UninitializedPropertyAccessException itself, so the throw null after it is never
                // reached.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewContador");
                    throw null;
                } else {
                    textView.setText((CharSequence)"00:00");
                    return;
                }
            }
            case 1:{
                ActivityRecoveryPasswordStep3 activity = (ActivityRecoveryPasswordStep3) target;
                TextView textView = activity.textCounter;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textCounter");
                    throw null;
                } else {
                    // Replaces the countdown with a localized text, then turns off the activity's
                    // code inputs through setCodeInputsEnabled(false).
                    textView.setText((CharSequence)activity.getString(2131952316));
                    activity.setCodeInputsEnabled(false);
                    return;
                }
            }
            case 3:{
                // SMS code of the legacy recovery screen has expired.
                ((ActivityRecuperarContrasenaValidaSMS) target).textCounter.setText("00:00");
                return;
            }
            // Reached by kind 2 and by any kind not listed above; when the 30 seconds run out, the
            // turn status is fetched again.
            default:{
                TurnoVirtualFragment fragment = (TurnoVirtualFragment) target;
                fragment.loadTurnoStatus();
                break;
            }

        }


    }

    @Override
    public void onTick(long millisUntilFinished) {

        switch (kind){
            case 0:{

                // The modulo drops whole hours: 125000 ms gives 2 minutes and 125 % 60 = 5
                // seconds, shown as "02:05", while 3700000 ms gives 61 % 60 = 1 and 3700 % 60 =
                // 40, shown as "01:40".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % (long)60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % (long)60;
                String countTime = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
                ActivityPerfilVerificarTelefono activity = (ActivityPerfilVerificarTelefono) target;
                TextView textView = activity.mTextViewTimer;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewContador");
                    throw null;
                } else {
                    textView.setText((CharSequence)countTime);
                    return;
                }
            }
            case 1:{
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                String countTime = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
                ActivityRecoveryPasswordStep3 activity = (ActivityRecoveryPasswordStep3) target;
                TextView textView = activity.textCounter;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textCounter");
                    throw null;
                }
                // Puts a localized label before the time, for example the label, a space and
                // "01:30" for 90000 ms.
                textView.setText(activity.getString(2131952315) + " " + countTime);
                return;
            }
            case 3:{
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                ((ActivityRecuperarContrasenaValidaSMS) target).textCounter.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                return;
            }
            default:{
                TurnoVirtualFragment fragment = (TurnoVirtualFragment) target;

                // Only seconds are shown. With the 30 s duration the value stays below 60, so the
                // modulo never wraps: 12400 ms shows "12" between the two localized strings.
                String countText = fragment.getString(2131951622) + " "
                        + String.format(Locale.getDefault(), "%02d",
                                Arrays.copyOf(new Object[]{TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60}, 1))
                        + " " + fragment.getString(2131951623);
                TextView textView = fragment.textViewHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewCount");
                    throw null;
                }

                textView.setText((CharSequence)countText);
                break;
            }


        }

    }


}
