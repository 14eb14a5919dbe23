/*
 * Click handler for TurnoVirtualFragment whose action is fixed by mode. Mode 0 shows a yes/no
 * dialog whose message comes from the fragment's preferences; any other mode leaves the screen,
 * either by popping the fragment back stack or, when the fragment's showPopUp flag is set, by
 * restarting at ActivityHome.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;
import kotlin.jvm.internal.Intrinsics;


public final class CancelTurnoListener implements View.OnClickListener {
    /**
     * 0 selects the confirmation dialog; every other value selects the navigation branch.
     */
    public final int mode;
    public final TurnoVirtualFragment owner;

    public CancelTurnoListener(TurnoVirtualFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // owner.preferences must already be set, or an
                // UninitializedPropertyAccessException is thrown before any dialog appears.
                SharedPreferences sharedPreferences = owner.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // The message is the stored "mensajeCancelarTurno" text, or "" when that key is
                // absent.
                String string = sharedPreferences.getString("mensajeCancelarTurno", "");
                Context context = owner.requireContext();
                String string2 = owner.getString(R.string.txt_cancelar_turno);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = owner.getString(R.string.btn_no);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = owner.getString(R.string.btn_si);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // The fragment receives the button callbacks of the yes/no dialog; the first label
                // goes on the button that confirms (DialogFactory kind 1).
                DialogHelper.showTwoButtonDialog(context, string2, String.valueOf(string), string4, string3, owner);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Without showPopUp the fragment only returns to the previous back-stack entry;
                // with it, a new ActivityHome is started instead.
                if (!owner.showPopUp) {
                    owner.requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                Intent intent = new Intent(owner.requireContext(), ActivityHome.class);
                // The back stack is dropped and Home becomes the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.startActivity(intent);
                return;
            }
        }
    }
}
