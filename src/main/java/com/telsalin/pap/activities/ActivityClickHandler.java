/*
 * Routes clicks from three screens through one listener, casting the stored target to the activity
 * that its kind belongs to. The recovery kinds validate their fields, show progress and disable
 * their button, then start a request tagged for the activity's reply handling. The turn kind hands
 * off to the activity.
 */
package com.telsalin.pap.activities;

import android.view.View;

import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buttons of the legacy recovery screens: kind 8 looks the user up by document, kind 9 saves the
 * new password; kind 11 is the virtual-turn retry button. Replies arrive in the activity's onObjectResponse.
 */
public final class ActivityClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ActivityClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void onClick(View view) {
    // Any other kind does nothing, and a kind paired with the wrong activity throws
    // ClassCastException at the cast.
    switch (kind) {
      case 8: {
        ActivityRecuperarContrasena activity = (ActivityRecuperarContrasena) target;
        String documento = String.valueOf(activity.numeroDocumentoInput.getText()).trim();
        // Checks run in order and only the first failing field gets an error; the document type
        // must be set before the number is checked.
        if (activity.tipoDocumento == null) {
          activity.tipoDocumentoView.setError(activity.getString(R.string.campo_requerido));
        } else if (documento.isEmpty()) {
          activity.numeroDocumentoInput.setError(activity.getString(R.string.campo_requerido));
        } else {
          activity.progressBar.setVisibility(View.VISIBLE);
          activity.buttonEnviar.setEnabled(false);
          // The type's value and the trimmed number go into the path: type value CC and number 123
          // give .../consultarUsuarioRecuperacion/CC/123.
          activity.getHttpNetwork().fetch("generic/get/consultarUsuarioRecuperacion/" + activity.tipoDocumento.value + "/" + documento, new RequestParams(), "recuperarContrasena");
        }
        break;
      }
      case 9: {
        ActivityRecuperarContrasenaNueva activity = (ActivityRecuperarContrasenaNueva) target;
        String password = String.valueOf(activity.passwordInput.getText());
        if (password.isEmpty()) {
          activity.passwordInput.setError(activity.getString(R.string.campo_requerido));
        } else if (!password.equals(String.valueOf(activity.passwordConfirmInput.getText()))) {
          activity.passwordConfirmInput.setError(activity.getString(R.string.field_passwords_dont_match));
        } else {
          try {
            JSONObject params = new JSONObject();
            params.put("codTipoDocumento", activity.tipoDocumento);
            params.put("documentoIdentidad", activity.numeroDocumento);
            params.put("contrasena", password);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.buttonContinuar.setEnabled(false);
            activity.getHttpNetwork().postJson("generic/post/actualizarContrasenaUsuario", params.toString(), "recuperarContrasenaNueva");
          } catch (JSONException e) {
            activity.onDefaultError();
          }
        }
        break;
      }
      case 11:
        ((ActivityTurnoVirtual) target).validateTurno();
        break;
    }
  }
}
