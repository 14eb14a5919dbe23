/*
 * Reacts to a checkbox or switch change by switching on the mode fixed at construction. Mode 0
 * updates the add and search buttons of the farmacias activity, mode 1 tells the delivery address
 * fragment to refresh its next button, and any other mode does nothing here. Because mode and
 * target never change, one instance serves one screen element.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.telsalin.pap.activities.ActivityCantidadFarmacias;

import app.delivery.AddressFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects how target is interpreted: 0 the farmacias activity, 1 the delivery form, else a chip.
    public final int mode;
    /**
     * Typed as Object so one class can hold either host; it is cast to the type the mode implies,
     * so a wrong pairing throws ClassCastException on the first change.
     */
    public final Object target;

    public CheckedChangeListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                ActivityCantidadFarmacias activity = (ActivityCantidadFarmacias) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each late-initialised view is null-checked and, if the layout has not bound it
                // yet, reported by its property name.
                CompoundButton checkBox = activity.checkAdd;
                if (checkBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkAdd");
                    throw null;
                }
                View button = activity.buttonAdd;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonAdd");
                    throw null;
                }
                // The add button follows the checkbox state re-read from the view rather than the
                // callback argument, while search is disabled in both cases, so every change in
                // mode 0 leaves search off.
                button.setEnabled(checkBox.isChecked());
                View button2 = activity.buttonSearch;
                if (button2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
                    throw null;
                }
                button2.setEnabled(false);
                break;
            case 1:
                AddressFragment fragment = (AddressFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment works out enablement from its own form state; this listener only
                // signals that a value changed.
                fragment.updateNextButton();
                break;
            default:
                // Material's own Chip/ChipGroup check bookkeeping (library-internal, merged here by the
                // shrinker); the Chip does it itself and no app code creates this mode.
                break;
        }
    }
}
