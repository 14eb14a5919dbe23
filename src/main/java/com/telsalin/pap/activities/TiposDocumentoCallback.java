/*
 * Turns the document type catalog, a JSON array of objects with nombre and codDocumento, into
 * ItemSelected entries for the password recovery screen.
 */
package com.telsalin.pap.activities;

import com.loopj.android.http.JsonHttpResponseHandler;

import app.model.ItemSelected;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills the recovery screen's document type list from the catalog reply (kind 0). */
public final class TiposDocumentoCallback extends JsonHttpResponseHandler {
  public final ActivityRecuperarContrasena activity;
  public final int kind;

  public TiposDocumentoCallback(ActivityRecuperarContrasena activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    try {
      // Built in a local list and assigned only after the whole array parses, so a bad entry
      // leaves the screen's previous list in place.
      ArrayList<ItemSelected> tipos = new ArrayList<>();
      for (int i = 0; i < response.length(); i++) {
        JSONObject json = response.getJSONObject(i);
        // Each object needs both nombre and codDocumento; a missing key throws and sends the whole
        // reply to the default error.
        tipos.add(new ItemSelected(json.getString("nombre"), json.getString("codDocumento"), "", "", ""));
      }
      activity.tiposDocumento = tipos;
    } catch (JSONException e) {
      activity.onDefaultError();
    }
  }
}
