/*
 * Handles the JSON replies for the SMS recovery screen and writes the outcome straight into that
 * activity's public fields. Both callbacks dismiss the loading dialog first. A reply whose
 * "estado" is false shows its "mensaje" as a toast, and a malformed reply or an HTTP failure falls
 * back to the activity's default error.
 */
package com.telsalin.pap.activities;

import com.loopj.android.http.JsonHttpResponseHandler;

import app.callbacks.CodeCountdownTimer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the SMS code request (kind 6): keeps the code and starts its expiry countdown. Reply to the
 * code's confirmation (kind 7): opens the new password screen once the server accepts the code.
 */
public final class SmsResponseCallback extends JsonHttpResponseHandler {
  public final int kind;
  public final ActivityRecuperarContrasenaValidaSMS activity;

  public SmsResponseCallback(int kind, ActivityRecuperarContrasenaValidaSMS activity) {
    this.kind = kind;
    this.activity = activity;
  }

  /**
   * Any kind other than 7 takes the code path, so a successful reply must carry a "mensaje" object
   * with "codigo" and "tiempoExpira"; a missing key throws JSONException and ends in
   * onDefaultError.
   */
  @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    try {
      if (response.getBoolean("estado")) {
        if (kind == 7) {
          activity.openNewPassword();
          return;
        }
        JSONObject mensaje = response.getJSONObject("mensaje");
        activity.codigoSms = mensaje.getString("codigo");
        // tiempoExpira holds seconds as a string, so "120" gives 120 s and, below, a countdown of
        // 120000 ms.
        activity.expirySeconds = Integer.parseInt(mensaje.getString("tiempoExpira"));
        // Cancelling the previous timer keeps a single countdown running when a code is requested
        // again.
        if (activity.countDownTimer != null) {
          activity.countDownTimer.cancel();
        }
        // The 1000L literal keeps the millisecond product in long arithmetic.
        activity.countDownTimer = new CodeCountdownTimer(activity, activity.expirySeconds * 1000L, 3);
        activity.countDownTimer.start();
      } else {
        activity.showToast(response.getString("mensaje"));
      }
    } catch (JSONException e) {
      activity.onDefaultError();
    }
  }

  @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    activity.onDefaultError();
  }
}
