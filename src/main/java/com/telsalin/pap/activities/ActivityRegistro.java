/*
 * Runs the sign-up screen: onCreate binds the layout's views, attaches adapters and listeners, and
 * starts three GET requests for document types, clients and security questions, each answered
 * through a RegistroResponseHandler built with its own code. The validate methods check one field
 * at a time, show the error on its layout and set the shared formValid flag to false on any
 * failure. validateDocumentAndSearch clears the form and queries the user by the selected document
 * type and typed number. The response overrides close any open loadingDialog, and onObjectResponse
 * also requests a Firebase messaging token, hands it to TokenUploadCallback and shows a success
 * dialog. The errorShown flag is shared by these steps so that only one network-error dialog
 * appears for the first three requests.
 */
package com.telsalin.pap.activities;

import app.delivery.DialogHelper;
import app.delivery.UrlBuilder;

import app.model.ItemSelected;


import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.RegistroItemClickListener;
import app.callbacks.RegistroFocusListener;
import app.callbacks.TokenUploadCallback;
import app.callbacks.RegistroResponseHandler;
import app.callbacks.RegistroTextWatcher;
import app.callbacks.DelayedTextWatcher;
import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickHandler;
import kotlin.text.StringsKt;

/**
 * Views, adapters and selection state are public fields, and each listener and handler created in
 * onCreate receives this activity.
 */
public final class ActivityRegistro extends BaseActivity {

    public ConstraintLayout constrainForm;
    public TextInputLayout inputLayoutDropDownClient;
    public TextInputLayout inputLayoutDropDownQuestion;
    public TextInputLayout inputLayoutDocumentNumber;
    public TextInputLayout inputLayoutAddress;
    public TextInputLayout inputLayoutEmail;
    public TextInputLayout inputLayoutCellphone;

    public TextInputLayout inputLayoutPassword;
    public TextInputLayout inputLayoutPasswordConfirm;
    public TextInputLayout inputLayoutAnswer;

    public TextInputEditText editTextNumberDocument;
    public TextInputEditText editTextAddress;

    public TextInputEditText editTextEmail;
    public TextInputEditText editTextCellphone;
    public TextInputEditText editTextPassword;
    public TextInputEditText editTextPasswordConfirm;
    public TextInputEditText editTextAnswer;


    public CheckBox checkBox;

    public TextView textViewErrorMessageCheckBox;


    /**
     * Set to true by the first failing startup request so the later catches skip their dialog;
     * reset to false before a user lookup and when an object response arrives.
     */
    public boolean errorShown = false;

    public MaterialButton buttonSingUp;
    public LinearLayout layoutRecoverPassword;

    public AutoCompleteTextView dropDownDocumentType;
    public AutoCompleteTextView dropDownClients;
    public AutoCompleteTextView dropDownQuestionsSecurity;

    public ArrayAdapter adapter;
    public ArrayAdapter adapterClients;
    public ArrayAdapter adapterQuestionsSecurity;

    public  ArrayList documentTypes=new ArrayList<>();

    /**
     * Starts with a single document type whose value is "1", so selectedDocumentType already holds
     * a value if the user never picks one.
     */
    public ArrayList<ItemSelected> documentTypeList =new ArrayList<>(Arrays.asList(new ItemSelected("CEDULA DE CIUDADANIA","1",  "", "", "")));
    public ItemSelected selectedDocumentType=documentTypeList.get(0);

    public ItemSelected selectedQuestion ;

    public ArrayList securityQuestions=new ArrayList<>();
    public List<ItemSelected> clientList=new ArrayList<>();
    /**
     * Display names for the document-type drop-down; the adapter in onCreate wraps this list.
     */
    public List<String> documentTypeNames =new ArrayList<>(Arrays.asList("CEDULA DE CIUDADANIA"));
    public List<String> clientNames=new ArrayList<>();
    public List<String> securityQuestionNames=new ArrayList<>();

    public ItemSelected selectedClient;

    /**
     * Starts true; the validation methods here only ever set it to false.
     */
    public boolean  formValid=true;

