/*
 * Runs the SMS code step of password recovery. On creation it reads the document type, document
 * number and phone from the intent extras, shows the phone masked to its last three digits, wires
 * the four code fields and two buttons to helper listeners, and at once asks the server to send a
 * code. Verification joins the four fields, checks them against codigoSms, and only on a match
 * posts a confirmation request. openNewPassword passes the same three values on to the next
 * screen. Both back and the toolbar's up button go through an exit confirmation, and onDestroy
 * cleans up the shared dialog and timer.
 */
package com.telsalin.pap.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

import dmax.dialog.SpotsDialog;

import app.callbacks.BaseActivity;
import app.callbacks.CodeCountdownTimer;
import app.callbacks.DialogDismissListener;
import app.delivery.ApiUrls;


import org.json.JSONObject;

public final class ActivityRecuperarContrasenaValidaSMS extends BaseActivity {
  public TextInputEditText editTextCode1;
  public TextInputEditText editTextCode2;
  public TextInputEditText editTextCode3;
  public TextInputEditText editTextCode4;
  public MaterialButton buttonContinuar;
  public MaterialButton buttonReenviar;
  public TextView textCounter;

  /**
   * Code the typed digits are compared against; verifySmsCode does nothing at all while this is
   * null.
   */
  public String codigoSms;
  public int tipoDocumento = 1;
  public String telefono;
  public CodeCountdownTimer countDownTimer;
  public String documentoIdentidad;
  public static final int PEDIR_ESPERAR = 0;
  /**
   * Sent to the server as the string "tiempoExpira" when confirming, so the default travels as
   * "120".
   */
  public int expirySeconds = 120;
  public AlertDialog loadingDialog;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_recuperar_contrasena_valida_sms);

    setupToolbar();

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Each default applies only when extras exist but lack that key; with no extras the fields
      // keep their initial values.
      tipoDocumento = extras.getInt("dataCodTipoDocumento", 1);
      documentoIdentidad = extras.getString("dataNumeroDocumento", "");
      telefono = extras.getString("dataTelefono", "");
    }

    final String prefijo = "+57 XXX XXXX";
    // Only the last three characters are kept, so a phone ending in "123" is shown as "+57 XXX
    // XXXX123", with no space before the digits.
    String esquemaEnmascarado =
      telefono.substring(telefono.length() - 3, telefono.length());
    String numeroEnmascarado = prefijo + esquemaEnmascarado;

    TextView v = (TextView) findViewById(R.id.activity_verifica_sms_numero);
    v.setText(numeroEnmascarado);

    View v2 = findViewById(R.id.activity_verifica_sms_codigo1);
    editTextCode1 = (TextInputEditText) v2;
    View v3 = findViewById(R.id.activity_verifica_sms_codigo2);
    editTextCode2 = (TextInputEditText) v3;
    View v4 = findViewById(R.id.activity_verifica_sms_codigo3);
    editTextCode3 = (TextInputEditText) v4;
    View v5 = findViewById(R.id.activity_verifica_sms_codigo4);
    editTextCode4 = (TextInputEditText) v5;
    View v6 = findViewById(R.id.activity_verifica_sms_contador);
    textCounter = (TextView) v6;
    View v7 = findViewById(R.id.activity_verifica_sms_continuar);
    buttonContinuar = (MaterialButton) v7;
    View v8 = findViewById(R.id.activity_verifica_sms_reenviar);
    buttonReenviar = (MaterialButton) v8;

    // Each watcher gets its box's position, 0 to 3, in the order the digits are joined.
    editTextCode1.addTextChangedListener(new CodeTextWatcher(this, 0));
    editTextCode2.addTextChangedListener(new CodeTextWatcher(this, 1));
    editTextCode3.addTextChangedListener(new CodeTextWatcher(this, 2));
    editTextCode4.addTextChangedListener(new CodeTextWatcher(this, 3));

    // Index 0 marks the continue button and 1 the resend button, so one listener class can serve
    // both.
    buttonContinuar.setOnClickListener(new SmsClickListener(this, 0));

    buttonReenviar.setOnClickListener(new SmsClickListener(this, 1));

    // The first code is requested as soon as the screen is built, without waiting for user input.
    sendSmsCode();
  }

  public void sendSmsCode() {
    try {
      // The dialog cannot be cancelled, so it stays until it is dismissed in code, at the latest
      // in onDestroy.
      AlertDialog alert = new SpotsDialog.Builder().setContext(this)
                                       .setCancelable(false)
                                       .setTheme(R.style.Custom)
                                       .build();
      alert.show();

      // Kept in a field so onDestroy can dismiss it if the activity closes while the request is in
      // flight.
      loadingDialog = alert;

      JSONObject params = new JSONObject();
      params.put("codTipoDocumento", tipoDocumento);
      params.put("documentoIdentidad", documentoIdentidad);
      params.put("telefonoCelular", telefono);
      StringEntity entity = new StringEntity(params.toString(), "UTF-8");
      String url = ApiUrls.buildUrl("generic/post/generarCodigoSMS");
      // Uses the shared client from getHttpNetwork; the response is handled by SmsResponseCallback
      // with mode 6.
      getHttpNetwork().client.post(this, url, entity, "application/json", new SmsResponseCallback(
        6,
        this
      ));
    } catch (Throwable t) {
      // Any failure, including JSON or encoding errors, is rethrown unchecked instead of being
      // caught here.
      throw sneakyThrow(t);
    }
  }

  public void verifySmsCode() {
    try {
      String code1 = String.valueOf(editTextCode1.getText());
      String code2 = String.valueOf(editTextCode2.getText());
      String code3 = String.valueOf(editTextCode3.getText());
      String code4 = String.valueOf(editTextCode4.getText());

      // The checks run in box order, so only the first empty box gets focus and nothing is sent
      // until all four are filled.
      if (code1.isEmpty()) {
        editTextCode1.requestFocus();
        return;
      }
      if (code2.isEmpty()) {
        editTextCode2.requestFocus();
        return;
      }
      if (code3.isEmpty()) {
        editTextCode3.requestFocus();
        return;
      }
      if (code4.isEmpty()) {
        editTextCode4.requestFocus();
        return;
      }
      // Boxes holding "4", "0", "7" and "1" give "4071".
      String nuevoCodigoSms = code1 + code2 + code3 + code4;

      if (codigoSms != null) {
        // The code is checked locally first, so a wrong entry shows a toast without any network
        // call.
        if (codigoSms.equals(nuevoCodigoSms)) {
          JSONObject params = new JSONObject();
          JSONObject usuario = new JSONObject();
          usuario.put("codTipoDocumento", tipoDocumento);
          usuario.put("documentoIdentidad", documentoIdentidad);
          JSONObject mensajeSMS = new JSONObject();
          mensajeSMS.put("codigo", nuevoCodigoSms);
          mensajeSMS.put("tiempoExpira", String.valueOf(expirySeconds));
          params.put("usuario", usuario);
          params.put("mensajeSMS", mensajeSMS);
          String jsonString = params.toString();
          StringEntity entity = new StringEntity(jsonString, "UTF-8");
          // A new client is created here with its own 60-second timeout rather than the shared one
          // used for sending.
          AsyncHttpClient httpClient =
            new AsyncHttpClient();
          httpClient.setTimeout(60000); // 1 MINUTE TIMEOUT

          // The server checks the code typed; its answer opens the new password screen.
          String s = ApiUrls.buildUrl("generic/post/confirmarCodigoSMS");
          httpClient.post(this, s, entity, "application/json", new SmsResponseCallback(
            7,
            this
          ));
        } else {
          showToast(R.string.activity_perfil_verificar_telefono_codigo_errado);
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Opens the new password screen for this user once the server has accepted the code. */
  public void openNewPassword() {
    Intent intent = new Intent(this, ActivityRecuperarContrasenaNueva.class);
    intent.putExtra("dataCodTipoDocumento", tipoDocumento);
    intent.putExtra("dataNumeroDocumento", documentoIdentidad);
    intent.putExtra("dataTelefono", telefono);
    startActivity(intent);
    // Finishing removes this step from the back stack, so back from the new password screen does
    // not return here.
    finish();
  }

  @Override public void onDestroy() {
    if (countDownTimer != null) {
      // Runs the timer's finish handling directly before the activity goes away.
      countDownTimer.onFinish();
    }
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      showExitDialog();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Super is not called, so leaving this screen always passes through the exit dialog.
   */
  @Override public void onBackPressed() {
    showExitDialog();
  }

  public void showExitDialog() {
    androidx.appcompat.app.AlertDialog.Builder builder =
      new androidx.appcompat.app.AlertDialog.Builder(this);
    builder.setTitle(R.string.salir);
    builder.setMessage(R.string.activity_recuperar_contrasena_valida_sms_salir_mensaje);
    builder.setPositiveButton(R.string.aceptar, new ExitDialogListener(this, 0));
    // Cancel only dismisses the dialog and leaves the user on this screen.
    builder.setNegativeButton(R.string.cancelar, new DialogDismissListener(10));
    androidx.appcompat.app.AlertDialog alert = builder.create();
    alert.show();
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generics are erased, so the cast does nothing at runtime and the original throwable
    // propagates; the return type lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
