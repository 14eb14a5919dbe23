/*
 * Shows the result of a saved request from the JSON and type handed over in the intent. It prints
 * the "radicado" number, or "codSolicitud" when there is none, then picks an HTML message by
 * request type, reservations and scheduling data. It also records the reservation code for the
 * accept button. That button gets a SolicitudActionClickListener carrying the type, the activity,
 * the reservation code holder and a survey link read from preferences.
 */
package com.telsalin.pap.activities;



import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.SolicitudActionClickListener;
import app.callbacks.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActivitySolicitudDetalle extends BaseActivity {
    public static final int NO_FLAG = 0;
    

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Wraps the whole setup so that a checked JSONException from parsing propagates unchanged
        // through rethrow.
        try {
            String jsonSolicitud;
            String tipoSolicitud;
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_solicitud_detalle);
            setupToolbar();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Missing keys fall back to "F" and "{}", while missing extras give null and fail
                // the check. With "{}" there is neither "radicado" nor "codSolicitud", so the
                // getInt below throws.
                tipoSolicitud = extras.getString("tipoSolicitud", "F");
            } else {
                tipoSolicitud = null;
            }
            Intrinsics.checkNotNull(tipoSolicitud);
            Bundle extras2 = getIntent().getExtras();
            if (extras2 != null) {
                jsonSolicitud = extras2.getString("jsonSolicitud", "{}");
            } else {
                jsonSolicitud = null;
            }
            Intrinsics.checkNotNull(jsonSolicitud);

            TextView textWebview = findViewById(R.id.textWebview);
            TextView txtRadicado = findViewById(R.id.txtRadicado);
            TextView txtLblRadicado = findViewById(R.id.txtLblRadicado);
            // The stored scheduled-request message is kept only on the pharmacy path when the
            // single reservation has "agendamiento" and "manejaDigiTurno" is true. Every other
            // path replaces it.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("data_audifarmapp", 0);
            String string = sharedPreferences.getString("mensajeAgendamientoSolicitado", "");
            Intrinsics.checkNotNull(string);
            String string2 = sharedPreferences.getString("mensajeAgendamientoSolicitadoNoDt", "");
            Intrinsics.checkNotNull(string2);
            // Mutable holders handed to the click listener. The reservation code stays -1 when no
            // "codReserva" is read.
            Ref.ObjectRef linkE = new Ref.ObjectRef();
            linkE.element = "";
            String string3 = sharedPreferences.getString("linkEncuestaSolicitudAgendamiento", "");
            Intrinsics.checkNotNull(string3);
            linkE.element = string3;

            JSONObject jSONObject = new JSONObject(jsonSolicitud);
            Ref.IntRef reservaIdH1 = new Ref.IntRef();
            reservaIdH1.element = -1;
            String string4 = getString(R.string.message_no_agendamiento_solicitado);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");

            // A top-level "radicado" takes precedence over "codSolicitud", and the label text is
            // changed only in that case.
            if(jSONObject.has("radicado")) {
                txtRadicado.setText(String.valueOf(jSONObject.getInt("radicado")));
                txtLblRadicado.setText("Radicado ");
            }else{
                txtRadicado.setText(String.valueOf(jSONObject.getInt("codSolicitud")));
            }

            // Delivery path: uses the delivery message and takes the reservation code from the
            // first entry, if there is one.
            if (Intrinsics.areEqual(tipoSolicitud, "D")) {
                string = getString(R.string.message_agendamiento_solicitado_domicilio);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                if (jSONObject.has("lstReservas")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("lstReservas");
                    if (jSONArray.length() > 0) {
                        reservaIdH1.element = jSONArray.getJSONObject(NO_FLAG).getInt("codReserva");
                    }
                }
            } else if (jSONObject.has("lstReservas")) {
                // The pharmacy path requires a "caf" object once "lstReservas" exists. Only
                // exactly one reservation gets detailed handling; zero or several fall back to the
                // no-scheduling message.
                JSONObject jSONObject3 = jSONObject.getJSONObject("caf");
                JSONArray jSONArray3 = jSONObject.getJSONArray("lstReservas");
                if (jSONArray3.length() == 1) {
                    JSONObject jSONObject4 = jSONArray3.getJSONObject(NO_FLAG);
                    reservaIdH1.element = jSONObject4.getInt("codReserva");
                    if (jSONObject4.has("pacienteSeguimiento")) {
                        JSONObject jSONObject5 = jSONObject4.getJSONObject("pacienteSeguimiento");
                        // A "radicado" under the follow-up patient overrides the number shown from
                        // the top level.
                        if (jSONObject5.has("radicado")) {
                            txtRadicado.setText(String.valueOf(jSONObject5.getInt("radicado")));
                            txtLblRadicado.setText("Radicado ");
                        }
                    }else if (!jSONObject.has("radicado")) {
                        txtRadicado.setText(String.valueOf(jSONObject.getInt("codSolicitud")));
                    }
                    if (jSONObject4.has("agendamiento")) {
                        // Message choice: "manejaDigiTurno" false uses the non-DigiTurno
                        // preference text, true keeps the stored message, and an absent key uses
                        // the accept string resource. The date, time and "caf" name are then
                        // filled into a separate line that is made visible.
                        if (jSONObject3.has("manejaDigiTurno")) {
                            if (!jSONObject3.getBoolean("manejaDigiTurno")) {
                                string = string2;
                            }
                        } else {
                            string = getString(R.string.message_agendamiento_solicitado_accept);
                            Intrinsics.checkNotNull(string);
                        }
                        JSONObject jSONObject6 = jSONObject4.getJSONObject("agendamiento");
                        TextView textView = findViewById(R.id.txtDateTime);
                        String string5 = getString(R.string.message_agendamiento_solicitado_general, jSONObject6.getString("fechaAgendamiento"), jSONObject6.getString("horaAgendamiento"), jSONObject3.getString("nombre"));
                        textView.setText(Html.fromHtml(string5, 0));
                        textView.setVisibility(0);
                    } else {
                        string = string4;
                    }
                } else {
                    string = string4;
                }
            } else {
                string = string4;
            }

            // The chosen message is rendered as HTML.
            textWebview.setText((CharSequence) Html.fromHtml(string, 0));
            ((MaterialButton) findViewById(R.id.btnAccept)).setOnClickListener(new SolicitudActionClickListener(tipoSolicitud, this, reservaIdH1, linkE));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
