/*
 * Moves focus forward and controls the continue button for the four one-digit code fields; each
 * field gets its own watcher with its index.
 */
package com.telsalin.pap.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

/** Watches code digit field kind (0 to 3): a typed digit moves to the next field; continue needs all four. */
public final class CodeTextWatcher implements TextWatcher {
  public final ActivityRecuperarContrasenaValidaSMS activity;
  public final int kind;

  public CodeTextWatcher(ActivityRecuperarContrasenaValidaSMS activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    TextInputEditText[] fields = {activity.editTextCode1, activity.editTextCode2, activity.editTextCode3, activity.editTextCode4};
    // Only a field holding one character moves focus, so deleting back to empty stays put; the
    // last field, index 3, has no next field.
    if (s.length() == 1 && kind < 3) {
      fields[kind + 1].requestFocus();
    }
    boolean allFilled = true;
    for (TextInputEditText field : fields) {
      // This is checked again on every change in any field: digits in fields 0, 1 and 3 but not in
      // 2 keep continue disabled.
      allFilled = allFilled && String.valueOf(field.getText()).length() == 1;
    }
    activity.buttonContinuar.setEnabled(allFilled);
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
