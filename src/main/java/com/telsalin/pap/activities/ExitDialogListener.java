/*
 * Dialog button listener that finishes the stored activity when clicked.
 */
package com.telsalin.pap.activities;

import android.app.Activity;
import android.content.DialogInterface;

/** Positive button of a leave-screen dialog: closes the activity. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  public final int kind;

  public ExitDialogListener(Activity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Ignores which, so any button this listener is attached to closes the screen.
    activity.finish();
  }
}
