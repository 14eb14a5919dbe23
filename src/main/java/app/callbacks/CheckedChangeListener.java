package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.google.android.material.chip.Chip;

import app.delivery.AddressFragment;
import checkable.OnCheckedListener;
import groups.SelectionGroup;
import kotlin.jvm.internal.Intrinsics;
import selection.GroupCheckedListener;

/**
 * One checked-change listener whose target type depends on mode; a wrong mode for the target fails
 * on the cast.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects how target is interpreted: 0 the farmacias activity, 1 the delivery form, else a chip.
    public final int mode;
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
                int i = ActivityCantidadFarmacias.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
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
                // Add is enabled only while the checkbox is checked, and search is always disabled
                // after any change.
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
                int i2 = AddressFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateNextButton();
                break;
            default:
                Chip chip = (Chip) this.target;
                OnCheckedListener checkedListener = chip.z;
                if (checkedListener != null) {
                    SelectionGroup group = (SelectionGroup) ((GroupCheckedListener) checkedListener).group;
                    // The group is notified only when checking or unchecking actually changed its
                    // state; required groups may refuse to uncheck.
                    if (z ? group.checkItem(chip) : group.uncheckItem(chip, group.required)) {
                        group.notifyCheckedChanged();
                    }
                }
                // The chip's own listener is called after the group update, so it sees the group's
                // new state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.y;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                break;
        }
    }
}