    /**
     * May be null; each response path and onDestroy dismiss it only when it is set.
     */
    public AlertDialog loadingDialog;

    /**
     * Passed as the second argument to TokenUploadCallback when a token is requested.
     */
    public static final int DEFAULT_CODE=0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.fragment_registro);

        constrainForm=findViewById(R.id.constrainForm);
        inputLayoutDropDownClient=findViewById(R.id.inputLayoutDropDownClient);
        inputLayoutDropDownQuestion=findViewById(R.id.inputLayoutDropDownQuestion);
        inputLayoutDocumentNumber=findViewById(R.id.inputLayoutDocumentNumber);
        inputLayoutAddress=findViewById(R.id.inputLayoutAddress);
        inputLayoutEmail=findViewById(R.id.inputLayoutEmail);
        inputLayoutCellphone=findViewById(R.id.inputLayoutCellphone);
        inputLayoutPassword=findViewById(R.id.inputLayoutPassword);
        inputLayoutPasswordConfirm=findViewById(R.id.inputLayoutPasswordConfirm);
        inputLayoutAnswer=findViewById(R.id.inputLayoutAnswer);

        editTextNumberDocument=findViewById(R.id.editTextNumberDocument);
        editTextAddress=findViewById(R.id.editTextAddress);
        editTextEmail=findViewById(R.id.editTextEmail);
        editTextCellphone=findViewById(R.id.editTextCellphone);
        editTextPassword=findViewById(R.id.editTextPassword);
        editTextPasswordConfirm=findViewById(R.id.editTextPasswordConfirm);
        editTextAnswer=findViewById(R.id.editTextAnswer);


        checkBox=findViewById(R.id.checkBox);
        textViewErrorMessageCheckBox=findViewById(R.id.textViewErrorMessageCheckBox);


        buttonSingUp=findViewById(R.id.buttonSingUp);
        layoutRecoverPassword=findViewById(R.id.layoutRecoverPassword);


        dropDownDocumentType=findViewById(R.id.dropDownDocumentType);
        dropDownClients=findViewById(R.id.dropDownClients);
        dropDownQuestionsSecurity=findViewById(R.id.dropDownQuestionsSecurity);



        adapter = new ArrayAdapter(this, R.layout.list_item, documentTypeNames);
        // Client and question adapters start with empty lists, which are filled after the startup
        // requests answer.
        adapterClients = new ArrayAdapter(this, R.layout.list_item, new ArrayList());
        adapterQuestionsSecurity = new ArrayAdapter(this, R.layout.list_item, new ArrayList());


        // Empty-string placeholders keep both selections non-null before the user chooses
        // anything.
        selectedClient=new ItemSelected("", "", "", "", "");
        selectedQuestion=new ItemSelected("", "", "", "", "");


        dropDownDocumentType.setAdapter(adapter);
        dropDownClients.setAdapter(adapterClients);
        dropDownQuestionsSecurity.setAdapter(adapterQuestionsSecurity);



        // The same listener classes are reused across views, each built with a different integer
        // code.
        dropDownDocumentType.setOnItemClickListener(new RegistroItemClickListener(this, 0));

        dropDownDocumentType.setOnFocusChangeListener(new RegistroFocusListener(this, 0));

        dropDownClients.setOnItemClickListener(new RegistroItemClickListener(this, 1));

        dropDownQuestionsSecurity.setOnItemClickListener(new RegistroItemClickListener(this, 2));


        // The document number gets DelayedTextWatcher rather than a focus listener.
        editTextNumberDocument.addTextChangedListener(new DelayedTextWatcher(this));


        editTextCellphone.setOnFocusChangeListener(new RegistroFocusListener(this, 1));

        editTextEmail.setOnFocusChangeListener(new RegistroFocusListener(this, 2));


        editTextPassword.setOnFocusChangeListener(new RegistroFocusListener(this, 3));

        editTextPassword.addTextChangedListener(new RegistroTextWatcher(this, 0));

        editTextPasswordConfirm.setOnFocusChangeListener(new RegistroFocusListener(this, 4));

        editTextPasswordConfirm.addTextChangedListener(new RegistroTextWatcher(this, 1));

        editTextAddress.setOnFocusChangeListener(new RegistroFocusListener(this, 5));


        editTextAnswer.setOnFocusChangeListener(new RegistroFocusListener(this, 6));


        // The sign-up button goes through ClickDispatcher with code 13.
        buttonSingUp.setOnClickListener(new ClickDispatcher(13, this));



        // Each request has its own try block, so an exception in one does not stop the others.
        // Example: if the first two throw, only the first shows a dialog, because errorShown is
        // already true for the second.
        try {


            // Handler codes are 2 for document types, 0 for clients and 1 for security questions.
            getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/listarTiposDocumentosIdentidad"), new RegistroResponseHandler(this, 2));


        } catch (Exception e) {
            if (!errorShown) {
                errorShown = true;


                DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), getString(R.string.network_error_response), getString(R.string.app_text_accept));
            }

        }


        try {


            getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/clientes"), new RegistroResponseHandler(this, 0));


        } catch (Exception e) {
            if (!errorShown) {
                errorShown = true;


                DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), getString(R.string.network_error_response), getString(R.string.app_text_accept));
            }

        }



        try {


            getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/listarPreguntasSeguridad"), new RegistroResponseHandler(this, 1));


        } catch (Exception e) {
            if (!errorShown) {
                errorShown = true;


                DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), getString(R.string.network_error_response), getString(R.string.app_text_accept));
            }

        }





    }




    /**
     * type selects a branch when it is a case-sensitive substring of the literal, tested in the
     * order Cellphone, Email, Empty. Any other type makes the field invalid with empty false, so
     * it gets the invalid message.
     */
    public final void validateField(String type,  TextInputEditText field, TextInputLayout fieldLayout) {

     boolean valid=true;
        boolean empty;

     if (StringsKt.contains("Cellphone", type, false)){
         // A phone passes only if it matches Patterns.PHONE and has exactly 10 characters.
         // Example: "3001234567" passes, while "300123" fails on length.
         valid=Patterns.PHONE.matcher(String.valueOf(field.getText())).matches()&&field.getText()!=null&&field.getText().length()==10;

         empty=StringsKt.trim(String.valueOf(field.getText())).toString().equals("");
     }else  if (StringsKt.contains("Email", type, false)){

         valid= Patterns.EMAIL_ADDRESS.matcher(String.valueOf(field.getText())).matches();
         empty=StringsKt.trim(String.valueOf(field.getText())).toString().equals("");
     }else if (StringsKt.contains("Empty", type, false)){

         valid= !StringsKt.trim(String.valueOf(field.getText())).toString().equals("");
         empty=false;
     }else {
         empty=false;
         valid=false;
     }



        // The empty message is used for type "Empty" or a blank field, and the invalid message is
        // used otherwise. Example: Email "abc" gets field_invalid, while Email "   " gets
        // field_empty.
        if (!valid&&(type.equals("Empty")||empty)){


            showFieldError(fieldLayout, getString(R.string.field_empty));
            formValid=false;

            return ;


        }
     if (!valid){

         showFieldError(fieldLayout, getString(R.string.field_invalid));
         formValid=false;
         return;
     }


        // Reached only when the value passed, so a valid entry removes an earlier error.
        clearError(fieldLayout);

    }



    public final void openTerminosyCondiciones(View v){


        Intent intent = new Intent(this, ActivityTerminosCondiciones.class);
        intent.putExtra("documentTYp","jhdsdf");
        intent.putExtra("documentTYp","jhdsdf");
        startActivity(intent);

    }
    public final void openRecoverPassword(View v){


        // RETURN_HOME is stored before the recovery screen starts; apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        SharedPreferences sharedPreferencesMain = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesMain.edit();
        editor.putBoolean("RETURN_HOME", true);
        editor.apply();
      Intent intent = new Intent(this, ActivityRecoveryPasswordStep1.class);

        startActivity(intent);

    }


    /**
     * Fails and marks the form invalid when the trimmed text is blank. Example: "   " fails, while
     * " a " passes.
     */
    public final boolean validateRequiredField(TextInputLayout fieldLayout, TextInputEditText field) {

        Editable text = field.getText();
        if (String.valueOf(text != null ? StringsKt.trim(text) : null).equals("")){

            formValid=false;
            showFieldError(fieldLayout, getString(R.string.field_empty));
          return false;
        }


        return true;

    }


    /**
     * Blank input fails first. Otherwise the untrimmed length must be from 8 to 20, so "1234567"
     * (7) fails and "12345678" passes. Each failure also switches the field to plain text input.
     */
    public final boolean validateDocumentLength(TextInputLayout fieldLayout, TextInputEditText field) {

        if (StringsKt.trim(String.valueOf(field.getText())).toString().length()==0){

            formValid=false;
            showFieldError(fieldLayout, getString(R.string.field_empty));
            field.setInputType(InputType.TYPE_CLASS_TEXT);

            return false;

        }
        int textLength=String.valueOf(field.getText()).length();


        if ((textLength<8)||(textLength>20)){

            formValid=false;
            showFieldError(fieldLayout, getString(R.string.field_passwords_length));
            field.setInputType(InputType.TYPE_CLASS_TEXT);


            return false;
        }

        return true;

    }



    /**
     * All field errors in this class pass through here to setFieldError.
     */
    public final void showFieldError(TextInputLayout fieldLayout, String message) { setFieldError(fieldLayout, message); }

    /**
     * Compares the two password texts exactly. On a mismatch, the password layout gets a single
     * space so it shows an error state while the message appears only under the confirmation
     * field. Both fields then switch to visible plain text.
     */
    public final boolean validatePasswordMatch(){
     boolean match= String.valueOf(editTextPassword.getText()).equals(String.valueOf(editTextPasswordConfirm.getText()));


        if (!match){

            showFieldError(inputLayoutPassword, " ");
            showFieldError(inputLayoutPasswordConfirm, getString(R.string.field_passwords_dont_match));

            editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT);

            editTextPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editTextPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
            formValid=false;

            return false;
        }


        return true;

    }



    /**
     * Clears the error state on both password layouts together, including the single-space error
     * set by validatePasswordMatch.
     */
    public final void clearPasswordErrors(){
        clearError(inputLayoutPasswordConfirm);

        clearError(inputLayoutPassword);
    }


    // Rejects document numbers of 1 to 4 characters; otherwise resets the form and looks the user up.
    public final void validateDocumentAndSearch() {

       // The length is measured after trimming. A length of 0 passes this check, so an empty field
       // still clears the form and sends the lookup; "1234" (4) is rejected.
       int length = StringsKt.trim(String.valueOf(editTextNumberDocument.getText())).toString().length();

           if (length >= 1 && length < 5) {
               showFieldError(inputLayoutDocumentNumber, getString(R.string.item_search_invalid));

               formValid=false;

               // A rejected number hides both the form and the password-recovery link.
               constrainForm.setVisibility(View.GONE);
               layoutRecoverPassword.setVisibility(View.GONE);

               return;

           }


           clearError(inputLayoutDocumentNumber);
           layoutRecoverPassword.setVisibility(View.GONE);



           // Every input, both drop-downs, the selections and the checkbox are reset, so no
           // entries from an earlier lookup remain after a new search.
           clearInput(inputLayoutAddress);
           clearInput(inputLayoutEmail);
           clearInput(inputLayoutCellphone);
           clearInput(inputLayoutPassword);
           clearInput(inputLayoutPasswordConfirm);
            clearInput(inputLayoutAnswer);

           clearError(inputLayoutDropDownClient);
           clearError(inputLayoutDropDownQuestion);
           if (!dropDownClients.getText().toString().equals("")){

               dropDownClients.setText("");
           }
           selectedClient=new ItemSelected("", "", "", "", "");
           selectedQuestion=new ItemSelected("", "", "", "", "");


           if (!dropDownQuestionsSecurity.getText().toString().equals("")){

               dropDownQuestionsSecurity.setText("");
           }

           checkBox.setChecked(false);

           textViewErrorMessageCheckBox.setVisibility(View.GONE);

           // Uses the value of the selected type, "1" by default. The number is sent untrimmed
           // even though the length check trimmed it.
           String tipoDocumento=selectedDocumentType.value.toString();
           String documentoIdentificacion= String.valueOf(editTextNumberDocument.getText());

           // Clears the flag so a later failure can show its dialog again.
           errorShown = false;


           try {


               // Example: type "1" with number "12345678" gives
               // "generic/get/consultarUsuario/1/12345678".
               String postUrl="generic/get/consultarUsuario/"+tipoDocumento+"/"+documentoIdentificacion;


               // The lookup is answered through RegistroResponseHandler with code 3.
               getHttpNetwork().client.get(this, UrlBuilder.build(postUrl), new RegistroResponseHandler(this, 3));



           } catch (Exception e) {

               // Unlike the startup requests, this catch shows its dialog without checking
               // errorShown.
               DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), getString(R.string.network_error_response), getString(R.string.app_text_accept));

           }

    }


    /**
     * Lets BaseActivity handle the error first, then closes the loading dialog if one is open.
     */
    @Override
    public final void onErrorResponse(JSONObject responseError) {


        super.onErrorResponse(responseError);


        if (loadingDialog!= null){
            loadingDialog.dismiss();
        }


    }



    /**
     * Expects a boolean "estado". When it is true, "mensaje" must be an object with an int
     * codTipoDocumento and a string documentoIdentidad; when it is false, "mensaje" is read as the
     * text to show. A missing or mistyped key raises JSONException, which shows the generic
     * network error instead.
     */
    @Override
    public final void onObjectResponse(JSONObject jsonObject) {

        errorShown = false;
        try {
            boolean estado = jsonObject.getBoolean("estado");
            if (estado) {


                JSONObject dataObject = jsonObject.getJSONObject("mensaje");


                int tipoDoc = dataObject.getInt("codTipoDocumento");
                String docIdEncrypt = dataObject.getString("documentoIdentidad");
                // The token is fetched asynchronously, and TokenUploadCallback receives the
                // document type, DEFAULT_CODE, this activity and the document string. The success
                // dialog below is shown without waiting for this.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenUploadCallback(tipoDoc, DEFAULT_CODE, this, docIdEncrypt));

                View title = DialogHelper.createTitleView(this, getResources().getString(R.string.app_text_success));
                MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this);
                alert.setCustomTitle(title);
                alert.setMessage(getResources().getString(R.string.app_text_alert_data_correct_alredy_send));
                // Not cancelable, so only the neutral button, handled by DialogClickHandler code
                // 10, closes it.
                alert.setCancelable(false);


                alert.setNeutralButton("Aceptar", (new DialogClickHandler(10, this)));



                alert.show();



            } else {
                String mensaje = jsonObject.getString("mensaje");
                DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), mensaje, getString(R.string.app_text_accept));
            }
        } catch (JSONException e) {
            DialogHelper.showSimpleDialog(this, getString(R.string.app_text_warning), getString(R.string.network_error_response), getString(R.string.app_text_accept));
        }


        // Runs after either branch and after a JSON error, so the loading dialog never stays open
        // after an object response.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Delegates to BaseActivity, then closes the loading dialog if one is open.
     */
    @Override
    public final void showConnectionError() {
        super.showConnectionError();

        if (loadingDialog!= null){
            loadingDialog.dismiss();
        }

    }
    /**
     * Same pattern as showConnectionError: the parent handles the error, then the loading dialog
     * is closed.
     */
    @Override
    public final void onDefaultError() {
        super.onDefaultError();

        if (loadingDialog!= null){
            loadingDialog.dismiss();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();


        // Dismissing the dialog before the activity goes away keeps its window from outliving the
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
