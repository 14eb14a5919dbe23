/*
 * Lets the user set a new password for the document number and type passed in the launching
 * intent. Text watchers on both password fields and a click dispatcher on the change button take
 * over after onCreate, and the JSON response arrives in onObjectResponse, which shows a success or
 * failure dialog. The two validators and the error/success helpers share the same error label,
 * success label and change button, so whichever runs last decides what the user sees and whether
 * the button is enabled.
 */
package com.telsalin.pap.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.PasswordTextWatcher;
import app.delivery.DialogHelper;
import app.ui.KeyboardScrollListener;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityRecoveryPasswordAsignNewPassword extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextInputLayout inputLayoutPassword;
    public TextInputLayout inputLayoutConfirmPassword;
    public TextInputEditText editTextPassword, editTextPasswordConfirm;
    public TextView mMessageErrorView, mMessageSuccessView;
    public MaterialButton buttonChange;
    public AlertDialog progressDialog;
    public String documentNumber, documentType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_password_asign_new_password);
        // Sets RETURN_CARDS in the private data_audifarmapp preferences with apply, which writes
        // in the background and does not hold up the rest of onCreate.
        getSharedPreferences("data_audifarmapp", MODE_PRIVATE).edit()
                .putBoolean("RETURN_CARDS", true)
                .apply();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // String.valueOf turns a missing extra into the literal text "null", and with no
            // extras at all both fields stay null. The keys are read from string resources, so
            // they must match the ones the launching screen used.
            documentNumber = String.valueOf(extras.getString(getString(R.string.label_recovery_step_2)));
            documentType = String.valueOf(extras.getString(getString(R.string.label_recovery_document_type)));
        }

        inputLayoutPassword = findViewById(R.id.iptPassword);
        editTextPassword = findViewById(R.id.edtPassword);
        inputLayoutConfirmPassword = findViewById(R.id.iptPasswordConfirm);
        editTextPasswordConfirm = findViewById(R.id.edtPasswordConfirm);
        mMessageErrorView = findViewById(R.id.tvError);
        mMessageSuccessView = findViewById(R.id.tvSuccess);
        buttonChange = findViewById(R.id.btnChange);
        ScrollView scrollView = findViewById(R.id.scrollView);

        // Both fields register a listener holding the same scroll view and change button; only the
        // field passed as the third argument differs.
        editTextPasswordConfirm.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardScrollListener(scrollView, buttonChange, editTextPasswordConfirm));
        editTextPassword.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardScrollListener(scrollView, buttonChange, editTextPassword));

        // The second argument tells the two watchers apart: 0 for the new password field, 1 for
        // the confirmation field.
        editTextPassword.addTextChangedListener(new PasswordTextWatcher(this, 0));

        TextView confirmText = editTextPasswordConfirm;
        confirmText.addTextChangedListener(new PasswordTextWatcher(this, 1));

        buttonChange.setOnClickListener(new ClickDispatcher(10, this));
    }

    /**
     * Accepts lengths 8 to 20 inclusive: 7 characters fails, 20 passes, 21 fails because the upper
     * bound is exclusive. A failure disables the change button through showErrorMessage, while a
     * pass only swaps the labels and leaves the button as it was.
     */
    public final boolean validatePasswordLength(TextInputEditText editText) {
        int length = String.valueOf(editText.getText()).length();
        if (!(8 <= length && length < 21)) {
            String errorMessage = getString(R.string.add_password_error_format_field);
            showErrorMessage(errorMessage);
            return false;
        } else {
            showSuccessMessage();
            return true;
        }
    }

    /**
     * The comparison is exact and case-sensitive, so "Clave123" and "clave123" are rejected. On a
     * match only the labels change; the button is not re-enabled here.
     */
    public final boolean validatePasswordsMatch() {
        String password = String.valueOf(editTextPassword.getText());
        String passwordConfirm = String.valueOf(editTextPasswordConfirm.getText());
        if (!password.equals(passwordConfirm)) {
            String message = getString(R.string.add_password_error_equals_field);
            showErrorMessage(message);
            return false;
        } else {
            showSuccessMessage();
            return true;
        }
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        try {
            // The progress dialog is dismissed first, so it is closed in both branches and also
            // when the JSON cannot be read.
            if (progressDialog != null) progressDialog.dismiss();
            // getBoolean throws JSONException when "estado" is missing or not a boolean, which
            // lands in the catch below and shows the generic request-error dialog instead.
            if (jsonObject.getBoolean("estado")) {
                View titleView = DialogHelper.createTitleView(this, getResources().getString(R.string.update_password_success_message));
                MaterialAlertDialogBuilder normalDialog = new MaterialAlertDialogBuilder(this);
                normalDialog.setView(titleView);
                normalDialog.setTitle(getResources().getString(R.string.update_password_success_title));
                normalDialog.create();
                // The button is added after create(), but show() on the builder builds the dialog
                // again from its current settings, so the button still appears.
                normalDialog.setPositiveButton("Aceptar", new DialogClickHandler(8, this));
                normalDialog.show();
            } else {
                View titleView = DialogHelper.createTitleView(this, getResources().getString(R.string.update_password_error_message));
                MaterialAlertDialogBuilder normalDialog = new MaterialAlertDialogBuilder(this);
                normalDialog.setView(titleView);
                normalDialog.setTitle(getResources().getString(R.string.update_password_error_title));
                normalDialog.create();
                // The failure dialog only closes itself and leaves the user on this screen.
                normalDialog.setPositiveButton("Cerrar", (dialog, which) -> {
                    dialog.dismiss();
                });
                normalDialog.show();
            }
        } catch (JSONException e) {
            DialogHelper.showSimpleDialog(this, getString(R.string.error_request_api),
                    getString(R.string.debes_caption_continue), getString(R.string.debes_caption_close));
        }
    }

    /**
     * Both input layouts receive the same single-space error string, while the real message goes
     * only to mMessageErrorView. Within this class, only clearErrors re-enables the button
     * afterwards.
     */
    public final void showErrorMessage(String message) {
        buttonChange.setEnabled(false);
        setFieldError(inputLayoutConfirmPassword, " ");
        setFieldError(inputLayoutPassword, " ");
        mMessageErrorView.setText(message);
        mMessageErrorView.setVisibility(View.VISIBLE);
        mMessageSuccessView.setVisibility(View.GONE);
    }

    /**
     * Only toggles the two labels; field errors and the button state are left untouched.
     */
    public final void showSuccessMessage() {
        mMessageErrorView.setVisibility(View.GONE);
        mMessageSuccessView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showErrorMessage: clears both layout errors, re-enables the change button and shows
     * the success label.
     */
    public final void clearErrors() {
        clearError(inputLayoutConfirmPassword);
        clearError(inputLayoutPassword);
        buttonChange.setEnabled(true);
        showSuccessMessage();
    }
}
