/*
 * Lets a signed-in user change their password. onCreate binds the two password fields, the
 * progress bar and the modify button. It sends button clicks to a ClickDispatcher with selector 8
 * and loads the stored document type and number from the "data_audifarmapp" preferences. The
 * server reply arrives in onObjectResponse, which shows either a blocking success dialog or a
 * dialog with the server's message. Both the reply path and the error path re-enable the button
 * and reset the progress bar's visibility, so the form can be used again.
 */
package com.telsalin.pap.activities;


import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.DialogDismissListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityPerfilModificarContrasena extends BaseActivity {
    public static final int ESTADO_INICIAL = 0;
    public MaterialButton mButtonModificar;
    public TextInputEditText mEditTextContrasenaActual;
    public TextInputEditText mEditTextContrasenaNueva;
    public ProgressBar mProgresBar;
    /**
     * Defaults to 1, the same fallback onCreate uses when the preference is missing, and is
     * replaced there once the views are bound.
     */
    public int codTipoDocumento = 1;
    /**
     * Stays empty until onCreate reads the stored document number, and stays empty if none was
     * ever saved.
     */
    public String documentoIdentidad = "";


    @Override
    public final void onObjectResponse(JSONObject s) {
        Intrinsics.checkNotNullParameter(s, "jsonObject");
        try {
            // A reply without a boolean "estado" key throws JSONException here, so it ends in the
            // toast below instead of in either dialog.
            if (s.getBoolean("estado")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Cancelable is switched off on both the builder and the built dialog, so back and
                // outside taps do nothing. The only way out is the positive button, whose
                // DialogClickHandler gets selector 5 and this activity.
                builder.setCancelable(false);
                builder.setTitle(2131951738);
                builder.setMessage(2131951716);
                builder.setPositiveButton(2131951667, new DialogClickHandler(5, this));
                Dialog dialogExclamation = builder.create();
                dialogExclamation.setCancelable(false);
                dialogExclamation.show();
            } else {
                // On failure the server's "mensaje" text is shown unchanged. This dialog stays
                // cancelable and its button uses DialogDismissListener with selector 3.
                String lsMensaje = s.getString("mensaje");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(2131951733);
                builder2.setMessage(lsMensaje);
                builder2.setPositiveButton(2131951667, new DialogDismissListener(3));
                builder2.create().show();
            }
        } catch (JSONException e) {
            showToast(2131951892);
        }
        // Runs after either dialog and after the JSON failure toast, so the controls are restored
        // whatever the reply held. The null branches are reached only if onCreate has not bound
        // the views, and there the Intrinsics helper throws.
        ProgressBar progressBar = this.mProgresBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
            MaterialButton materialButton = this.mButtonModificar;
            if (materialButton != null) {
                materialButton.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonModificar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
            throw null;
        }
    }

    @Override
    public final void onDefaultError() {
        // The base class handles the error first; then the same two controls are restored as after
        // a normal reply.
        super.onDefaultError();
        ProgressBar progressBar = this.mProgresBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
            MaterialButton materialButton = this.mButtonModificar;
            if (materialButton != null) {
                materialButton.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonModificar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558462);
        Toolbar toolbar = findViewById(R.id.toolbarPerfilModContrasena);
        setSupportActionBar(toolbar);
        setupToolbar();
        View findViewById = findViewById(R.id.editTextContrasenaActual);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mEditTextContrasenaActual = (TextInputEditText) findViewById;
        View findViewById2 = findViewById(R.id.editTextContrasenaNueva);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mEditTextContrasenaNueva = (TextInputEditText) findViewById2;
        View findViewById3 = findViewById(R.id.progresBar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mProgresBar = (ProgressBar) findViewById3;
        View findViewById4 = findViewById(R.id.buttonModificar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) findViewById4;
        this.mButtonModificar = materialButton;
        if (materialButton != null) {
            // The dispatcher gets selector 8 and this activity. The document fields are filled
            // just below in the same onCreate call, so they are already set before any click can
            // run on the main thread.
            materialButton.setOnClickListener(new ClickDispatcher(8, this));
            SharedPreferences userData = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
            // Missing keys give type 1 and an empty document. checkNotNull fails only if getString
            // returns null despite its non-null default.
            this.codTipoDocumento = userData.getInt("codTipoDocumento", 1);
            String string = userData.getString("documentoIdentidad", "");
            Intrinsics.checkNotNull(string);
            this.documentoIdentidad = string;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mButtonModificar");
        throw null;
    }
}
