/*
 * Dialog button listener that closes the stored screen, first calling goToLogin with a null
 * argument when kind is 1; every other kind only finishes.
 */
package com.telsalin.pap.activities;

import android.content.DialogInterface;

import app.callbacks.BaseActivity;

/** Dialog button that leaves the screen: kind 0 just closes it, kind 1 goes to the login first. */
public final class FinishListener implements DialogInterface.OnClickListener {
  public final BaseActivity activity;
  public final int kind;

  public FinishListener(BaseActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (kind == 1) {
      activity.goToLogin(null);
    }
    // Every kind reaches this, so the screen closes after the login hand-off too.
    activity.finish();
  }
}
