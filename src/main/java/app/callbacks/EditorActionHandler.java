/*
 * Handles the keyboard's done action on two forms: kind 0 starts the login attempt on
 * ActivityLogin, and any other kind submits the form on ActivitySolicitudDomicilioParaAlguienMas.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;
import kotlin.jvm.internal.Intrinsics;
import android.view.inputmethod.EditorInfo;


public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int kind;
    /**
     * Cast in each branch, so its runtime class must match the kind.
     */
    public final BaseActivity target;
   public EditorActionHandler(BaseActivity target, int kind) {
       this.target = target;
       this.kind = kind;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // 6 is the IME "done" action
        switch (kind){
            case 0:{
                ActivityLogin activity = (ActivityLogin) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.attemptLogin();
                    break;
                }
                break;
            }
            // Every kind other than 0 lands here, so a new kind would submit this form.
            default:{
                ActivitySolicitudDomicilioParaAlguienMas activity = (ActivitySolicitudDomicilioParaAlguienMas) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.submitForm();
                    break;
                }
                break;
            }

        }


        // Returns false even after acting, so the action counts as not consumed and the
        // framework's default handling still runs; any action other than done is ignored.
        return false;
    }
}
