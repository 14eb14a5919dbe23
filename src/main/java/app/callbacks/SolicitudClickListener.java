/*
 * Click handler for the request screen's back and next actions, chosen by switching_field. Mode 0
 * delegates to the activity's back handling. Otherwise, at step 1 the type fragment applies its
 * terms. At any later step the authorisation fragment is validated, its checked items are gathered
 * and grouped by date, and the delivery fee is raised to the highest item fee. The user is then
 * sent either to a confirmation dialog or straight to submission. All state read and written lives
 * on the activity and its fragments, so this listener holds only the activity and the mode.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.delivery.ConfirmDialogListener;
import app.delivery.CrearSolicitudFragment;
import app.delivery.PharmacySelectionFragment;
import app.model.AlistamientoItem;
import app.model.DeliveryRequestVariables;
import app.model.ItemDireccion;
import app.model.ItemSelected;
import app.model.RequestVariables;

import com.telsalin.pap.activities.ActivitySolicitud;

import java.util.ArrayList;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SolicitudClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ActivitySolicitud activity;

    /**
     * A switching_field of 0 selects back, and any other value selects the next-step branch.
     */
    public SolicitudClickListener(ActivitySolicitud activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ActivitySolicitud activitySolicitud = this.activity;
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySolicitud, "this$0");
                activitySolicitud.handleBack();
                break;
            default:
                Intrinsics.checkNotNullParameter(activitySolicitud, "this$0");
                // Step 1 only forwards to the type fragment. Validation and submission happen only
                // at later steps.
                if (activitySolicitud.currentStep == 1) {
                    PharmacySelectionFragment fragment = activitySolicitud.fragmentTipo;
                    // fragmentTipo is late-initialised, so reaching this before it is set throws
                    // UninitializedPropertyAccessException.
                    if (fragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentTipo");
                        throw null;
                    }
                    fragment.applyTerminosToSolicitud();
                    break;
                } else {
                    CrearSolicitudFragment fragment2 = activitySolicitud.fragmentAutorizaciones;
                    if (fragment2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
                        throw null;
                    }
                    // agregarAutorizacion(false) acts as a gate. When it returns false, nothing
                    // below runs and the click ends without any message from this code.
                    if (fragment2.agregarAutorizacion(false)) {
                        // The three collections are rebuilt from scratch on every click, so
                        // repeated clicks do not accumulate duplicate entries.
                        fragment2.reservas.clear();
                        fragment2.alistamientosPorAgendamiento.clear();
                        fragment2.listaAuxiliar.clear();
                        ArrayList<AlistamientoItem> arrayList = fragment2.listaAlistamientos;
                        ArrayList arrayList2 = new ArrayList();
                        // Keeps only items whose check flag is set, in their original order.
                        for (Object obj : arrayList) {
                            if (((AlistamientoItem) obj).check) {
                                arrayList2.add(obj);
                            }
                        }
                        fragment2.listaAuxiliar.addAll(arrayList2);
                        // Nothing is sent when there are neither checked items nor images. An
                        // images-only request is allowed through.
                        if (fragment2.listaAuxiliar.isEmpty() && fragment2.imagenes.isEmpty()) {
                            fragment2.showMessageDialog(2131951962);
                        } else {
                            // Type "F" with a pharmacy that handles scheduling requires a chosen
                            // schedule whose auxiliary and auxiliary2 are both non-empty.
                            // Otherwise a message is shown and onClick returns at once.
                            if (Intrinsics.areEqual(fragment2.tipoAlistamiento, "F")) {
                                RequestVariables requestVariables = fragment2.variablesSolicitud;
                                if (requestVariables == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                    throw null;
                                }
                                if (Intrinsics.areEqual(requestVariables.pharmacy.manejaAgendamiento, "S")) {
                                    ItemSelected itemSelected = fragment2.agendamiento;
                                    if (itemSelected == null || itemSelected.auxiliary.length() == 0) {
                                        fragment2.showMessageDialog(2131951786);
                                        return;
                                    }
                                    ItemSelected itemSelected2 = fragment2.agendamiento;
                                    Intrinsics.checkNotNull(itemSelected2);
                                    if (itemSelected2.auxiliary2.length() == 0) {
                                        fragment2.showMessageDialog(2131951786);
                                        return;
                                    }
                                }
                            }
                            // Group the selected items by date and keep the highest delivery fee
                            ArrayList<AlistamientoItem> arrayList3 = fragment2.listaAuxiliar;
                            // Each item is appended to the list for its fecha, and a new list is
                            // created the first time a date appears. For items dated A, A, B the
                            // map ends as {A: [1st, 2nd], B: [3rd]}.
                            for (AlistamientoItem alistamientoItem : arrayList3) {
                                ArrayList<AlistamientoItem> arrayList4 = (ArrayList<AlistamientoItem>) fragment2.alistamientosPorAgendamiento.get(alistamientoItem.fecha);
                                if (arrayList4 != null) {
                                    arrayList4.add(alistamientoItem);
                                } else {
                                    arrayList4 = CollectionsKt.arrayListOf(new AlistamientoItem[]{alistamientoItem});
                                }
                                // The put is needed for a newly created list. For an existing one
                                // it simply stores the same list again.
                                fragment2.alistamientosPorAgendamiento.put(alistamientoItem.fecha, arrayList4);
                                DeliveryRequestVariables deliveryRequestVariables = fragment2.variablesSolicitudDomicilio;
                                if (deliveryRequestVariables == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                                    throw null;
                                }
                                // deliveryFee is only ever raised here, never reset, so it ends as
                                // the larger of its prior value and the highest item fee. Starting
                                // at 0 with fees 3000 and 5000, it becomes 5000.
                                int i3 = deliveryRequestVariables.deliveryFee;
                                int i4 = alistamientoItem.valorDomicilio;
                                if (i4 > i3) {
                                    deliveryRequestVariables.deliveryFee = i4;
                                }
                            }
                            if (Intrinsics.areEqual(fragment2.tipoAlistamiento, "F")) {
                                // The map is empty only when no items were checked but images
                                // exist. In that case today's date, formatted with the fragment's
                                // dateFormat, becomes a single empty group so the request can
                                // still be sent.
                                if (fragment2.alistamientosPorAgendamiento.isEmpty()) {
                                    String format = fragment2.dateFormat.format(new Date());
                                    Intrinsics.checkNotNull(format);
                                    fragment2.alistamientosPorAgendamiento.put(format, new ArrayList<>());
                                }
                                // More than one date means more than one group. The user must then
                                // pick one of the two ConfirmDialogListener options or dismiss. A
                                // single group is submitted at once.
                                if (fragment2.alistamientosPorAgendamiento.size() > 1) {
                                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment2.getContext());
                                    alertBuilder.setCancelable(false);
                                    alertBuilder.setTitle(2131952028);
                                    alertBuilder.setMessage(2131951971);
                                    alertBuilder.setPositiveButton(2131951973, new ConfirmDialogListener(fragment2, 2));
                                    alertBuilder.setNeutralButton(2131951972, new ConfirmDialogListener(fragment2, 3));
                                    alertBuilder.setNegativeButton(2131951832, new DialogDismissListener(20));
                                    Dialog create = alertBuilder.create();
                                    // The dialog is non-cancelable on both builder and dialog, so
                                    // back presses and outside taps cannot close it; only a button
                                    // can.
                                    create.setCancelable(false);
                                    create.show();
                                } else {
                                    fragment2.enviarSolicitud();
                                }
                            } else {
                                DeliveryRequestVariables deliveryRequestVariables2 = fragment2.variablesSolicitudDomicilio;
                                if (deliveryRequestVariables2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                                    throw null;
                                }
                                ItemDireccion itemDireccion = deliveryRequestVariables2.address;
                                String join2 = itemDireccion.direccion;
                                String locality = itemDireccion.localidad;
                                // Address parts are joined with " - " separators and empty parts
                                // are skipped. For example, "Calle 1", "", "Piso 2" gives "Calle 1
                                // - Piso 2".
                                if (locality.length() > 0) {
                                    join2 = join2 + " - " + locality;
                                }
                                String howToGet = itemDireccion.comoLlegar;
                                if (howToGet.length() > 0) {
                                    join2 = join2 + " - " + howToGet;
                                }
                                RequestVariables requestVariables2 = fragment2.variablesSolicitud;
                                if (requestVariables2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                    throw null;
                                }
                                // Both templates take the same five arguments in the same order:
                                // fee, address, phone, patient name and delivery message.
                                // userMeetsConditions only picks which template is used and,
                                // below, which title.
                                String formatString = requestVariables2.userMeetsConditions ? fragment2.getString(2131951992, String.valueOf(deliveryRequestVariables2.deliveryFee), join2, deliveryRequestVariables2.phone, requestVariables2.patient.name, deliveryRequestVariables2.deliveryMessage) : fragment2.getString(2131951991, String.valueOf(deliveryRequestVariables2.deliveryFee), join2, deliveryRequestVariables2.phone, requestVariables2.patient.name, deliveryRequestVariables2.deliveryMessage);
                                Intrinsics.checkNotNull(formatString);
                                // The template is HTML, parsed with mode flags 0 so its markup
                                // renders as styled text.
                                Spanned fromHtml = Html.fromHtml(formatString, 0);
                                Context context = fragment2.getContext();
                                AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(context);
                                alertBuilder2.setCancelable(false);
                                RequestVariables requestVariables3 = fragment2.variablesSolicitud;
                                if (requestVariables3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                    throw null;
                                }
                                if (requestVariables3.userMeetsConditions) {
                                    alertBuilder2.setTitle(2131951987);
                                } else {
                                    alertBuilder2.setTitle(2131951986);
                                }
                                alertBuilder2.setMessage(fromHtml);
                                // The negative and positive buttons map to ConfirmDialogListener
                                // modes 0 and 1 on the same fragment.
                                alertBuilder2.setNegativeButton(2131952266, new ConfirmDialogListener(fragment2, 0));
                                alertBuilder2.setPositiveButton(2131952213, new ConfirmDialogListener(fragment2, 1));
                                Dialog create2 = alertBuilder2.create();
                                create2.setCancelable(false);
                                create2.show();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
