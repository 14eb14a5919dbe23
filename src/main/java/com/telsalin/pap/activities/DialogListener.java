/*
 * Either chains to the next dialog or sends the recovery e-mail request, depending on the kind
 * fixed at construction. Which button was pressed is ignored.
 */
package com.telsalin.pap.activities;

import android.content.DialogInterface;

import app.delivery.UrlBuilder;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older recovery screen's dialog buttons: kind 0 (SMS declined) offers recovery by e-mail
 * instead, kind 1 asks the backend to send the e-mail and closes the screen.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
  public final ActivityRecuperarContrasena activity;
  public final int codTipoDocumento;
  public final String documento;
  public final int kind;

  public DialogListener(ActivityRecuperarContrasena activity, int codTipoDocumento, String documento, int kind) {
    this.activity = activity;
    this.codTipoDocumento = codTipoDocumento;
    this.documento = documento;
    this.kind = kind;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Kind 0 does not finish the screen; it returns after showing the confirmation dialog.
    if (kind == 0) {
      activity.showConfirmationDialog(codTipoDocumento, documento);
      return;
    }
    try {
      JSONObject json = new JSONObject().put("codTipoDocumento", codTipoDocumento).put("documentoIdentidad", documento);
      // The body carries only the document type and number, and the screen finishes right after
      // this call, whatever its outcome.
      UrlBuilder.postJson(activity, "generic/post/generarCodigoEmail", json.toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    activity.finish();
  }
}
