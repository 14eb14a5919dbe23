/*
 * Runs the four one-character boxes of the phone verification code. Kinds 0, 1 and 2 watch boxes
 * 1, 2 and 3. Once their box holds exactly one character, focus moves to the next box, and the
 * continue button is enabled only if all four boxes hold one character each; otherwise the button
 * is disabled. Any other kind watches box 4: it hides the keyboard when that box is filled and, if
 * the other three are filled too, enables the button and calls confirmarCodigo at once. The before
 * and after callbacks only null-check their argument.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;


public final class VerificationCodeWatcher implements TextWatcher {

    /**
     * kind picks the box this watcher serves: 0 to 2 for boxes 1 to 3, and any other value for box
     * 4.
     */
    public final ActivityPerfilVerificarTelefono activity;  public final int kind;

    public VerificationCodeWatcher(ActivityPerfilVerificarTelefono activity, int kind) {
        this.activity =activity;
        this.kind =kind;
    }

    /**
     * Nothing happens before an edit; each kind only rejects a null sequence.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind){
            case 0:{
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
            case 1:{
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
            case 2:{
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
            default:{
                Intrinsics.checkNotNullParameter(charSequence, "s");
                break;
            }
        }

    }

    /**
     * Reads the boxes' current text through the activity instead of using chars, so each decision
     * sees all four boxes as they are after the edit.
     */
    @Override
    public void onTextChanged(CharSequence chars, int i, int i2, int i3) {
        switch (this.kind){
            case 0:{
                Intrinsics.checkNotNullParameter(chars, "s");
                TextInputEditText editText = activity.mEditTextCode1;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                    throw null;
                } else if (String.valueOf(editText.getText()).length() == 1) {
                    editText = activity.mEditTextCode2;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                        throw null;
                    } else {
                        // Focus moves on before the completeness check, so the next character goes
                        // into box 2 whether or not the code is complete.
                        editText.requestFocus();
                        View button = activity.mButtonContinuar;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                            throw null;
                        } else {
                            // Box 1 is known to hold one character here, so only boxes 2, 3 and 4
                            // are checked, in order; the first one that doesn't hold exactly one
                            // character leaves allFilled false.
                            editText = activity.mEditTextCode2;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                                throw null;
                            } else {
                                boolean allFilled = false;
                                if (String.valueOf(editText.getText()).length() == 1) {
                                    editText = activity.mEditTextCode3;
                                    if (editText == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                                        throw null;
                                    }

                                    if (String.valueOf(editText.getText()).length() == 1) {
                                        editText = activity.mEditTextCode4;
                                        if (editText == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                                            throw null;
                                        }

                                        if (String.valueOf(editText.getText()).length() == 1) {
                                            allFilled = true;
                                        }
                                    }
                                }

                                // Example: boxes 1, 2 and 4 filled and box 3 empty gives false, so
                                // the button stays off until box 3 is typed in, and box 3's
                                // watcher then runs the same check.
                                button.setEnabled(allFilled);
                            }
                        }
                    }
                } else {
                    // Clearing box 1 disables continue at once, whatever the other boxes hold.
                    View button = activity.mButtonContinuar;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                        throw null;
                    } else {
                        button.setEnabled(false);
                    }
                }
                break;
            }
            // Same steps as kind 0, for box 2: focus goes to box 3, and boxes 1, 3 and 4 decide
            // the button.
            case 1:{
                Intrinsics.checkNotNullParameter(chars, "s");
                TextInputEditText editText = activity.mEditTextCode2;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                    throw null;
                } else if (String.valueOf(editText.getText()).length() == 1) {
                    editText = activity.mEditTextCode3;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                        throw null;
                    } else {
                        editText.requestFocus();
                        View button = activity.mButtonContinuar;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                            throw null;
                        } else {
                            editText = activity.mEditTextCode1;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                                throw null;
                            } else {
                                // Box 2 is already known to be filled, so it is not checked again.
                                boolean allFilled = false;
                                if (String.valueOf(editText.getText()).length() == 1) {
                                    editText = activity.mEditTextCode3;
                                    if (editText == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                                        throw null;
                                    }

                                    if (String.valueOf(editText.getText()).length() == 1) {
                                        editText = activity.mEditTextCode4;
                                        if (editText == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                                            throw null;
                                        }

                                        if (String.valueOf(editText.getText()).length() == 1) {
                                            allFilled = true;
                                        }
                                    }
                                }

                                button.setEnabled(allFilled);
                            }
                        }
                    }
                } else {
                    View button = activity.mButtonContinuar;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                        throw null;
                    } else {
                        button.setEnabled(false);
                    }
                }
                break;
            }
            // Same steps for box 3: focus goes to box 4, and boxes 1, 2 and 4 decide the button.
            case 2:{

                Intrinsics.checkNotNullParameter(chars, "s");
                TextInputEditText editText = activity.mEditTextCode3;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                    throw null;
                } else if (String.valueOf(editText.getText()).length() == 1) {
                    editText = activity.mEditTextCode4;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                        throw null;
                    } else {
                        // If box 4 already holds a character, retyping box 3 only enables the
                        // button here; an automatic confirm happens only from box 4's watcher.
                        editText.requestFocus();
                        View button = activity.mButtonContinuar;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                            throw null;
                        } else {
                            editText = activity.mEditTextCode1;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                                throw null;
                            } else {
                                // Example: all four boxes hold one character after this edit, so
                                // allFilled becomes true and the user can tap continue.
                                boolean allFilled = false;
                                if (String.valueOf(editText.getText()).length() == 1) {
                                    editText = activity.mEditTextCode2;
                                    if (editText == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                                        throw null;
                                    }

                                    if (String.valueOf(editText.getText()).length() == 1) {
                                        editText = activity.mEditTextCode4;
                                        if (editText == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                                            throw null;
                                        }

                                        if (String.valueOf(editText.getText()).length() == 1) {
                                            allFilled = true;
                                        }
                                    }
                                }

                                button.setEnabled(allFilled);
                            }
                        }
                    }
                } else {
                    // Emptying box 3 disables continue.
                    View button = activity.mButtonContinuar;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                        throw null;
                    } else {
                        button.setEnabled(false);
                    }

                }
                break;
            }
            // Box 4 is last and has no next box, so it hides the keyboard instead of moving focus.
            default:{
                Intrinsics.checkNotNullParameter(chars, "s");
                TextInputEditText editText = activity.mEditTextCode4;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                    throw null;
                } else if (String.valueOf(editText.getText()).length() == 1) {
                    // The keyboard hides whenever box 4 gets one character, even while earlier
                    // boxes are still empty.
                    activity.hideKeyboard();
                    editText = activity.mEditTextCode1;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                        throw null;
                    } else {
                        boolean allFilled = false;
                        // Checks boxes 1, 2 and 3. Unlike the other kinds, a box that isn't filled
                        // here causes no button change, so the button keeps whatever state the
                        // earlier watchers left.
                        if (String.valueOf(editText.getText()).length() == 1) {
                            editText = activity.mEditTextCode2;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                                throw null;
                            }

                            if (String.valueOf(editText.getText()).length() == 1) {
                                editText = activity.mEditTextCode3;
                                if (editText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                                    throw null;
                                }

                                if (String.valueOf(editText.getText()).length() == 1) {
                                    allFilled = true;
                                }

                                // Only a complete code enables the button and submits it, so
                                // typing box 4 last confirms with no tap on continue.
                                if (allFilled) {
                                    View button = activity.mButtonContinuar;
                                    if (button == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                                        throw null;
                                    }
                                    button.setEnabled(true);
                                    // Each later edit that again leaves all four boxes filled
                                    // calls confirmarCodigo again; for example, deleting and
                                    // retyping box 4's character confirms a second time.
                                    activity.confirmarCodigo();
                                }
                            }
                        }
                    }
                } else {
                    // Emptying box 4, or putting two characters in it, disables continue.
                    View button = activity.mButtonContinuar;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                        throw null;
                    } else {
                        button.setEnabled(false);
                    }
                }
                break;
            }
        }

    }

    /**
     * No work after an edit besides the null check.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind){
            case 0:{
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
            case 1:{
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
            case 2:{
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
            default:{
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
            }
        }
    }

}
