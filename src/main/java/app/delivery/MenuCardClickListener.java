/*
 * Click handler shared by the menu cards. Each instance keeps the owning MenuFragment and a card
 * index fixed at construction, and onClick picks an action by that index. Indexes 0 and 1 start an
 * activity, 2 and 3 swap in an orders fragment through the fragment's replaceFragment, and every
 * other index resets a stored tutorial flag and then starts the tour activity.
 */
package app.delivery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.telsalin.pap.activities.ActivityRecorrido;
import com.telsalin.pap.activities.ActivityRedFarmacias;
import kotlin.jvm.internal.Intrinsics;


public final class MenuCardClickListener implements View.OnClickListener {
    public final int cardIndex;
    public final MenuFragment menuFragment;

    public MenuCardClickListener(MenuFragment menuFragment, int cardIndex) {
        this.cardIndex = cardIndex;
        this.menuFragment = menuFragment;
    }

    @Override
    public final void onClick(View view) {
        final int cardIndex = this.cardIndex;
        MenuFragment menuFragment = this.menuFragment;
        // The indexes come from MenuFragment: 0 pharmacy network, 1 pharmacy quantity, 2 orders
        // history, 3 pending status, 4 tutorial, which reaches the default branch.
        switch (cardIndex) {
            case 0: {
                final int flag = MenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                menuFragment.startActivity(new Intent(menuFragment.requireContext(), ActivityRedFarmacias.class));
                break;
            }
            case 1: {
                final int flag = MenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                menuFragment.startActivity(new Intent(menuFragment.requireContext(), ActivityCantidadFarmacias.class));
                break;
            }
            case 2: {
                final int flag = MenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                menuFragment.replaceFragment(new OrdersHistoryFragment());
                break;
            }
            case 3: {
                final int flag = MenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                menuFragment.replaceFragment(new PendingOrdersFragment());
                break;
            }
            default: {
                final int flag = MenuFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                // commit writes synchronously, so "tutorialRealizado" is already stored as false
                // when the next activity starts; mode 0 is a private preferences file.
                final SharedPreferences.Editor edit = menuFragment.requireContext().getSharedPreferences("data_audifarmapp_tutorial", 0).edit();
                edit.putBoolean("tutorialRealizado", false);
                edit.commit();
                menuFragment.startActivity(new Intent(menuFragment.requireContext(), ActivityRecorrido.class));
                break;
            }
        }
    }
}
