/*
 * Handles the three buttons of ReservaCancelFragment, chosen by action: 0 and 1 only dismiss the
 * dialog, and any other value validates the form and submits a cancellation through the hosting
 * ActivitySolicitudEstadoReserva. Validation needs a spinner choice whose text is neither empty
 * nor the select hint, plus observations when the choice is "Otro"; otherwise empty observations
 * become "Usuario cancela". The fragment's tipoSolicitud and the spinner position pick a numeric
 * cancellation code. When the activity's tipoSolicitud is "F", every alistamiento of the reserva
 * is checked, and if all pass, one post cancels the request together with all alistamientos.
 * Otherwise either the selected alistamiento alone or the whole reservation is cancelled. Each
 * post shows a non-cancelable progress dialog and sets the activity's tag.
 */
package app.delivery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.DialogDismissListener;
import app.model.AlistamientoItem;
import app.model.ItemReserva;
import app.ui.HttpRequester;
import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;
import com.google.android.material.textfield.TextInputEditText;

import dmax.dialog.SpotsDialog;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;


public final class ReservaCancelClickListener implements View.OnClickListener {
    /**
     * Set per button in ReservaCancelFragment.onViewCreated: 0 for the close icon, 1 for the abort
     * button and 2 for confirm. onClick treats every value other than 0 and 1 as confirm.
     */
    public final int action;
    public final ReservaCancelFragment fragment;

