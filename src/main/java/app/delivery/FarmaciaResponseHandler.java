/*
 * Parses the JSON answers to PharmacySelectionFragment's two GET requests, chosen by kind. Kind 0
 * passes the whole response to the fragment's parseCoverageResponse. Other kinds read the pharmacy
 * list. When "estado" is true, each element of the "mensaje" array becomes an ItemSelected for the
 * picker and an ItemFarmacia with a formatted schedule. Both are built in array order and are
 * linked by their codigo value. When "estado" is false, the message is shown to the user. JSON
 * errors propagate unchecked through rethrow.
 */
package app.delivery;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import app.model.ItemFarmacia;
import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * Response handler shared by PharmacySelectionFragment's requests:
 * kind 0 handles the form data (coverage) response, any other kind the
 * municipality's pharmacy list.
 */
public final class FarmaciaResponseHandler extends JsonHttpResponseHandler {

    /**
     * 0 for the coverage response, any other value for the pharmacy list.
     */
    public final int kind;
    public final PharmacySelectionFragment owner;

    public FarmaciaResponseHandler(PharmacySelectionFragment owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            switch (kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(response, "response");
                    owner.parseCoverageResponse(response);
                    break;
                }
                default: {
                    PharmacySelectionFragment fragment = this.owner;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // getBoolean throws JSONException when the key is missing, and the catch below
                    // rethrows it unchanged.
                    boolean estado = response.getBoolean("estado");
                    int index = 0;
                    if (estado) {
                        JSONArray items = response.getJSONArray("mensaje");
                        // A fresh list is built and only replaces fragment.farmacias after the
                        // loop, so the picker never sees a half-filled list unless an exception
                        // stops the loop.
                        ArrayList list = new ArrayList<>();
                        int length = items.length();

                        for (; index < length; index++) {
                            JSONObject item = items.getJSONObject(index);
                            String nombreHomologo = item.getString("nombreHomologo");
                            Intrinsics.checkNotNullExpressionValue(nombreHomologo, "getString(...)");
                            String codigo = item.getString("codigo");
                            Intrinsics.checkNotNullExpressionValue(codigo, "getString(...)");
                            String direccion = item.getString("direccion");
                            Intrinsics.checkNotNullExpressionValue(direccion, "getString(...)");
                            // The scheduling flag is stored as the text "S" or "N" rather than a
                            // boolean.
                            String agendamiento = item.getBoolean("manejaAgendamiento") ? "S" : "N";
                            list.add(new ItemSelected(nombreHomologo, codigo, direccion, agendamiento, ""));
                            String horario = item.getString("horarioLuVi");
                            String horarioSab = item.getString("horarioSab");
                            String horarioDom = item.getString("horarioDom");
                            // A value of "24 H" is kept as the whole schedule, and the Saturday
                            // and Sunday fields are ignored. For example, "7-19", "NA" and "8-12"
                            // give "Lunes a Viernes: 7-19\nDomingo: 8-12".
                            if (Intrinsics.areEqual(horario, "24 H")) {
                                Intrinsics.checkNotNull(horario);
                            } else {
                                Intrinsics.checkNotNull(horario);
                                // An empty or "NA" weekday value leaves the schedule empty, so a
                                // following Saturday or Sunday line starts without a leading
                                // newline.
                                if (horario.length() > 0 && !Intrinsics.areEqual(horario, "NA")) {
                                    horario = "Lunes a Viernes: ".concat(horario);
                                } else {
                                    horario = "";
                                }

                                Intrinsics.checkNotNull(horarioSab);
                                if (horarioSab.length() > 0 && !Intrinsics.areEqual(horarioSab, "NA")) {
                                    if (horario.length() > 0) {
                                        horario = horario.concat("\n");
                                    }

                                    horario = horario + "Sábado: " + horarioSab;
                                }

                                Intrinsics.checkNotNull(horarioDom);
                                if (horarioDom.length() > 0 && !Intrinsics.areEqual(horarioDom, "NA")) {
                                    if (horario.length() > 0) {
                                        horario = horario.concat("\n");
                                    }

                                    horario = horario + "Domingo: " + horarioDom;
                                }
                            }

                            // The company code is nested inside the "empresa" object, not at the
                            // item's top level.
                            int codEmpresa = item.getJSONObject("empresa").getInt("codEmpresa");
                            String codigoCaf = item.getString("codigo");
                            Intrinsics.checkNotNullExpressionValue(codigoCaf, "getString(...)");
                            String nombre = item.getString("nombre");
                            Intrinsics.checkNotNullExpressionValue(nombre, "getString(...)");
                            String nombreHomologoCaf = item.getString("nombreHomologo");
                            Intrinsics.checkNotNullExpressionValue(nombreHomologoCaf, "getString(...)");
                            String direccionCaf = item.getString("direccion");
                            Intrinsics.checkNotNullExpressionValue(direccionCaf, "getString(...)");
                            boolean alistamiento = item.getBoolean("manejaAlistamiento");
                            String tipoServicio = item.getString("tipoServicio");
                            Intrinsics.checkNotNullExpressionValue(tipoServicio, "getString(...)");
                            String agendamientoCaf = item.getBoolean("manejaAgendamiento") ? "S" : "N";
                            boolean prioritario = item.getBoolean("domicilioPrioritario");
                            ItemFarmacia detalle = new ItemFarmacia(codEmpresa, codigoCaf, nombre, nombreHomologoCaf,
                                    direccionCaf, horario, alistamiento, tipoServicio, agendamientoCaf, prioritario, "");
                            // Details are appended to the fragment's list, not to a local one. If
                            // an element throws partway through, the details added before it stay
                            // in the list.
                            fragment.detallesFarmacias.add(detalle);
                        }

                        fragment.farmacias = list;
                        if (list.isEmpty()) {
                            // An empty successful list shows a message dialog from a string
                            // resource instead of leaving the picker silently empty.
                            fragment.showMessageDialog(2131951976);
                        }
                    } else {
                        String message = response.getString("mensaje");
                        Intrinsics.checkNotNull(message);
                        // The match is case-sensitive, because ignoreCase is false. Messages
                        // containing "Error" become a toast, and all others become a dialog titled
                        // "Importante".
                        if (StringsKt.contains(message, "Error", false)) {
                            fragment.showToastMessage(message);
                        } else {
                            fragment.showTextDialog("Importante", message);
                        }
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException cannot be declared by onSuccess, so they
            // are passed to rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown as
     * it is without being wrapped. The RuntimeException return type only lets callers write "throw
     * rethrow(...)". The method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
