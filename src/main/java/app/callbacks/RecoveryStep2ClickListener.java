/*
 * Routes the three buttons of the second recovery screen. Variant 0 asks the activity for a code
 * by email, variant 1 by cellphone, and any other value opens the security-question screen with
 * the user's document type, document number and question. The channel names "Email" and
 * "Cellphone" are the exact literals passed to requestRecoveryCode, and no other work is done for
 * those two clicks.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.telsalin.pap.activities.ActivityRecoveryPasswordStep2;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3Question;
import kotlin.jvm.internal.Intrinsics;

public final class RecoveryStep2ClickListener implements View.OnClickListener {
    // Selects which of the listener's behaviours runs
    public final int variant;
    /**
     * Read at click time, so the fields the activity filled from its extras or preferences are
     * seen as they are at that moment.
     */
    public final ActivityRecoveryPasswordStep2 activity;

    public RecoveryStep2ClickListener(ActivityRecoveryPasswordStep2 activityRecoveryPasswordStep2, int i) {
        this.variant = i;
        this.activity = activityRecoveryPasswordStep2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityRecoveryPasswordStep2 activityRecoveryPasswordStep2 = this.activity;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep2, "this$0");
                activityRecoveryPasswordStep2.requestRecoveryCode("Email");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep2, "this$0");
                activityRecoveryPasswordStep2.requestRecoveryCode("Cellphone");
                return;
            default:
                Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep2, "this$0");
                // The extra keys are the same string resources the step-1 handler used, so the
                // question screen receives values under the keys they arrived with.
                Intent intent = new Intent(activityRecoveryPasswordStep2, ActivityRecoveryPasswordStep3Question.class);
                String string = activityRecoveryPasswordStep2.getString(2131952358);
                String str = activityRecoveryPasswordStep2.typeDocument;
                // Each lateinit field is checked just before use; if any is unset, the exception
                // fires before startActivity, so the screen never opens with partial extras.
                if (str != null) {
                    intent.putExtra(string, str);
                    String string2 = activityRecoveryPasswordStep2.getString(2131952216);
                    String str2 = activityRecoveryPasswordStep2.numberDocument;
                    if (str2 != null) {
                        intent.putExtra(string2, str2);
                        String string3 = activityRecoveryPasswordStep2.getString(2131952238);
                        String str3 = activityRecoveryPasswordStep2.questionSecurity;
                        if (str3 != null) {
                            intent.putExtra(string3, str3);
                            activityRecoveryPasswordStep2.startActivity(intent);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("questionSecurity");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("numberDocument");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("typeDocument");
                throw null;
        }
    }
}
