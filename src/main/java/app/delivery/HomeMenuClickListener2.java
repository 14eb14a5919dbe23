/*
 * Click handler for MenuFragment2's two cards. Action 0 opens FaqFragment, and any other value
 * opens SocialLinksFragment. Both go through replaceFragment, so Back returns to the menu.
 */
package app.delivery;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuClickListener2 implements View.OnClickListener {
    /**
     * MenuFragment2 passes 0 for the FAQ card and 1 for the contact card.
     */
    public final int action;
    public final MenuFragment2 fragment;

    public HomeMenuClickListener2(MenuFragment2 menuFragment2, int i) {
        this.action = i;
        this.fragment = menuFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MenuFragment2 menuFragment2 = this.fragment;
        switch (i) {
            case 0:
                int i2 = MenuFragment2.REQUEST_CODE3;
                Intrinsics.checkNotNullParameter(menuFragment2, "this$0");
                menuFragment2.replaceFragment(new FaqFragment());
                break;
            default:
                int i3 = MenuFragment2.REQUEST_CODE3;
                Intrinsics.checkNotNullParameter(menuFragment2, "this$0");
                menuFragment2.replaceFragment(new SocialLinksFragment());
                break;
        }
    }
}
