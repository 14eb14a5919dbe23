/*
 * Shows where a verification code was sent, runs a 120-second countdown, takes the code in four
 * inputs, and can ask the server for a new code by SMS or e-mail. onCreate reads the document,
 * contact and code data from the intent extras. It masks the contact with the
 * ActivityRecoveryPasswordStep2 helpers, enables the inputs and starts the timer. sendRecoveryCode
 * shows a loading dialog and posts the request. onObjectResponse stores any returned code and
 * restarts the timer, or shows the server's message, then dismisses that dialog.
 * setCodeInputsEnabled switches between the code layout and the error layout.
 */
package com.telsalin.pap.activities;

import app.callbacks.BaseActivity;
import app.callbacks.CodeCountdownTimer;
import app.callbacks.CodeInputWatcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.DialogDismissListener;
import app.callbacks.RecoveryStep3ClickListener;
import app.ui.HttpRequester;
import app.delivery.DialogHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityRecoveryPasswordStep3 extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout linearLayoutError;
    public MaterialButton buttonContinue;
    public String codTypeDocument;
    /**
     * Replaced rather than reused each time a countdown starts: onCreate and every successful
     * resend build a new one, and onDestroy acts on whichever instance is current.
     */
    public CodeCountdownTimer countDownTimer;
    public TextInputEditText editTextInputCode1;
    public TextInputEditText editTextInputCode2;
    public TextInputEditText editTextInputCode3;
    public TextInputEditText editTextInputCode4;
    public String email;
    public TextInputLayout inputLayoutCode1;
    public TextInputLayout inputLayoutCode2;
    public TextInputLayout inputLayoutCode3;
    public TextInputLayout inputLayoutCode4;
    public LinearLayout linearLayoutCode;
    /**
     * Set by sendRecoveryCode before the request is posted and dismissed by onObjectResponse; it
     * stays null until a resend is made from this screen.
     */
    public AlertDialog loadingDialog;
    public TextView mMessageErrorView;
    public String phoneNumber;
    public TextView textCounter;
    public TextView textPhoneEmailSent;
    /**
     * Countdown length in seconds; multiplied by 1000 for the timer, so 120 gives 120000 ms.
     */
    public final int timeoutSeconds = 120;
    /**
     * Starts as the code passed in the extras and is overwritten when a resend response carries a
     * "codigo" value.
     */
    public String verificationCode;
    public String documentNumber;

    /**
     * Builds a confirmation dialog that can't be cancelled by tapping outside, so it closes only
     * through one of its two buttons; only the negative button's handler is given this activity.
     */
    public final void goBackCodeVerification(final View view) {
        String title = getResources().getString(2131951897);
        View titleView = DialogHelper.createTitleView(this, title);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
        alertDialogBuilder.setCustomTitle(titleView);
        alertDialogBuilder.setMessage(getResources().getString(2131951898));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(2131951830), new DialogDismissListener(8));
        alertDialogBuilder.setNegativeButton(getResources().getString(2131952293), new DialogClickHandler(9, this));
        alertDialogBuilder.show();
    }

    @Override
    public final void onDestroy() {
        // A timer exists here only if one was created in onCreate or after a resend; its onFinish
        // is called directly before teardown.
        CodeCountdownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.onFinish();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558471);
        View v = this.findViewById(2131363043);
        this.textPhoneEmailSent = (TextView) v;
        v = this.findViewById(2131363056);
        this.textCounter = (TextView) v;
        v = this.findViewById(2131363004);
        this.inputLayoutCode1 = (TextInputLayout) v;
        v = this.findViewById(2131362991);
        this.editTextInputCode1 = (TextInputEditText) v;
        v = this.findViewById(2131363005);
        this.inputLayoutCode2 = (TextInputLayout) v;
        v = this.findViewById(2131362992);
        this.editTextInputCode2 = (TextInputEditText) v;
        v = this.findViewById(2131363006);
        this.inputLayoutCode3 = (TextInputLayout) v;
        v = this.findViewById(2131362993);
        this.editTextInputCode3 = (TextInputEditText) v;
        v = this.findViewById(2131363007);
        this.inputLayoutCode4 = (TextInputLayout) v;
        v = this.findViewById(2131362994);
        this.editTextInputCode4 = (TextInputEditText) v;
        v = this.findViewById(2131362198);
        this.buttonContinue = (MaterialButton) v;
        v = this.findViewById(2131361813);
        this.mMessageErrorView = (TextView) v;
        v = this.findViewById(2131361807);
        this.linearLayoutCode = (LinearLayout) v;
        v = this.findViewById(2131361806);
        this.linearLayoutError = (LinearLayout) v;
        this.textCounter.setText(this.getString(2131952316));
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            new ActivityRecoveryPasswordStep2();
            // String.valueOf turns a missing extra into the text "null", so none of these fields
            // is null once extras exist; an absent phone number, for example, becomes "null".
            this.codTypeDocument = String.valueOf(extras.getString(this.getString(2131952358)));
            this.documentNumber = String.valueOf(extras.getString(this.getString(2131952216)));
            this.email = String.valueOf(extras.getString(this.getString(2131951884)));
            this.phoneNumber = String.valueOf(extras.getString(this.getString(2131951836)));
            this.verificationCode = String.valueOf(extras.getString(this.getString(2131951846)));
            // The extras hold the text "null" when no e-mail was given
            if (!this.email.equals("null")) {
                this.textPhoneEmailSent.setText(ActivityRecoveryPasswordStep2.maskEmail(this.email));
            } else {
                this.textPhoneEmailSent.setText(ActivityRecoveryPasswordStep2.maskPhone(this.phoneNumber));
            }
            // Empties all four inputs, enables them and the continue button, and shows the code
            // layout instead of the error layout.
            setCodeInputsEnabled(true);
            // 120 seconds times 1000 gives 120000 ms; the timer is built only inside this branch,
            // so without extras no countdown runs.
            final long millis = timeoutSeconds * 1000L;
            this.countDownTimer = new CodeCountdownTimer(this, millis, 1);
            countDownTimer.start();
        }
        // Listeners are attached even without extras; both click listeners share one class and are
        // told apart by the index 0 or 1.
        this.buttonContinue.setOnClickListener(new RecoveryStep3ClickListener(this, 0));
        this.textCounter.setOnClickListener(new RecoveryStep3ClickListener(this, 1));
        this.editTextInputCode1.addTextChangedListener(new CodeInputWatcher(this, 0));
        this.editTextInputCode2.addTextChangedListener(new CodeInputWatcher(this, 1));
        this.editTextInputCode3.addTextChangedListener(new CodeInputWatcher(this, 2));
    }

    @Override
    public final void onObjectResponse(final JSONObject jsonObject) {
        try {
            // A true "estado" means a new code was issued and "mensaje" is read as an object; a
            // false one reads "mensaje" as plain text.
            if (jsonObject.getBoolean("estado")) {
                JSONObject mensaje = jsonObject.getJSONObject("mensaje");
                // Without a "codigo" key the previous verificationCode is kept.
                if (mensaje.has("codigo")) {
                    verificationCode = mensaje.getString("codigo");
                }
                // A fresh 120000 ms timer replaces the field; the earlier instance is not touched
                // here.
                final long millis = (long) this.timeoutSeconds * 1000L;
                this.countDownTimer = new CodeCountdownTimer(this, millis, 1);
                countDownTimer.start();
            } else {
                String message = jsonObject.getString("mensaje");
                String labeltitle = this.getResources().getString(2131951890);
                View titleView = DialogHelper.createTitleView(this, labeltitle);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
                alertDialogBuilder.setCustomTitle(titleView);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("Cerrar", new DialogDismissListener(7));
                alertDialogBuilder.show();
            }
        } catch (JSONException e) {
            // A missing key or wrong type anywhere in the response lands here and shows a generic
            // dialog instead of the server's text.
            String titleInputError = getString(2131952222);
            String descriptionInputError = getString(2131951893);
            String labelInputError = getString(2131951838);
            DialogHelper.showSimpleDialog(this, titleInputError, descriptionInputError, labelInputError);
        }
        // Reached after success, refusal and JSON errors alike; the null check covers a response
        // arriving before any resend set the dialog.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void sendRecoveryCode(final String activityName) {
        try {
        // The loading dialog can't be cancelled, so it blocks the screen until onObjectResponse
        // dismisses it through loadingDialog.
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).setTheme(2132017461).build();
        dialog.show();
        this.loadingDialog = dialog;
        JSONObject jsonParams = new JSONObject();
        // Stays empty when activityName is neither "Cellphone" nor "Email"; the body then carries
        // only the document type and number.
        String endpoint = "";
        jsonParams.put("codTipoDocumento", this.codTypeDocument);
        jsonParams.put("documentoIdentidad", this.documentNumber);
        // Matching is exact and case-sensitive: "Cellphone" adds the phone and the SMS endpoint,
        // "Email" adds the e-mail and its endpoint.
        if ("Cellphone".equals(activityName)) {
            String phone = this.phoneNumber;
            jsonParams.put("telefonoCelular", phone);
            endpoint = "generic/post/generarCodigoSMS";
        }
        if ("Email".equals(activityName)) {
            endpoint = "generic/post/generarCodigoEmail";
            String email = this.email;
            jsonParams.put("correo", email);
        }
        this.tag = "generarCodigoRecuperacion";
        HttpRequester httpRequester = this.getHttpNetwork();
        String body = jsonParams.toString();
        httpRequester.postJson(endpoint, body, tag);
        } catch (Throwable undeclared) {
            throw throwUnchecked(undeclared);
        }
    }

    // Enables the code inputs, or disables them and shows the error state
    public final void setCodeInputsEnabled(final boolean enabled) {
        // setInputEnabled also replaces each input's text, so this call always wipes what the user
        // typed.
        setInputEnabled(inputLayoutCode1, editTextInputCode1, enabled);
        setInputEnabled(inputLayoutCode2, editTextInputCode2, enabled);
        setInputEnabled(inputLayoutCode3, editTextInputCode3, enabled);
        setInputEnabled(inputLayoutCode4, editTextInputCode4, enabled);
        buttonContinue.setEnabled(enabled);
        // Visibility values 0 and 8 are View.VISIBLE and View.GONE: disabling shows the error
        // message and layout and hides the code layout, and enabling does the reverse.
        if (!enabled) {
            mMessageErrorView.setText(getString(2131951845));
            mMessageErrorView.setVisibility(0);
            linearLayoutCode.setVisibility(8);
            linearLayoutError.setVisibility(0);
        } else {
            linearLayoutCode.setVisibility(0);
            linearLayoutError.setVisibility(8);
            mMessageErrorView.setText("");
            mMessageErrorView.setVisibility(8);
            clearError(inputLayoutCode1);
            clearError(inputLayoutCode2);
            clearError(inputLayoutCode3);
            clearError(inputLayoutCode4);
        }
    }

    public static void setInputEnabled(TextInputLayout layout, TextInputEditText editText, boolean enabled) {
        // Disabled inputs show "-" and enabled ones are emptied.
        editText.setText(enabled ? "" : "-");
        layout.setEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and T is inferred as an unchecked type at the call site, so
        // the original throwable escapes as it is; the RuntimeException return type only lets
        // callers write throw throwUnchecked(...).
        throw (T) thrown;
    }
}