    public ReservaCancelClickListener(ReservaCancelFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ReservaCancelFragment fragment = this.fragment;
        switch (action) {
            case 0:

                /*Cerrar*/

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            case 1:
                /*Cerrar*/
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both the selected spinner text and the hint are passed through StringsKt.trim and then
                // compared, so the placeholder row counts as no selection.
                String strTipoCancelacion = StringsKt.trim(fragment.spinnerTipoCancelacion.getSelectedItem().toString()).toString();
                String strHintSpinner = StringsKt.trim(fragment.getString(R.string.standard_hint_select)).toString();
                TextInputEditText textInputEditText = fragment.editTextObservaciones;
                if (textInputEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextObservaciones");
                    throw null;
                }
                String textInputObservaciones = String.valueOf(textInputEditText.getText());
                // A failed check shows a toast and returns without dismissing, so the dialog stays
                // open for another try.
                if (strTipoCancelacion.length() == 0 || Intrinsics.areEqual(strTipoCancelacion, strHintSpinner)) {
                    Toast.makeText(fragment.requireContext(), R.string.fragment_reserva_cancel_val_tipo_cancelacion, Toast.LENGTH_SHORT).show();
                } else {
                    // "Otro" needs observations: the field gets an error and focus, and the method
                    // returns without dismissing.
                    if (Intrinsics.areEqual(strTipoCancelacion, "Otro") && textInputObservaciones.length() == 0) {
                        TextView textView = fragment.editTextObservaciones;
                        if (textView != null) {
                            textView.setError(fragment.getString(R.string.fragment_reserva_cancel_val_error_obs));
                            View view2 = fragment.editTextObservaciones;
                            if (view2 != null) {
                                view2.requestFocus();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("editTextObservaciones");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("editTextObservaciones");
                        throw null;
                    }
                    // Any other reason may be left without observations; this fixed text is sent
                    // in their place.
                    if (textInputObservaciones.length() == 0) {
                        textInputObservaciones = "Usuario cancela";
                    }
                    String str = textInputObservaciones;
                    String str2 = fragment.tipoSolicitud;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoSolicitud");
                        throw null;
                    }
                    // Fallback code when the spinner position matches no case, for example
                    // position 0, or position 5 when tipoSolicitud is "F". Traced: "F" with
                    // position 2 gives 512, and any other tipoSolicitud with position 5 gives 510.
                    int codTipoCancelacion = 515;
                    if (Intrinsics.areEqual(str2, "F")) {
                        switch (fragment.spinnerTipoCancelacion.getSelectedItemPosition()) {
                            case 1:
                                codTipoCancelacion = 511;
                                break;
                            case 2:
                                codTipoCancelacion = 512;
                                break;
                            case 3:
                                codTipoCancelacion = 513;
                                break;
                            case 4:
                                codTipoCancelacion = 514;
                                break;
                        }
                    } else {
                        switch (fragment.spinnerTipoCancelacion.getSelectedItemPosition()) {
                            case 1:
                                codTipoCancelacion = 506;
                                break;
                            case 2:
                                codTipoCancelacion = 507;
                                break;
                            case 3:
                                codTipoCancelacion = 508;
                                break;
                            case 4:
                                codTipoCancelacion = 509;
                                break;
                            case 5:
                                codTipoCancelacion = 510;
                                break;
                        }
                    }
                    ReservaListener client = fragment.reservaCallback;
                    // With no listener nothing is posted, yet the dialog is still dismissed below.
                    if (client != null) {
                        // The listener is the hosting activity
                        ActivitySolicitudEstadoReserva activity = (ActivitySolicitudEstadoReserva) client;
                        AlistamientoItem alistamiento = activity.selectedItem;
                        // For non-"F" requests a selected alistamiento is cancelled on its own by
                        // posting its JSON plus reason and observations. reservaCancelada is set
                        // before the post, so the plain reservation cancel further down is skipped.
                        if (alistamiento != null && !Intrinsics.areEqual(activity.tipoSolicitud, "F")) {
                            try {
                                // The alistamiento's own jsonInput forms the body, extended with
                                // the reason code and the observations.
                                JSONObject body = new JSONObject(alistamiento.jsonInput);
                                body.put("codDetalleCancelacion", codTipoCancelacion);
                                body.put("observaciones", str);
                                activity.reservaCancelada = true;
                                AlertDialog dialog = new SpotsDialog.Builder().setContext(activity)
                                        .setCancelable(false).setTheme(2132017461).build();
                                dialog.show();
                                activity.alertDialog = dialog;
                                activity.tag = "cancelarReserva";
                                HttpRequester requester = activity.getHttpNetwork();
                                String payload = body.toString();
                                Intrinsics.checkNotNullExpressionValue(payload, "toString(...)");
                                // postJson sends the serialized body under the tag set just above.
                                requester.postJson("pap/post/cancelarReserva", payload, activity.tag);
                            } catch (JSONException exception) {
                                Toast.makeText(activity, 2131951892, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // For "F" requests this request-wide cancel covers every alistamiento,
                        // including a selected one.
                        if (Intrinsics.areEqual(activity.tipoSolicitud, "F")) {
                            try {
                                // A body is built for every alistamiento even if validation later
                                // fails; they are sent only when all items pass.
                                JSONArray alistamientos = new JSONArray();
                                ItemReserva reserva = activity.reserva;
                                if (reserva == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("reserva");
                                    throw null;
                                }
                                Iterator iterator = reserva.alistamientos.iterator();
                                boolean todosValidos = true;
                                while (iterator.hasNext()) {
                                    AlistamientoItem item = (AlistamientoItem) iterator.next();
                                    JSONObject itemBody = new JSONObject(item.jsonInput);
                                    itemBody.put("codDetalleCancelacion", codTipoCancelacion);
                                    itemBody.put("observaciones", str);
                                    alistamientos.put(itemBody);
                                    // validateCancellation is run on each item and its first
                                    // element is compared with Boolean.FALSE; a single FALSE
                                    // blocks the request-wide post.
                                    Object estado = ActivitySolicitudEstadoReserva.validateCancellation(item).get(0);
                                    Intrinsics.checkNotNullExpressionValue(estado, "get(...)");
                                    if (Intrinsics.areEqual(estado, Boolean.FALSE)) {
                                        todosValidos = false;
                                    }
                                }
                                // When any item fails, a non-cancelable alert with one positive
                                // button is shown instead of posting; the form dialog is still
                                // dismissed afterwards.
                                if (!todosValidos) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                    builder.setCancelable(false);
                                    builder.setTitle(2131951772);
                                    builder.setMessage(2131951762);
                                    builder.setPositiveButton(2131951667, new DialogDismissListener(13));
                                    Dialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    // Body shape: {"solicitud": {codDetalleCancelacion,
                                    // observaciones, codReserva, numeroReservas, "data":
                                    // {codEmpresa, codCaf, codSolicitud}}, "alistamientos": [each
                                    // item's jsonInput plus the same reason and observations]}.
                                    JSONObject solicitud = new JSONObject();
                                    solicitud.put("codDetalleCancelacion", codTipoCancelacion);
                                    solicitud.put("observaciones", str);
                                    solicitud.put("codReserva", reserva.codReserva);
                                    solicitud.put("numeroReservas", activity.cantidadReservas);
                                    JSONObject data = new JSONObject();
                                    data.put("codEmpresa", activity.codEmpresa);
                                    data.put("codCaf", activity.codCaf);
                                    data.put("codSolicitud", activity.numeroSolicitud);
                                    solicitud.put("data", data);
                                    JSONObject body = new JSONObject();
                                    body.put("solicitud", solicitud);
                                    body.put("alistamientos", alistamientos);
                                    AlertDialog dialog = new SpotsDialog.Builder().setContext(activity)
                                            .setCancelable(false).setTheme(2132017461).build();
                                    dialog.show();
                                    activity.alertDialog = dialog;
                                    activity.tag = "cancelarSolicitudAgendamiento";
                                    HttpRequester requester = activity.getHttpNetwork();
                                    String payload = body.toString();
                                    Intrinsics.checkNotNullExpressionValue(payload, "toString(...)");
                                    requester.postJson("solicitud/post/cancelarSolicitudAgendamiento/", payload, activity.tag);
                                }
                            } catch (Exception exception) {
                                Toast.makeText(activity, 2131951892, Toast.LENGTH_SHORT).show();
                            }
                        } else if (!activity.reservaCancelada) {
                            try {
                                // Same request-level fields as the "F" body's solicitud object,
                                // but placed at the top level and without an alistamientos array.
                                JSONObject body = new JSONObject();
                                body.put("codDetalleCancelacion", codTipoCancelacion);
                                body.put("observaciones", str);
                                ItemReserva reserva = activity.reserva;
                                if (reserva == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("reserva");
                                    throw null;
                                }
                                body.put("codReserva", reserva.codReserva);
                                body.put("numeroReservas", activity.cantidadReservas);
                                JSONObject data = new JSONObject();
                                data.put("codEmpresa", activity.codEmpresa);
                                data.put("codCaf", activity.codCaf);
                                data.put("codSolicitud", activity.numeroSolicitud);
                                body.put("data", data);
                                // A non-cancelable progress dialog is stored on the activity, and
                                // tag tells the response handler which request came back.
                                AlertDialog dialog = new SpotsDialog.Builder().setContext(activity)
                                        .setCancelable(false).setTheme(2132017461).build();
                                dialog.show();
                                activity.alertDialog = dialog;
                                activity.tag = "cancelarSolicitudReserva";
                                HttpRequester requester = activity.getHttpNetwork();
                                String payload = body.toString();
                                Intrinsics.checkNotNullExpressionValue(payload, "toString(...)");
                                requester.postJson("solicitud/post/cancelarSolicitudReserva/", payload, activity.tag);
                            } catch (JSONException exception) {
                                Toast.makeText(activity, 2131951892, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Reached after the submission branches, including when the listener is null,
                    // an alistamiento check failed, or a JSON error was caught and toasted.
                    fragment.dismiss();
                    return;
                }
                return;
        }
    }
}
