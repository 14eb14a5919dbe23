/*
 * Starts the SMS-code screen from a dialog button, passing the document type, number and phone as
 * extras. The pressed button (which) is ignored, so any button this is set on continues.
 */
package com.telsalin.pap.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;


/** Accepting the SMS offer opens the code screen for this document and phone. */
public final class ConfirmSmsListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  public final int codTipoDocumento;
  public final String documento;
  public final String telefono;

  public ConfirmSmsListener(Activity activity, int codTipoDocumento, String documento, String telefono) {
    this.activity = activity;
    this.codTipoDocumento = codTipoDocumento;
    this.documento = documento;
    this.telefono = telefono;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(activity, ActivityRecuperarContrasenaValidaSMS.class);
    // The type goes as an int extra, so the receiving screen has to read it as an int.
    intent.putExtra("dataCodTipoDocumento", codTipoDocumento);
    intent.putExtra("dataNumeroDocumento", documento);
    intent.putExtra("dataTelefono", telefono);
    activity.startActivity(intent);
  }
}
