/*
 * Handles toolbar clicks on the medicine lookup screen. Kind 0 closes the activity, and any other
 * kind calls reloadMedicines on it. The kind is fixed at construction, so each instance serves a
 * single action.
 */
package app.callbacks;

import android.view.View;

import com.telsalin.pap.activities.ActivityConsultaMedicamentos;
import kotlin.jvm.internal.Intrinsics;


public final class ToolbarClickListener implements View.OnClickListener {
    public final ActivityConsultaMedicamentos activity;
    public final int kind;

    public ToolbarClickListener(ActivityConsultaMedicamentos activityConsultaMedicamentos, int i) {
        this.kind = i;
        this.activity = activityConsultaMedicamentos;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ActivityConsultaMedicamentos activityConsultaMedicamentos = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(activityConsultaMedicamentos, "this$0");
                activityConsultaMedicamentos.finish();
                return;
            }
            // Every kind other than 0 reloads the list, not only kind 1.
            default: {
                Intrinsics.checkNotNullParameter(activityConsultaMedicamentos, "this$0");
                activityConsultaMedicamentos.reloadMedicines();
                return;
            }
        }
    }
}
