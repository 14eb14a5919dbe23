/*
 * Handles a click on the write-to-us screen in one of two ways, chosen by the kind given at
 * construction. Kind 0 opens the system image picker to add an attachment. Any other kind opens
 * the medicine-adding screen. Both paths start an activity for result, so the outcome returns to
 * the activity under request code 100 for an image or 120 for a medicine.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityEscribenos;
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento;
import kotlin.jvm.internal.Intrinsics;


public final class AttachmentClickListener implements View.OnClickListener {
    public final ActivityEscribenos activity;
    public final int kind;

    public AttachmentClickListener(ActivityEscribenos activityEscribenos, int i) {
        this.kind = i;
        this.activity = activityEscribenos;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ActivityEscribenos activityEscribenos = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(activityEscribenos, "this$0");
                // The check is for exactly four queued URIs. With four queued, only a toast is
                // shown; with three, the picker still opens.
                if (activityEscribenos.attachmentUris.size() == 4) {
                    activityEscribenos.showToast(R.string.string_max_attachment_cap);
                    return;
                }
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activityEscribenos.startActivityForResult(intent, 100);
                return;
            }
            // Every kind other than 0 ends up here, including negative values.
            default: {
                Intrinsics.checkNotNullParameter(activityEscribenos, "this$0");
                activityEscribenos.startActivityForResult(new Intent(activityEscribenos, ActivityEscribenosAgregarMedicamento.class), 120);
                return;
            }
        }
    }
}
