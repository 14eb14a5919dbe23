/*
 * Handles a dialog button on the home activity, with behavior chosen by kind. Kind 0 opens a URL,
 * kinds 1 and 2 answer a pending item named by a tag string, and any other kind returns to a
 * bottom-menu section. The payload's type depends on the kind: a String for kinds 0 to 2, a
 * MenuItem otherwise. A mismatch fails at the cast. Every branch dismisses the dialog before doing
 * anything else.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsalin.pap.activities.ActivityHome;

import common.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener2 implements android.content.DialogInterface.OnClickListener {
    public final ActivityHome activity;
    public final Object payload;
    public final int kind;

    public DialogActionListener2(ActivityHome activityHome, Object obj, int i) {
        this.kind = i;
        this.activity = activityHome;
        this.payload = obj;
    }

    /**
     * Shortcut for kind 0. The payload may be null here, which the handler treats as having no
     * link.
     */
    public DialogActionListener2(String str, ActivityHome activityHome) {
        this.kind = 0;
        this.payload = str;
        this.activity = activityHome;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        ActivityHome activityHome = this.activity;
        Object obj = this.payload;
        switch (kind) {
            case 0: {
                String url = (String) obj;
                Intrinsics.checkNotNullParameter(activityHome, "this$0");
                dialogInterface.dismiss();
                // A null or empty URL only clears the pending notification. Otherwise the
                // notification is cleared first, then a VIEW intent opens the link.
                if (url == null || url.length() == 0) {
                    activityHome.clearNotificationPending();
                    return;
                }
                activityHome.clearNotificationPending();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(268435456);
                intent.setData(Uri.parse(url));
                Object value = AppConstants.value;
                activityHome.startActivity(intent, null);
                return;
            }
            case 1: {
                String tag = (String) obj;
                Intrinsics.checkNotNullParameter(activityHome, "this$0");
                Intrinsics.checkNotNullParameter(tag, "$tag");
                dialogInterface.dismiss();
                // Case 1 sends response code 2, while case 2 sends code 1.
                activityHome.sendPendingResponse(2, tag);
                return;
            }
            case 2: {
                String tag = (String) obj;
                Intrinsics.checkNotNullParameter(activityHome, "this$0");
                Intrinsics.checkNotNullParameter(tag, "$tag");
                dialogInterface.dismiss();
                activityHome.sendPendingResponse(1, tag);
                return;
            }
            default: {
                MenuItem menuItem = (MenuItem) obj;
                Intrinsics.checkNotNullParameter(activityHome, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$it");
                dialogInterface.dismiss();
                FragmentManager fragmentManager = activityHome.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // popBackStack is asynchronous, so these three pops run after this handler
                // returns. The selected menu item is then handled as if it had been tapped.
                fragmentManager.popBackStack();
                fragmentManager.popBackStack();
                fragmentManager.popBackStack();
                transaction.commit();
                activityHome.onBottomMenuItemSelected(menuItem);
                return;
            }
        }
    }
}
