/*
 * Listens for toggles on one survey chip. It finds the question row at the stored index in the
 * activity's question container. When the chip's label is "otro", it shows or hides that row's
 * free-text field to match the chip's checked state. Chips with any other label leave the field as
 * it is.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityEncuestaUsuario;
import com.google.android.material.chip.Chip;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;


public final class ChipToggleListener implements View.OnClickListener {
    public final ActivityEncuestaUsuario activity;
    public final Chip chip;
    public final int index;

    public ChipToggleListener(ActivityEncuestaUsuario activityEncuestaUsuario, Chip chip, int i) {
        this.activity = activityEncuestaUsuario;
        this.chip = chip;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        ActivityEncuestaUsuario activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Chip chip = this.chip;
        Intrinsics.checkNotNullParameter(chip, "$chip");
        ViewGroup viewGroup = activity.linearLayoutPreguntas;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearLayoutPreguntas");
            throw null;
        }
        // getChildAt returns null for an index outside the container, which leads to the exception
        // below. For example, index 5 with 3 rows gives "Index: 5, Size: 3".
        View childAt = viewGroup.getChildAt(this.index);
        if (childAt != null) {
            View otherField = childAt.findViewById(R.id.editTextOtro);
            String chipText = chip.getText().toString();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the comparison independent of the device language, so "OTRO" and
            // "Otro" both match.
            String lowerCase = chipText.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // The free-text field is only shown while the "otro" chip is checked.
            if (Intrinsics.areEqual(lowerCase, "otro")) {
                if (chip.isChecked()) {
                    otherField.setVisibility(0);
                } else {
                    otherField.setVisibility(8);
                }
            }
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("Index: ");
        stringBuilder.append(this.index);
        stringBuilder.append(", Size: ");
        stringBuilder.append(viewGroup.getChildCount());
        throw new IndexOutOfBoundsException(stringBuilder.toString());
    }
}
