/*
 * Handles three buttons of the phone-verification screen, picked by kind. Kind 0 confirms the
 * typed code when the activity marks it valid and otherwise sends a new SMS code. Kind 1 opens a
 * confirmation dialog that can't be cancelled. Any other kind resets the screen so a different
 * number can be entered. The reset stops the activity's countdown and clears
 * esValidoCodigoIngresado, so the next kind 0 click sends a code again instead of confirming.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;


public final class PhoneVerificationClickListener implements View.OnClickListener {
    public final ActivityPerfilVerificarTelefono activity; public final int kind;

    public PhoneVerificationClickListener(ActivityPerfilVerificarTelefono activity, int kind) {
        this.activity =activity;
        this.kind =kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.esValidoCodigoIngresado) {
                    activity.confirmarCodigo();
                } else {
                    activity.enviarCodigoSms();
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Set on the builder and again on the created dialog, so neither the back key nor
                // a tap outside closes it; only its two buttons do.
                builder.setCancelable(false);
                builder.setTitle(2131951728);
                builder.setMessage(2131951727);
                // The positive button goes to DialogClickHandler kind 6 with this activity, the
                // negative one to DialogDismissListener kind 4.
                builder.setPositiveButton(2131952266,
                        new DialogClickHandler(
                                6,
                                activity));
                builder.setNegativeButton(2131951832, new DialogDismissListener(4));

                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CodeCountdownTimer timer = activity.mCountDownTimer;
                if (timer != null) {
                    // Called by hand because cancel() does not call it; on this kind 0 timer it
                    // sets the timer text to "00:00" before the countdown stops.
                    timer.onFinish();
                }

                CountDownTimer timer2 = activity.mCountDownTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }

                // After this, another reset finds no timer and skips both calls.
                activity.mCountDownTimer = null;
                activity.esValidoCodigoIngresado = false;
                // An unbound view throws UninitializedPropertyAccessException and leaves the later
                // views as they were, although the timer and the flag are already reset.
                View view = activity.mLlCodigo;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                } else {
                    view.setVisibility(View.GONE);
                    view = activity.mButtonReenviar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonReenviar");
                        throw null;
                    } else {
                        view.setVisibility(View.GONE);
                        view = activity.mEditTextTelefonoCelular;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                            throw null;
                        } else {
                            view.setEnabled(true);
                            view = activity.mButtonNumeroEquivocado;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonNumeroEquivocado");
                                throw null;
                            } else {
                                view.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
