/*
 * Asks the user to answer a security question received in the intent extras and acts on the
 * server's verdict. onCreate reads the document type, number and question, turns the question into
 * the input's hint and wires the listeners. validateQuestion checks locally that an answer was
 * typed and records the outcome in questionValid. onObjectResponse either opens the new-password
 * screen with the document data or marks the field as wrong.
 */
package com.telsalin.pap.activities;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.ViewFocusListener;
import app.delivery.DialogHelper;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import widgets.TextChangeListener;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class ActivityRecoveryPasswordStep3Question extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public MaterialButton buttonValid;
    public TextInputEditText editTextQuestion;
    public TextInputLayout inputLayoutQuestion;
    public String codTypeDocument;
    public String documentNumber;
    public String questionSecurity;
    /**
     * Three states: null before any validation, FALSE after a blank answer, TRUE after a non-blank
     * one.
     */
    public Boolean questionValid;
    public TextView textViewErrorMessage;

    @Override
    public final void onObjectResponse(final JSONObject jsonObject) {
        try {
            if (jsonObject.getBoolean("estado")) {
                this.textViewErrorMessage.setVisibility(View.GONE);
                clearError(inputLayoutQuestion);
                // The next screen receives the document type and number under the same extra keys
                // onCreate read them with.
                final Intent intent = new Intent(this, ActivityRecoveryPasswordAsignNewPassword.class);
                intent.putExtra(this.getString(2131952358), this.codTypeDocument);
                intent.putExtra(this.getString(2131952216), this.documentNumber);
                this.startActivity(intent);
            } else {
                // A one-space error puts the layout into its error state with no visible text; the
                // wording comes from textViewErrorMessage.
                final String error = " ";
                setFieldError(inputLayoutQuestion, error);
                textViewErrorMessage.setVisibility(View.VISIBLE);
            }
        }
        catch (JSONException e) {
            // Reached when "estado" is missing or not a boolean; a generic dialog is shown and the
            // field keeps its state.
            String titleInputError = this.getString(2131952222);
            String labelInputError = this.getString(2131951893);
            String buttonLabel = this.getString(2131951838);
            DialogHelper.showSimpleDialog(this, titleInputError, labelInputError, buttonLabel);
        }

    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558472);
        final Bundle extras = this.getIntent().getExtras();
        // Without extras these fields stay null, and StringBuilder appends questionSecurity as
        // "null", giving the hint "¿null?".
        if (extras != null) {
            this.codTypeDocument = String.valueOf(extras.getString(this.getString(2131952358)));
            this.documentNumber = String.valueOf(extras.getString(this.getString(2131952216)));
            this.questionSecurity = String.valueOf(extras.getString(this.getString(2131952238)));
        }
        final View v = this.findViewById(2131363011);
        this.inputLayoutQuestion = (TextInputLayout)v;
        final View v2 = this.findViewById(2131362999);
        this.editTextQuestion = (TextInputEditText)v2;
        final View v3 = this.findViewById(2131361813);
        this.textViewErrorMessage = (TextView)v3;
        final View v4 = this.findViewById(2131362206);
        this.buttonValid = (MaterialButton)v4;
        // Wraps the question in Spanish question marks: "Nombre" becomes the hint "¿Nombre?".
        final StringBuilder sb = new StringBuilder();
        sb.append("¿");
        sb.append(this.questionSecurity);
        sb.append("?");
        this.inputLayoutQuestion.setHint(sb.toString());
        editTextQuestion.setOnFocusChangeListener(new ViewFocusListener(2, this));
        editTextQuestion.addTextChangedListener(new TextChangeListener(this, 3));
        buttonValid.setOnClickListener(new ClickDispatcher(12, this));
    }

    public final void validateQuestion() {
        final String answer = String.valueOf(editTextQuestion.getText());
        // Whitespace-only input counts as empty: "   " trims to "" and takes this branch.
        if (StringsKt.trim(answer).toString().equals("")) {
            String emptyError = this.getString(2131951885);
            this.setFieldError(inputLayoutQuestion, emptyError);
            textViewErrorMessage.setVisibility(View.GONE);
            questionValid = Boolean.FALSE;
        }
        else {
            // The error is only cleared once the field has been validated before
            if (questionValid != null) {
                clearError(inputLayoutQuestion);
            }
            // The general message is hidden in both branches; only a refusal in onObjectResponse
            // shows it.
            textViewErrorMessage.setVisibility(View.GONE);
            questionValid = Boolean.TRUE;
        }
    }
}
