/*
 * Click handler for the farmacias quantity screen: mode 0 opens the department picker, mode 1 the
 * municipality picker, and any other mode builds a confirmation dialog. The dialog lists the rows
 * in the activity's table, read straight from the table views, so it matches what the user
 * currently sees. The cancel button gets a listener built with only the shown dialog, and the
 * confirm button one built with the dialog and the activity.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityCantidadFarmacias;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class FarmaciasClickListener implements View.OnClickListener {
    public final ActivityCantidadFarmacias activity;
    // Selects which button this listener serves.
    public final int mode;

    public FarmaciasClickListener(ActivityCantidadFarmacias activityCantidadFarmacias, int i) {
        this.mode = i;
        this.activity = activityCantidadFarmacias;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        String str;
        int mode = this.mode;
        ActivityCantidadFarmacias activityCantidadFarmacias = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activityCantidadFarmacias, "this$0");
                activityCantidadFarmacias.openDepartamentos(it);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activityCantidadFarmacias, "this$0");
                activityCantidadFarmacias.openMunicipios(it);
                break;
            default:
                Intrinsics.checkNotNullParameter(activityCantidadFarmacias, "this$0");
                // The dialog view is inflated with a null parent because AlertDialog supplies its
                // own container once setView is applied.
                AlertDialog.Builder builder = new AlertDialog.Builder(activityCantidadFarmacias);
                LayoutInflater layoutInflater = activityCantidadFarmacias.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                View dialogView = layoutInflater.inflate(R.layout.dialog_seleccionar_agregar, (ViewGroup) null);
                builder.setView(dialogView);
                TextView textView = (TextView) dialogView.findViewById(R.id.textView_mensaje);
                Button button = (Button) dialogView.findViewById(R.id.button_cancelar);
                Button button2 = (Button) dialogView.findViewById(R.id.button_confirmar);
                new JSONObject();
                ViewGroup viewGroup = activityCantidadFarmacias.tableLayout;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                    throw null;
                }
                // The child count is taken once before the loop, and that snapshot bounds the loop
                // even though tableLayout is re-read on each pass.
                int childCount = viewGroup.getChildCount();
                StringBuilder sb = new StringBuilder();
                ViewGroup viewGroup2 = activityCantidadFarmacias.tableLayout;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                    throw null;
                }
                // With an empty table the builder stays empty and the dialog message is blank.
                if (viewGroup2.getChildCount() > 0) {
                    for (int i4 = 0; i4 < childCount; i4++) {
                        ViewGroup viewGroup3 = activityCantidadFarmacias.tableLayout;
                        if (viewGroup3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTableLayout");
                            throw null;
                        }
                        View childAt = viewGroup3.getChildAt(i4);
                        // Children that are not TableRows are skipped rather than cast.
                        TableRow tableRow = childAt instanceof TableRow ? (TableRow) childAt : null;
                        if (tableRow != null) {
                            // The second cell holds the summarised text; a missing or non-TextView
                            // cell, or null text, becomes an empty string, so every row still adds
                            // a line. A row whose second cell reads Aspirina adds "* Aspirina \n".
                            View childAt2 = tableRow.getChildAt(1);
                            TextView textView2 = childAt2 instanceof TextView ? (TextView) childAt2 : null;
                            CharSequence text = textView2 != null ? textView2.getText() : null;
                            if (text == null || (str = text.toString()) == null) {
                                str = "";
                            }
                            sb.append("* " + str + " \n");
                        }
                    }
                }
                System.out.print((Object) sb.toString());
                textView.setText(sb.toString());
                Dialog dialog = builder.create();
                // The buttons are views inside the inflated layout, so wiring their listeners
                // after show still takes effect.
                dialog.show();
                button.setOnClickListener(new ClickDispatcher(0, dialog));
                button2.setOnClickListener(new ClickHandler(dialog, 0, activityCantidadFarmacias));
                break;
        }
    }
}
