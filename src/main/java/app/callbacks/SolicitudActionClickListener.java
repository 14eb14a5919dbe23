/*
 * Click listener with two unrelated behaviours, chosen by switching_field and set by whichever
 * constructor built it. Mode 0, from the request detail screen, opens a survey for the request and
 * closes the detail screen. Mode 1, from StringListEditorFragment, moves the typed text into the
 * fragment's items list, resets the input row, refreshes the list and sends the whole list to the
 * fragment's listener. The four generic fields hold different objects per mode, and onClick casts
 * them back accordingly.
 */
package app.callbacks;

import app.adapters.AdapterRefresher;
import app.delivery.DeliveryRequestFragment;
import app.delivery.DialogHelper;
import app.delivery.ResponseHandler;
import app.delivery.StringListEditorFragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.telsalin.pap.activities.ActivityEncuestaExterna;
import com.telsalin.pap.activities.ActivityEncuestaUsuario;
import com.telsalin.pap.activities.ActivitySolicitudDetalle;
import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SolicitudActionClickListener implements View.OnClickListener {
    public final int switching_field;
    /**
     * In mode 0 this is the request type string. In mode 1 it is the StringListEditorFragment.
     */
    public final Object value;
    /**
     * In mode 0 this boxes the survey link. In mode 1 it boxes the text field.
     */
    public final Ref.ObjectRef ref;
    /**
     * In mode 0 this is the detail activity. In mode 1 it boxes the layout that is hidden after a
     * click.
     */
    public final Object target;
    /**
     * In mode 0 this is the boxed reservation code. In mode 1 it boxes the layout that is shown
     * after a click.
     */
    public final Serializable extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.value;
        Ref.ObjectRef objectRef = this.ref;
        Object obj2 = this.target;
        Serializable serializable = this.extra;
        switch (this.switching_field) {
            case 0:
                String tipoSolicitud = (String) obj;
                ActivitySolicitudDetalle activitySolicitudDetalle = (ActivitySolicitudDetalle) obj2;
                Ref.IntRef intRef = (Ref.IntRef) serializable;
                Intrinsics.checkNotNullParameter(tipoSolicitud, "$tipoSolicitud");
                Intrinsics.checkNotNullParameter(activitySolicitudDetalle, "this$0");
                Intrinsics.checkNotNullParameter(intRef, "$codReserva");
                Intrinsics.checkNotNullParameter(objectRef, "$linkEncuestaSolicitudAgendamiento");
                // Type "D" opens the in-app user survey keyed by the reservation code. Any other
                // type opens the external survey with the stored link.
                if (Intrinsics.areEqual(tipoSolicitud, "D")) {
                    Intent intent = new Intent(activitySolicitudDetalle, ActivityEncuestaUsuario.class);
                    intent.putExtra("keyCodReserva", intRef.element);
                    activitySolicitudDetalle.startActivity(intent);
                } else {
                    Intent intent2 = new Intent(activitySolicitudDetalle, ActivityEncuestaExterna.class);
                    intent2.putExtra("", (String) objectRef.element);
                    activitySolicitudDetalle.startActivity(intent2);
                }
                // This runs for both survey types, so the detail screen is finished either way.
                activitySolicitudDetalle.finish();
                break;
            default:
                StringListEditorFragment stringListEditorFragment = (StringListEditorFragment) obj;
                Ref.ObjectRef textNumber = objectRef;
                Ref.ObjectRef insertNumber = (Ref.ObjectRef) obj2;
                Ref.ObjectRef addNumber = (Ref.ObjectRef) serializable;
                Intrinsics.checkNotNullParameter(stringListEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(textNumber, "$textNumber");
                Intrinsics.checkNotNullParameter(insertNumber, "$insertNumber");
                Intrinsics.checkNotNullParameter(addNumber, "$addNumber");
                // The boxes are read at click time, so views assigned to them after construction
                // are the ones used.
                stringListEditorFragment.items.add(String.valueOf(((TextInputEditText) textNumber.element).getText()));
                ((LinearLayout) insertNumber.element).setVisibility(8);
                ((LinearLayout) addNumber.element).setVisibility(0);
                ((TextInputEditText) textNumber.element).setText((CharSequence) null);
                AdapterRefresher adapterRefresher = stringListEditorFragment.adapter;
                // adapter is a late-initialised property, so clicking before it is set throws
                // instead of skipping the refresh.
                if (adapterRefresher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapterRefresher.refresh();
                Context context = stringListEditorFragment.getContext();
                Intrinsics.checkNotNull(view);
                DialogHelper.hideKeyboard(context, view);
                ResponseHandler responseHandler = stringListEditorFragment.getListener();
                // Without a listener the item is still added locally but nothing is reported. With
                // one, the whole items list, not just the new entry, is passed on.
                if (responseHandler != null) {
                    ArrayList<String> arrayList = stringListEditorFragment.items;
                    ((DeliveryRequestFragment) responseHandler).setAuthorizations(arrayList);
                    break;
                }
                break;
        }
    }

    /**
     * Mode 1 constructor. The three refs are the text field and the two layouts toggled on click.
     */
    public SolicitudActionClickListener(StringListEditorFragment stringListEditorFragment, Ref.ObjectRef textNumber, Ref.ObjectRef insertNumber, Ref.ObjectRef addNumber) {
        this.switching_field = 1;
        this.value = stringListEditorFragment;
        this.ref = textNumber;
        this.target = insertNumber;
        this.extra = addNumber;
    }

    /**
     * Mode 0 constructor. The arguments are stored in a different order from the field
     * declarations: the activity goes to target and the code to extra.
     */
    public SolicitudActionClickListener(String str, ActivitySolicitudDetalle activitySolicitudDetalle, Ref.IntRef intRef, Ref.ObjectRef objectRef) {
        this.switching_field = 0;
        this.value = str;
        this.target = activitySolicitudDetalle;
        this.extra = intRef;
        this.ref = objectRef;
    }
}
