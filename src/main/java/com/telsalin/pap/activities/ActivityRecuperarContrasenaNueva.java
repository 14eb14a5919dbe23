/*
 * Final step of password recovery: the screen takes the document type and number from the
 * launching intent, collects a new password twice and reports the server's verdict.
 * onObjectResponse shows either a non-cancelable success dialog or the server's error message.
 * Both it and onDefaultError hide the progress bar and re-enable the continue button. Back is
 * intercepted and asks for confirmation before leaving.
 */
package com.telsalin.pap.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.callbacks.BaseActivity;
import app.callbacks.DialogDismissListener;


import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityRecuperarContrasenaNueva extends BaseActivity {
  public TextInputEditText passwordInput;
  public MaterialButton buttonContinuar;
  public TextInputEditText passwordConfirmInput;
  public ProgressBar progressBar;

  /**
   * Defaults to 1 when no extras arrive or the key is absent.
   */
  public int tipoDocumento = 1;
  /**
   * Stays null without extras, but becomes an empty string when extras exist without this key.
   */
  public String numeroDocumento;

  public static final int PEDIR_ESPERAR = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recuperar_contrasena_nueva);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      tipoDocumento = extras.getInt("dataCodTipoDocumento", 1);
      numeroDocumento = extras.getString("dataNumeroDocumento", "");
      extras.getString("dataTelefono", "");
    }

    View v = findViewById(R.id.activity_recuperar_contrasena_nueva_pass1);
    passwordInput = (TextInputEditText) v;

    View v2 = findViewById(R.id.activity_recuperar_contrasena_nueva_pass2);
    passwordConfirmInput = (TextInputEditText) v2;

    View v3 = findViewById(R.id.activity_recuperar_contrasena_nueva_progressBar);
    progressBar = (ProgressBar) v3;

    View v4 = findViewById(R.id.activity_recuperar_contrasena_nueva_continuar);
    buttonContinuar = (MaterialButton) v4;
    buttonContinuar.setOnClickListener(new ActivityClickHandler(9, this));
  }

  @Override public void onDefaultError() {
    super.onDefaultError();
    progressBar.setVisibility(View.GONE);
    buttonContinuar.setEnabled(true);
  }

  @Override public void onObjectResponse(JSONObject jsonObject) {
    AlertDialog alert;

    try {
      // A reply without estado, or a failed reply without a mensaje string, throws before alert is
      // assigned, so alert.show is skipped and only the toast appears.
      boolean estado = jsonObject.getBoolean("estado");
      if (estado) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.activity_recuperar_contrasena_nueva_title);
        builder.setMessage(R.string.activity_recuperar_contrasena_nueva_text);
        // The success dialog can't be dismissed by tapping outside or pressing back; only the
        // accept button, through FinishListener, closes it.
        builder.setPositiveButton(R.string.aceptar, new FinishListener(this, 1));
        alert = builder.create();
        alert.setCancelable(false);
      } else {
        String mensaje = jsonObject.getString("mensaje");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.activity_recuperar_contrasena_not_existe);
        builder.setMessage(mensaje);
        builder.setPositiveButton(R.string.aceptar, new DialogDismissListener(9));
        alert = builder.create();
      }

      alert.show();

    } catch (JSONException e) {
      showToast(R.string.error_conexion);
    }

    // Reached after success, failure and malformed replies alike, so the button is never left
    // disabled.
    progressBar.setVisibility(View.GONE);
    buttonContinuar.setEnabled(true);
  }

  @Override public void onBackPressed() {
    // Replaces the default back behaviour: super.onBackPressed is never called, so back alone only
    // opens this dialog, and leaving goes through its accept button.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setTitle(R.string.salir);
    builder.setMessage(R.string.activity_recuperar_contrasena_valida_sms_salir_mensaje);
    builder.setPositiveButton(R.string.aceptar, new FinishListener(this, 0));
    builder.setNegativeButton(R.string.cancelar, new DialogDismissListener(8));
    AlertDialog alert = builder.create();
    alert.setCancelable(false);
    alert.show();
  }
}
