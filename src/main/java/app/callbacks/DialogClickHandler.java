/*
 * A DialogInterface.OnClickListener for dialog buttons on many screens, with the action picked by
 * kind and performed on the target object, which is cast per case. The which argument is never
 * read, so a kind behaves the same whichever button it is attached to. Most kinds dismiss the
 * dialog and then navigate, finish, or reset screen state; kind 6 also restarts SMS code entry.
 */
package app.callbacks;

import app.listeners.SignOffFragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityChat;
import com.telsalin.pap.activities.ActivityEscribenos;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityPdfView;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilModificarContrasena;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.telsalin.pap.activities.ActivityRecorrido;
import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3;
import com.telsalin.pap.activities.ActivityRegistro;

import app.delivery.DeliveryAddressFragment;
import app.delivery.DeliveryRequestFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only kind and target are stored; kinds 0 to 12 name specific screens, and any other value
 * finishes target as a plain Activity.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The fields are copied into locals once, and the switch uses only these copies.
        int currentKind = kind;
        Object targetObject = target;
        switch (currentKind) {
            case 0:
                ActivityChat chat = (ActivityChat) targetObject;
                Intrinsics.checkNotNullParameter(chat, "this$0");
                dialogInterface.dismiss();
                // The write-to-us screen is started before the chat is finished, so back
                // navigation does not return to the chat.
                chat.startActivity(new Intent(chat, ActivityEscribenos.class));
                chat.finish();
                return;
            case 1:
                Activity writeActivity = (ActivityEscribenos) targetObject;
                Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                // This kind finishes the activity without calling dismiss first.
                writeActivity.finish();
                return;
            case 2:
                ActivityHome home = (ActivityHome) targetObject;
                Intrinsics.checkNotNullParameter(home, "this$0");
                dialogInterface.dismiss();
                // The first-start flag is cleared before the home navigation item is selected, in
                // that order.
                home.firstStart = false;
                home.getBottomNavigationView().setSelectedItemId(R.id.navigation_home);
                return;
            case 3:
                ActivityPdfView pdfView = (ActivityPdfView) targetObject;
                Intrinsics.checkNotNullParameter(pdfView, "this$0");
                dialogInterface.dismiss();
                pdfView.finish();
                return;
            case 4:
                Activity profile = (ActivityPerfil) targetObject;
                Intrinsics.checkNotNullParameter(profile, "this$0");
                dialogInterface.dismiss();
                // Request code 2 is the code the verification result carries when it returns to
                // the profile activity.
                profile.startActivityForResult(new Intent(profile, ActivityPerfilVerificarTelefono.class), 2);
                return;
            case 5:
                Activity passwordActivity = (ActivityPerfilModificarContrasena) targetObject;
                Intrinsics.checkNotNullParameter(passwordActivity, "this$0");
                dialogInterface.dismiss();
                passwordActivity.finish();
                return;
            case 6:
                ActivityPerfilVerificarTelefono phoneActivity = (ActivityPerfilVerificarTelefono) targetObject;
                Intrinsics.checkNotNullParameter(phoneActivity, "this$0");
                dialogInterface.dismiss();
                // All four code digit fields are emptied in turn; any one that was never
                // initialised throws naming that field.
                TextView textView = phoneActivity.mEditTextCode1;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                    throw null;
                }
                textView.setText("");
                TextView textView2 = phoneActivity.mEditTextCode2;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                    throw null;
                }
                textView2.setText("");
                TextView textView3 = phoneActivity.mEditTextCode3;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                    throw null;
                }
                textView3.setText("");
                TextView textView4 = phoneActivity.mEditTextCode4;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                    throw null;
                }
                textView4.setText("");
                CodeCountdownTimer codeCountdownTimer = phoneActivity.mCountDownTimer;
                // onFinish is called directly before cancel, so the timer's finish behaviour runs
                // at once; cancel then stops further ticks and the reference is cleared.
                if (codeCountdownTimer != null) {
                    codeCountdownTimer.onFinish();
                }
                CodeCountdownTimer codeCountdownTimer2 = phoneActivity.mCountDownTimer;
                if (codeCountdownTimer2 != null) {
                    codeCountdownTimer2.cancel();
                }
                phoneActivity.mCountDownTimer = null;
                // Entry is marked valid again and a new SMS code is requested.
                phoneActivity.esValidoCodigoIngresado = true;
                phoneActivity.enviarCodigoSms();
                return;
            case 7:
                ActivityRecorrido tour = (ActivityRecorrido) targetObject;
                Intrinsics.checkNotNullParameter(tour, "this$0");
                try {
                    // The store app URI is tried first; ActivityNotFoundException, raised when
                    // nothing handles market links, sends the same package id to the web store
                    // page.
                    tour.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + tour.getPackageName())));
                    return;
                } catch (ActivityNotFoundException notFound) {
                    tour.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + tour.getPackageName())));
                    return;
                }
            case 8:
                BaseActivity newPasswordActivity = (ActivityRecoveryPasswordAsignNewPassword) targetObject;
                Intrinsics.checkNotNullParameter(newPasswordActivity, "this$0");
                // A null view is passed as the argument.
                newPasswordActivity.goToLogin(null);
                return;
            case 9:
                BaseActivity recoveryActivity = (ActivityRecoveryPasswordStep3) targetObject;
                Intrinsics.checkNotNullParameter(recoveryActivity, "this$0");
                // The keyboard is hidden before going back.
                recoveryActivity.hideKeyboard();
                recoveryActivity.goBack(null);
                return;
            case 10:
                ActivityRegistro registro = (ActivityRegistro) targetObject;
                Intrinsics.checkNotNullParameter(registro, "this$0");
                // Login is started before the registration screen finishes, so back does not
                // return to registration.
                registro.startActivity(new Intent(registro, ActivityLogin.class));
                registro.finish();
                return;
            case 11:
                // Typed only as Fragment, so any fragment can use this kind; the back press goes
                // to its host activity.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) targetObject;
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                dialogInterface.dismiss();
                fragment.requireActivity().onBackPressed();
                return;
            case 12:
                DeliveryRequestFragment deliveryFragment = (DeliveryRequestFragment) targetObject;
                Intrinsics.checkNotNullParameter(deliveryFragment, "this$0");
                dialogInterface.dismiss();
                // Each popBackStack call is queued by the fragment manager, so three entries are
                // popped before SignOffFragment is shown through replaceFragment.
                deliveryFragment.requireActivity().getSupportFragmentManager().popBackStack();
                deliveryFragment.requireActivity().getSupportFragmentManager().popBackStack();
                deliveryFragment.requireActivity().getSupportFragmentManager().popBackStack();
                deliveryFragment.replaceFragment(new SignOffFragment());
                return;
            default:
                ((Activity) targetObject).finish();
                return;
        }
    }
}
