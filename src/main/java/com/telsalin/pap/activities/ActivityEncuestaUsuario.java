/*
 * Runs a survey for one reservation. onCreate takes the reservation code from the intent extras,
 * keeps the scroll view and the question container, wires the save button and requests the
 * questions, identifying the user by the document type and number in shared preferences.
 * onListResponse keeps the returned array in listaPreguntas and adds one row per question to the
 * container, in the same order. guardarEncuesta walks that array and the container's children by
 * the same index, collects the answers, stops if any are missing, and otherwise posts them as
 * JSON. Both error handlers make the content view visible.
 */
package com.telsalin.pap.activities;

import com.telsalin.pap.R;

import app.listeners.TypedJsonResponseHandler;

import net.Conexion;

import app.callbacks.BaseActivity;

import app.callbacks.ChipToggleListener;

import app.callbacks.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for answering a reservation's survey; rows in linearLayoutPreguntas and entries in
 * listaPreguntas are paired by index, so nothing may add or reorder rows between the two.
 */
public final class ActivityEncuestaUsuario extends BaseActivity {
    public static final int FLAG_NONE = 0;
    /**
     * Scroll view holding the questions; it is set in onCreate, and the error handlers throw if
     * they run before that.
     */
    public View mContent;
    /**
     * Stays -1 when the extras lack "keyCodReserva"; the value is copied into every answer sent.
     */
    public int codReserva = -1;
    public LinearLayout linearLayoutPreguntas;
    /**
     * Null until a non-empty response arrives; while null, guardarEncuesta returns without doing
     * anything.
     */
    public JSONArray listaPreguntas;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encuestas);
        setupToolbar();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // If the intent has no extras this is null and the check below throws, so the screen needs
        // extras to open.
        Integer codReserva = extras != null ? extras.getInt("keyCodReserva", -1) : null;
        Intrinsics.checkNotNull(codReserva);
        this.codReserva = codReserva.intValue();

        View findViewById = findViewById(R.id.scrollViewDetalle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mContent = findViewById;
        // The container is looked up inside the scroll view, not the whole layout.
        View findViewById2 = findViewById.findViewById(R.id.linearLayoutPreguntas);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.linearLayoutPreguntas = (LinearLayout) findViewById2;
        ((MaterialButton) findViewById(R.id.buttonGuardar)).setOnClickListener(new ClickDispatcher(5, this));
        this.tag = "cargarPreguntasEncuesta";
        // Mode 0 is the private mode; a missing document type becomes 1 and a missing document
        // number an empty string, and guardarEncuesta reads the same two keys for each answer.
        SharedPreferences sharedPreferences = getSharedPreferences("data_audifarmapp", 0);
        int i = sharedPreferences.getInt("codTipoDocumento", 1);
        String string = sharedPreferences.getString("documentoIdentidad", "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("codTipoDocumento", i);
        requestParams.put("documentoIdentidad", string);
        getHttpNetwork().fetch("pap/get/cargarPreguntasEncuesta", requestParams, this.tag);
    }

    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        View view = this.mContent;
        if (view != null) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
    }

    @Override
    public final void showConnectionError() {
        super.showConnectionError();
        View view = this.mContent;
        if (view != null) {
            view.setVisibility(0);
        } else {
            // Only reached if this handler runs before onCreate has assigned mContent.
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
    }

    @Override
    public final void onListResponse(JSONArray response) {
        Intrinsics.checkNotNullParameter(response, "jsonArray");
        LinearLayout linearLayout = this.linearLayoutPreguntas;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearLayoutPreguntas");
            throw null;
        }
        // Old rows are cleared first so a repeated response does not stack a second copy of the
        // questions.
        linearLayout.removeAllViews();
        try {
            // An empty list closes the screen; listaPreguntas keeps its previous value.
            if (response.length() <= 0) {
                finish();
                return;
            }
            this.listaPreguntas = response;
            int length = response.length();
            for (int i = 0; i < length; i++) {
                JSONArray jSONArray = this.listaPreguntas;
                if (jSONArray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listaPreguntas");
                    throw null;
                }
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                LayoutInflater.from(this).inflate(R.layout.item_encuesta_pregunta, (ViewGroup) null, false);
                View inflate;
                // Type "1" is a free-text question; every other type gets the option layout with a
                // chip group.
                if (Intrinsics.areEqual(jSONObject.getString("codTipoPregunta"), "1")) {
                    inflate = LayoutInflater.from(this).inflate(R.layout.item_encuesta_pregunta, (ViewGroup) null, false);
                    ((TextView) inflate.findViewById(R.id.textViewPregunta)).setText(jSONObject.getString("pregunta"));
                } else {
                    inflate = LayoutInflater.from(this).inflate(R.layout.item_encuesta_pregunta_opcion, (ViewGroup) null, false);
                    ((TextView) inflate.findViewById(R.id.textViewPreguntaOpcion)).setText(jSONObject.getString("pregunta"));
                    ChipGroup chipGroup = (ChipGroup) inflate.findViewById(R.id.chipGroup);
                    // "2" allows one chip and "4" several; any other type keeps the group's layout
                    // default.
                    if (Intrinsics.areEqual(jSONObject.getString("codTipoPregunta"), "2")) {
                        chipGroup.setSingleSelection(true);
                    } else if (Intrinsics.areEqual(jSONObject.getString("codTipoPregunta"), "4")) {
                        chipGroup.setSingleSelection(false);
                    }
                    // Each option object is changed in place, so the "seleccionado" and
                    // "codPregunta" fields it gains stay in listaPreguntas.
                    int length2 = jSONObject.getJSONArray("lstOpciones").length();
                    for (int i2 = 0; i2 < length2; i2++) {
                        JSONObject jSONObject2 = jSONObject.getJSONArray("lstOpciones").getJSONObject(i2);
                        jSONObject2.put("seleccionado", false);
                        jSONObject2.put("codPregunta", jSONObject.getInt("codPregunta"));
                        Chip chip = new Chip(this, null);
                        // The chip id is the option code; guardarEncuesta maps checked chip ids
                        // back to options through it.
                        chip.setId(jSONObject2.getInt("codOpcion"));
                        chip.setText(jSONObject2.getString("valor"));
                        chip.setChecked(false);
                        chip.setCheckable(true);
                        chip.setOnClickListener(new ChipToggleListener(this, chip, i));
                        chipGroup.addView(chip);
                    }
                }
                // The question code becomes the row's id; guardarEncuesta finds each row by its
                // position, which matches the question's position in the list.
                inflate.setId(jSONObject.getInt("codPregunta"));
                LinearLayout linearLayout2 = this.linearLayoutPreguntas;
                if (linearLayout2 != null) {
                    linearLayout2.addView(inflate);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("linearLayoutPreguntas");
                    throw null;
                }
            }
        } catch (JSONException unused) {
            // A malformed question is shown as a connection error, and rows already added stay on
            // screen.
            showConnectionError();
        }
    }

    /**
     * Builds one answer object per text question and per checked option, then posts them. Example:
     * with three questions, where the text field is empty and one chip group has nothing checked,
     * the missing count reaches 2, the validation dialog appears and nothing is sent.
     */
    public static final void guardarEncuesta(final ActivityEncuestaUsuario activityEncuestaUsuario) {
        try {
            Intrinsics.checkNotNullParameter(activityEncuestaUsuario, "this$0");
            JSONArray jSONArray = new JSONArray();
            SharedPreferences sharedPreferences = activityEncuestaUsuario.getSharedPreferences("data_audifarmapp", 0);
            int i = sharedPreferences.getInt("codTipoDocumento", 1);
            String string = sharedPreferences.getString("documentoIdentidad", "");
            JSONArray jSONArray2 = activityEncuestaUsuario.listaPreguntas;
            if (jSONArray2 == null) {
                return;
            }
            int length = jSONArray2.length();
            // Number of questions left without an answer
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                JSONArray jSONArray3 = activityEncuestaUsuario.listaPreguntas;
                if (jSONArray3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listaPreguntas");
                    throw null;
                }
                JSONObject jSONObject2 = jSONArray3.getJSONObject(i3);
                LinearLayout linearLayout = activityEncuestaUsuario.linearLayoutPreguntas;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearLayoutPreguntas");
                    throw null;
                }
                // Assumes each row's root is a LinearLayout and that child i3 belongs to question
                // i3.
                LinearLayout findViewById = (LinearLayout) linearLayout.getChildAt(i3);
                if (Intrinsics.areEqual(jSONObject2.getString("codTipoPregunta"), "1")) {
                    TextInputEditText editTextField2 = (TextInputEditText) findViewById.findViewById(R.id.textInputEditTextRespuesta);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("codTipoDocumento", i);
                    jSONObject3.put("documentoIdentidad", string);
                    jSONObject3.put("codEncuestaPregunta", jSONObject2.getInt("codEncuestaPregunta"));
                    jSONObject3.put("codReserva", activityEncuestaUsuario.codReserva);
                    // A text answer is added even when empty; the emptiness check below is what
                    // blocks the send.
                    jSONObject3.put("respuesta", editTextField2.getText());
                    jSONArray.put(jSONObject3);
                    Editable text = editTextField2.getText();
                    // A null Editable is not counted as missing.
                    if (text != null && text.length() == 0) {
                        i2++;
                    }
                } else if (Intrinsics.areEqual(jSONObject2.getString("codTipoPregunta"), "2") || Intrinsics.areEqual(jSONObject2.getString("codTipoPregunta"), "4")) {
                    ChipGroup chipGroup = (ChipGroup) findViewById.findViewById(R.id.chipGroup);
                    List<Integer> checkedChipIds = chipGroup.getCheckedChipIds();
                    Intrinsics.checkNotNullExpressionValue(checkedChipIds, "getCheckedChipIds(...)");
                    if (checkedChipIds.isEmpty()) {
                        i2++;
                    } else {
                        // For each checked chip, the question's options are scanned for the
                        // matching code, adding one answer per match.
                        int size = checkedChipIds.size();
                        for (int i4 = 0; i4 < size; i4++) {
                            Integer num = checkedChipIds.get(i4);
                            Intrinsics.checkNotNullExpressionValue(num, "get(...)");
                            Chip chip = (Chip) chipGroup.findViewById(num.intValue());
                            int length2 = jSONObject2.getJSONArray("lstOpciones").length();
                            for (int i5 = 0; i5 < length2; i5++) {
                                JSONObject jSONObject4 = jSONObject2.getJSONArray("lstOpciones").getJSONObject(i5);
                                if (jSONObject4.getInt("codOpcion") == chip.getId()) {
                                    JSONObject jSONObject5 = new JSONObject();
                                    jSONObject5.put("codTipoDocumento", i);
                                    jSONObject5.put("documentoIdentidad", string);
                                    jSONObject5.put("codEncuestaPregunta", jSONObject2.getInt("codEncuestaPregunta"));
                                    jSONObject5.put("codOpcion", jSONObject4.getInt("codOpcion"));
                                    jSONObject5.put("codReserva", activityEncuestaUsuario.codReserva);
                                    // Lower-casing with Locale.ROOT lets "Otro" or "OTRO" match
                                    // regardless of the device locale.
                                    String lowerCase = chip.getText().toString().toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    if (Intrinsics.areEqual(lowerCase, "otro")) {
                                        // The "Otro" option carries the trimmed free text from the
                                        // row's optional field.
                                        Editable text2 = ((TextInputEditText) findViewById.findViewById(R.id.editTextOpcional)).getText();
                                        String opcional;
                                        String respuesta;
                                        if (text2 != null && (opcional = text2.toString()) != null) {
                                            respuesta = StringsKt.trim((CharSequence) opcional).toString();
                                        } else {
                                            respuesta = null;
                                        }
                                        // org.json drops the key when given null, so a missing
                                        // text leaves "respuesta" out.
                                        jSONObject5.put("respuesta", respuesta);
                                    }
                                    jSONArray.put(jSONObject5);
                                }
                            }
                        }
                    }
                }
            }
            // Checked only after every question is read, so one dialog covers all missing answers.
            if (i2 > 0) {
                activityEncuestaUsuario.showErrorDialog(R.string.error_titulo_validate, R.string.encuesta_faltante);
                return;
            }
            JSONObject jSONObject6 = new JSONObject();
            jSONObject6.put("lstRespuestas", jSONArray);
            // Body sent is an object whose "lstRespuestas" holds every answer, encoded as UTF-8.
            StringEntity stringEntity = new StringEntity(jSONObject6.toString(), "UTF-8");
            if (!Conexion.isConnected(activityEncuestaUsuario)) {
                // Offline, only the base error handling runs, without this class's override that
                // shows the content.
                activityEncuestaUsuario.superOnDefaultError();
                return;
            }
            activityEncuestaUsuario.getHttpNetwork().client.post(activityEncuestaUsuario, Conexion.buildUrl("pap/post/guardarEncuesta"), stringEntity, "application/json", new TypedJsonResponseHandler(2, activityEncuestaUsuario));
        } catch (Throwable throwable) {
            // Checked exceptions, such as from JSON parsing, leave the method unchanged but
            // undeclared.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (JSON, encoding) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception itself is thrown; the return type
        // only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    // Runs only the base class handling, without this activity's override
    private void superOnDefaultError() {
        // guardarEncuesta is static and cannot call super itself, so it reaches the base handler
        // through this method.
        super.onDefaultError();
    }
}
