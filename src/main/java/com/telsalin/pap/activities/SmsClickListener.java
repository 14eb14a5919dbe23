/*
 * Click listener for the SMS code screen's two buttons: kind 0 verifies the typed code, and any
 * other kind requests a fresh one.
 */
package com.telsalin.pap.activities;

import android.view.View;


/** Buttons of the SMS code screen: kind 0 checks the typed code, kind 1 sends a new one. */
public final class SmsClickListener implements View.OnClickListener {
  public final ActivityRecuperarContrasenaValidaSMS activity;
  public final int kind;

  public SmsClickListener(ActivityRecuperarContrasenaValidaSMS activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public void onClick(View view) {
    if (kind == 0) {
      activity.verifySmsCode();
    } else {
      activity.sendSmsCode();
    }
  }
}
