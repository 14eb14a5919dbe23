/*
 * Starts password recovery: the screen loads the list of identity document types from the server,
 * lets the user pick one through a list dialog, and reacts to the server's JSON reply in
 * onObjectResponse. The send button and progress bar are the shared UI state, and every outcome of
 * a reply, including onDefaultError, hides the progress bar and re-enables the button. When the
 * reply says the phone is not verified, a confirmation dialog is shown. When it is verified, a
 * dialog shows the masked phone number and hands the document data to ConfirmSmsListener on
 * accept.
 */
package com.telsalin.pap.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;


import app.callbacks.BaseActivity;
import app.callbacks.DialogDismissListener;
import app.delivery.ApiUrls;
import app.delivery.ClientPickListener;
import app.delivery.ListPickerFragment;
import app.dialogs.DialogFactory;
import app.model.ItemSelected;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

public final class ActivityRecuperarContrasena extends BaseActivity
  implements ClientPickListener {
  public TextInputEditText numeroDocumentoInput;
  public MaterialButton buttonEnviar;
  public ProgressBar progressBar;
  public TextView tipoDocumentoView;
  public ItemSelected tipoDocumento;

  /**
   * Starts empty and is passed as-is to the picker in seleccionarTipoDocumento, so the user sees
   * whatever it holds when the picker opens; nothing in this class adds to it.
   */
  public ArrayList<ItemSelected> tiposDocumento = new ArrayList<>();

  public static final int PEDIR_ESPERAR = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_recuperar_contrasena);

    setupToolbar();

    View v = findViewById(R.id.activity_recuperar_contrasena_numero_documento);
    numeroDocumentoInput = (TextInputEditText) v;

    View v2 = findViewById(R.id.activity_recuperar_contrasena_tipo_documento);
    tipoDocumentoView = (TextView) v2;

    View v3 = findViewById(R.id.activity_recuperar_contrasena_progressBar);
    progressBar = (ProgressBar) v3;

    View v4 = findViewById(R.id.activity_recuperar_contrasena_enviar);
    buttonEnviar = (MaterialButton) v4;
    buttonEnviar.setOnClickListener(new ActivityClickHandler(8, this));

    // Load the available document types
    String url = ApiUrls.buildUrl("generic/get/listarTiposDocumentosIdentidad");
    getHttpNetwork().client.get(this, url, new TiposDocumentoCallback(this, 0));
  }

  public void seleccionarTipoDocumento(View view) {
    FragmentManager fm = getSupportFragmentManager();
    // The request id given here must match the id onClientChosen checks, otherwise the user's
    // choice is ignored.
    ListPickerFragment dialogo =
      DialogFactory.newInstance(R.id.activity_registro_tipo_documento, tiposDocumento);
    dialogo.listener = this;
    dialogo.show(fm, "tipoDocumentodialogfragment");
  }

  public void showConfirmationDialog(int codTipoDocumento, String documento) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.activity_recuperar_contrasena_ruperar);
    builder.setMessage(R.string.activity_recuperar_contrasena_email);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.aceptar,
      new DialogListener(this, codTipoDocumento, documento, 1));
    builder.setNegativeButton(R.string.cancelar, new DialogDismissListener(7));
    AlertDialog alert = builder.create();
    alert.setCancelable(false);
    alert.show();
  }

  @Override public void onClientChosen(int id, ItemSelected tipo) {
    if (id == R.id.activity_registro_tipo_documento) {
      // Replaces the selection when there is none yet or the value changed; picking the same value
      // again leaves both the field and the label untouched.
      if (tipoDocumento == null || !Objects.equals(tipoDocumento.value, tipo.value)) {
        tipoDocumento = tipo;
        tipoDocumentoView.setText(tipo.name);
      }
    }
  }

  @Override public void onDefaultError() {
    super.onDefaultError();
    // Mirrors the cleanup at the end of onObjectResponse so a failed request never leaves the
    // button disabled.
    progressBar.setVisibility(View.GONE);
    buttonEnviar.setEnabled(true);
  }

  @Override public void onObjectResponse(JSONObject jsonObject) {
    try {
      boolean estado = jsonObject.getBoolean("estado");
      // With estado true the reply must carry a mensaje object holding all four fields; a missing
      // one throws JSONException and no dialog appears.
      if (estado) {
        JSONObject msg = jsonObject.getJSONObject("mensaje");
        String telefonoVerificado = msg.getString("telefonoVerificado");
        int codTipoDocumento = msg.getInt("codTipoDocumento");
        String documentoIdentidad = msg.getString("documentoIdentidad");
        String telefonoCelular = msg.getString("telefonoCelular");

        // Any value other than exactly "S" counts as unverified and takes the confirmation-dialog
        // path.
        if (!telefonoVerificado.equals("S")) {
          showConfirmationDialog(codTipoDocumento, documentoIdentidad);
        } else {
          final String textoSms1 = this.getString(R.string.activity_recuperar_contrasena_sms1);
          // Keeps only the last three characters, e.g. "9876543210" gives "210", shown as "+57 XXX
          // XXXX210"; a number shorter than three characters makes substring throw
          // StringIndexOutOfBoundsException, which the JSONException catch does not cover.
          String esquemaEnmascarado =
            telefonoCelular.substring(telefonoCelular.length() - 3, telefonoCelular.length());
          String textoSms2 = this.getString(R.string.activity_recuperar_contrasena_sms2);
          // Built as HTML so Html.fromHtml renders the masked number in blue italics between the
          // two localized sentences.
          String msgSMS = "<p>" + textoSms1 + " <font color='blue'><i>+57 XXX XXXX" + esquemaEnmascarado + "</i></font> " + textoSms2 + "</p>";

          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle(R.string.activity_recuperar_contrasena_ruperar);
          builder.setMessage(Html.fromHtml(msgSMS));
          builder.setCancelable(false);
          builder.setPositiveButton(R.string.aceptar,
            new ConfirmSmsListener(this, codTipoDocumento, documentoIdentidad, telefonoCelular));
          builder.setNegativeButton(R.string.cancelar,
            new DialogListener(this, codTipoDocumento, documentoIdentidad, 0));
          AlertDialog alert = builder.create();
          alert.setCancelable(false);
          alert.show();
        }
      } else {
        // On failure mensaje is read as a plain string, not as the object the success branch
        // expects.
        String mensaje = jsonObject.getString("mensaje");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.activity_recuperar_contrasena_not_existe);
        builder.setMessage(mensaje);
        builder.setPositiveButton(R.string.aceptar, new DialogDismissListener(7));
        AlertDialog alert = builder.create();
        alert.show();
      }
    } catch (JSONException e) {
      // Malformed response is ignored; the controls are restored below
    }

    // Runs after every outcome, including a malformed reply, so the user can send again.
    progressBar.setVisibility(View.GONE);
    buttonEnviar.setEnabled(true);
  }
}
