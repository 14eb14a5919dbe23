/*
 * Drives a login screen where the user picks a document type and enters a document number and
 * password. The activity posts these as JSON to a validation endpoint. It then either stores the
 * returned profile in shared preferences and opens the home screen, or shows the server's message
 * and counts the failure. onCreate wires the views and listeners, requests the list of document
 * types, and restores any lockout from the preferences file data_audifarmapp. Failures are counted
 * in the SessionCount preference; reaching maxAttempts disables the button and saves a blockTime
 * 20 seconds ahead, which onCreate checks so the lock survives the activity being recreated.
 */
package com.telsalin.pap.activities;


import app.callbacks.UiActionRunnable;
import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.EditorActionHandler;
import app.callbacks.ItemClickListener;
import app.callbacks.LoginTextWatcher;
import app.callbacks.ViewFocusListener;
import delivery.ApiUrls;
import app.delivery.DialogHelper;
import app.listeners.TypedJsonResponseHandler;
import app.model.ItemSelected;
import app.ui.HttpRequester;


import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tasks.ListenerRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Methods such as getHttpNetwork, hideKeyboard, setFieldError and clearError are inherited, and
 * the response callbacks below override them; every view field stays null until onCreate assigns
 * it.
 */
public final class ActivityLogin extends BaseActivity {

    /**
     * attemptLogin reads these fields through String.valueOf, so a null Editable becomes the text
     * "null" rather than failing.
     */
    public TextInputEditText documentoView;
    public TextInputEditText passwordView;
    /**
     * This one error line shows the lockout text, the required-fields text or the server's failure
     * message, and is hidden and emptied whenever login is re-enabled or a request is sent.
     */
    public TextView messageErrorView;

    /**
     * These wrapping layouts carry the per-field error state that setFieldError sets and
     * clearError removes.
     */
    public TextInputLayout documentoLayout;
    public TextInputLayout passwordLayout;

    /**
     * attemptLogin assigns this each time a request is sent; it stays null before the first
     * attempt, which is why every dismiss site checks it.
     */
    public AlertDialog loadingDialog;

    // Límite máximo de intentos para intentar logarse
    public int maxAttempts;

    // Número de intentop para logarse
    public int loginAttempts;
    /**
     * setLoginEnabled and the lockout logic toggle this button, and the 20-second block posts its
     * delayed task on it.
     */
    public MaterialButton loginButton;

    public static final int DEFAULT_TIPO_INDEX = 0;

    public AutoCompleteTextView tipoDocumentoView;
    /**
     * These labels back tipoDocumentoAdapter. The list starts with one entry, whose label matches
     * the ItemSelected at index 0 of tiposDocumentoOptions.
     */
    public List tiposDocumento = CollectionsKt.arrayListOf(new String[]{"CEDULA DE CIUDADANIA"});
    public ArrayAdapter tipoDocumentoAdapter;
    public ArrayList tiposDocumentoOptions = CollectionsKt.arrayListOf(new ItemSelected[]{new ItemSelected("CEDULA DE CIUDADANIA","1","","","")});
    /**
     * This defaults to the first option; attemptLogin parses its value field with
     * Integer.parseInt, so a non-numeric value would throw NumberFormatException there.
     */
    public ItemSelected selectedTipoDocumento = (ItemSelected) tiposDocumentoOptions.get(0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // MAX_ATTEMPTS is kept as a string resource and parsed here; a non-numeric value throws
        // NumberFormatException and the activity fails to start.
        String string = getString(R.string.MAX_ATTEMPTS);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        maxAttempts = Integer.parseInt(string);

        // The adapter holds the tiposDocumento list itself, so later changes to that list show in
        // the dropdown only after the adapter is notified.
        tipoDocumentoAdapter = new ArrayAdapter(this, R.layout.item_tipo_documento_lv, tiposDocumento);
        View foundTipoDocumento = findViewById(R.id.tipoDocumentoView);
        Intrinsics.checkNotNullExpressionValue(foundTipoDocumento, "findViewById(...)");
        this.tipoDocumentoView = (AutoCompleteTextView) foundTipoDocumento;
        // Each null check below ends, on its failing branch, in Kotlin's uninitialized-property
        // exception with a property name; every field was just assigned from findViewById after a
        // non-null check, so those branches are not reached in normal flow.
        AutoCompleteTextView autoCompleteTextView = tipoDocumentoView;
        ArrayAdapter arrayAdapter = tipoDocumentoAdapter;
        if (arrayAdapter != null) {
            autoCompleteTextView.setAdapter(arrayAdapter);
            AutoCompleteTextView autoCompleteTextView2 = tipoDocumentoView;
            if (autoCompleteTextView2 != null) {
                // attemptLogin reads only selectedTipoDocumento, so a choice made in the dropdown
                // reaches the request solely through that field.
                autoCompleteTextView2.setOnItemClickListener(new ItemClickListener(2, this));
                AutoCompleteTextView autoCompleteTextView3 = tipoDocumentoView;
                if (autoCompleteTextView3 != null) {
                    autoCompleteTextView3.setOnFocusChangeListener(new ViewFocusListener(0, this));
                    View foundDocumento = findViewById(R.id.numeroDocumentoView);
                    Intrinsics.checkNotNullExpressionValue(foundDocumento, "findViewById(...)");
                    documentoView = (TextInputEditText) foundDocumento;
                    View foundPassword = findViewById(R.id.passwordView);
                    Intrinsics.checkNotNullExpressionValue(foundPassword, "findViewById(...)");
                    passwordView = (TextInputEditText) foundPassword;
                    View foundMessageError = findViewById(R.id.messageErrorView);
                    Intrinsics.checkNotNullExpressionValue(foundMessageError, "findViewById(...)");
                    messageErrorView = (TextView) foundMessageError;
                    View foundLoginButton = findViewById(R.id.btn_Login);
                    Intrinsics.checkNotNullExpressionValue(foundLoginButton, "findViewById(...)");
                    loginButton = (MaterialButton) foundLoginButton;
                    View foundPasswordLayout = findViewById(R.id.layout_Password);
                    Intrinsics.checkNotNullExpressionValue(foundPasswordLayout, "findViewById(...)");
                    passwordLayout = (TextInputLayout) foundPasswordLayout;
                    View foundDocumentoLayout = findViewById(R.id.layout_NumeroDocumento);
                    Intrinsics.checkNotNullExpressionValue(foundDocumentoLayout, "findViewById(...)");
                    documentoLayout = (TextInputLayout) foundDocumentoLayout;
                    TextView textView2 = passwordView;
                    if (textView2 != null) {
                        textView2.setOnEditorActionListener(new EditorActionHandler(this, 0));
                        View view = loginButton;
                        if (view != null) {
                            view.setOnClickListener(new ClickDispatcher(7, this));
                            TextView textView3 = documentoView;
                            if (textView3 != null) {
                                textView3.addTextChangedListener(new LoginTextWatcher(this, 0));
                                TextView textView4 = passwordView;
                                if (textView4 != null) {
                                    textView4.addTextChangedListener(new LoginTextWatcher(this, 1));
                                    try {
                                        // keeps the JSONException handler valid for the compiler
                                        if (false) {
                                            throw (JSONException) null;
                                        }
                                        // The reply is delivered to the handler object instead of
                                        // being returned here, so the lockout checks below do not
                                        // wait for it.
                                        getHttpNetwork().client.get(this, ApiUrls.buildUrl("generic/get/listarTiposDocumentosIdentidad"), new TypedJsonResponseHandler(4, this));
                                    } catch (final JSONException e) {
                                        // This is the same consumption-error dialog that
                                        // onObjectResponse shows when a reply cannot be parsed.
                                        String string2 = getString(R.string.title_error_consumo);
                                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                        String string3 = getString(R.string.desc_error_consumo);
                                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                        String string4 = getString(R.string.ok);
                                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                        DialogHelper.showSimpleDialog(this, string2, string3, string4);
                                    }
                                    // Mode 0 is Context.MODE_PRIVATE. Restoring loginAttempts from
                                    // the preference lets later failures keep counting from the
                                    // stored value; reaching maxAttempts disables login here,
                                    // though the block-time check below may turn it back on.
                                    int sessionCount = getSharedPreferences("data_audifarmapp", 0).getInt("SessionCount", 0);
                                    loginAttempts = sessionCount;
                                    if (sessionCount >= maxAttempts) {
                                        setLoginEnabled(false);
                                    }
                                    // blockTime is the epoch millisecond at which a lockout ends,
                                    // or 0 when none was stored. Example: a block saved at T+20000
                                    // with the activity recreated at T+5000 gives a delay of
                                    // 15000, so the button is disabled and the runnable fires 15
                                    // seconds later.
                                    long blockTime = getSharedPreferences("data_audifarmapp", 0).getLong("blockTime", 0L);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (currentTimeMillis < blockTime) {
                                        long delay = blockTime - currentTimeMillis;
                                        View view2 = loginButton;
                                        if (view2 != null) {
                                            view2.setEnabled(false);
                                            View view3 = loginButton;
                                            if (view3 != null) {
                                                view3.postDelayed(new UiActionRunnable(8, this), delay);
                                                // Returning here skips setLoginEnabled(true), so
                                                // this method leaves the button disabled.
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
                                                throw null;
                                            }
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
                                        throw null;
                                    }
                                    // This is reached when no lockout is stored or it has expired.
                                    // It runs even after the count check above disabled login, so
                                    // an expired block turns the button back on and hides the
                                    // limit message.
                                    setLoginEnabled(true);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mDocumentoView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTipoDocumentoView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mTipoDocumentoView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertDialog alertDialog = loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Sets clickable and enabled together on the button. When disabling it shows the error line
     * with the limit text; when enabling it hides the line and empties it.
     */
    public final void setLoginEnabled(boolean enabled) {
        //allow or block login attempts
        TextView textView = loginButton;
        if (textView != null) {
            textView.setClickable(enabled);
            View view = loginButton;
            if (view != null) {
                view.setEnabled(enabled);
                TextView textView2 = loginButton;
                if (textView2 != null) {
                    // -1 is the packed ARGB int for opaque white, applied in both states so a
                    // disabled button keeps white text.
                    textView2.setTextColor( -1 );
                    if (!enabled) {
                        TextView textView3 = messageErrorView;
                        if (textView3 != null) {
                            textView3.setVisibility(View.VISIBLE);
                            TextView textView4 = messageErrorView;
                            if (textView4 != null) {
                                textView4.setText(getString(R.string.limit_attempt_login));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                        throw null;
                    }
                    TextView textView5 = messageErrorView;
                    if (textView5 != null) {
                        textView5.setVisibility(View.GONE);
                        TextView textView6 = messageErrorView;
                        if (textView6 != null) {
                            textView6.setText("");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
        throw null;
    }

    /**
     * Validates first, then sends the credentials. Both fields are checked before deciding, so
     * when both are empty both layouts are marked and the error line shows the required-fields
     * message instead of sending anything.
     */
    public final void attemptLogin() {
        TextInputEditText mNumeroView = documentoView;
        if (mNumeroView != null) {
            String documento = String.valueOf(mNumeroView.getText());
            boolean errorEmptyNumeroDocumento = false;
            boolean errorEmptyPassword = false;
            // Only a zero-length string counts as missing; whitespace-only input passes and is
            // sent as typed.
            if (documento.length() == 0) {
                TextInputLayout textInputLayout3 = documentoLayout;
                if (textInputLayout3 != null) {
                    setFieldError(textInputLayout3, " ");
                    errorEmptyNumeroDocumento = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layout_NumeroDocumento");
                    throw null;
                }
            }
            TextInputEditText mPasswordView = passwordView;
            if (mPasswordView != null) {
                String password = String.valueOf(mPasswordView.getText());
                if (password.length() == 0) {
                    TextInputLayout textInputLayout4 = passwordLayout;
                    if (textInputLayout4 != null) {
                        setFieldError(textInputLayout4, " ");
                        errorEmptyPassword = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layout_Password");
                        throw null;
                    }
                }
                // Example: document "123" with an empty password sets only errorEmptyPassword, so
                // this block is skipped and control falls through to the required-fields message.
                if (!errorEmptyNumeroDocumento && !errorEmptyPassword) {
                    hideKeyboard();
                    TextInputLayout textInputLayout5 = documentoLayout;
                    if (textInputLayout5 != null) {
                        clearError(textInputLayout5);
                        TextInputLayout textInputLayout6 = passwordLayout;
                        if (textInputLayout6 != null) {
                            clearError(textInputLayout6);
                            TextInputEditText mNumeroView2 = documentoView;
                            if (mNumeroView2 != null) {
                                String documentoIdentidad = String.valueOf(mNumeroView2.getText());
                                TextInputEditText mPasswordView2 = passwordView;
                                if (mPasswordView2 != null) {
                                    String contrasena = String.valueOf(mPasswordView2.getText());
                                    TextView textView4 = messageErrorView;
                                    if (textView4 != null) {
                                        textView4.setVisibility(View.GONE);
                                        TextView textView5 = messageErrorView;
                                        if (textView5 != null) {
                                            textView5.setText("");
                                            // The dialog is shown before the request so it covers
                                            // the wait, and it is stored in loadingDialog so the
                                            // callbacks and onDestroy can dismiss it.
                                            loadingDialog = DialogHelper.showLoadingDialog(this);
                                            try {
                                                JSONObject param = new JSONObject();
                                                // A selected value of "1" would give a body like
                                                // {"codTipoDocumento":1,"documentoIdentidad":...,"contrasena":...},
                                                // with the raw typed strings for the other two keys.
                                                int tipoDocumento = Integer.parseInt(selectedTipoDocumento.value);
                                                param.put("codTipoDocumento", tipoDocumento);
                                                param.put("documentoIdentidad", documentoIdentidad);
                                                param.put("contrasena", contrasena);
                                                HttpRequester httpNetwork = getHttpNetwork();
                                                String body = param.toString();
                                                Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
                                                // postJson returns nothing, and this method ends
                                                // with the loading dialog still showing.
                                                httpNetwork.postJson("generic/post/validarUsuario", body, "login");
                                            } catch (JSONException e) {
                                                // The keys are non-null literals and the values are
                                                // an int and strings, so put is not expected to fail
                                                // here; sneakyThrow rethrows any JSONException
                                                // unchecked instead of handling it.
                                                throw sneakyThrow(e);
                                            }
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mDocumentoView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layout_Password");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layout_NumeroDocumento");
                    throw null;
                }
                TextView textView6 = messageErrorView;
                if (textView6 != null) {
                    textView6.setVisibility(View.VISIBLE);
                    TextView textView7 = messageErrorView;
                    if (textView7 != null) {
                        textView7.setText(getString(R.string.message_error_campos_obligatorios));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDocumentoView");
        throw null;
    }

    /**
     * Handles a validation reply made of estado plus mensaje: when estado is true mensaje is read
     * as a profile object, and when false it is read as a display string. Any missing key or wrong
     * type throws JSONException, which ends in the consumption-error dialog.
     */
    @Override
    public final void onObjectResponse(JSONObject jsonObject) {

        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {

            // This uses the same file and the same private mode value as onCreate, so the counters
            // written here are the ones onCreate reads back.
            SharedPreferences sharedPreferences = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (jsonObject.getBoolean("estado")) {
                loginAttempts = 0;
                // commit writes synchronously before the profile is parsed. If a JSONException
                // follows, the failure counter is still reset, but none of the profile fields
                // below are saved because apply is never reached.
                editor.putInt("SessionCount", 0).commit();

                // On success mensaje carries the profile object; each field read below is
                // required, since getString, getInt and getBoolean throw when the key is missing.
                JSONObject json2 = jsonObject.getJSONObject("mensaje");

                int codTipoDocumento = json2.getInt("codTipoDocumento");
                String documentoIdentidad = json2.getString("documentoIdentidad");

                editor.putString("nombre", json2.getString("nombre"));
                editor.putString("apellido", json2.getString("apellido"));
                editor.putInt("codTipoDocumento", codTipoDocumento);
                editor.putString("documentoIdentidad", documentoIdentidad);
                editor.putString("inicialTipoDocumento", json2.getString("inicialTipoDocumento"));
                editor.putString("nombreTipoDocumento", json2.getString("nombreTipoDocumento"));
                editor.putString("tutorialActivo", json2.getString("tutorialActivo"));
                editor.putString("novedadActivo", json2.getString("novedadActivo"));
                editor.putString("direccion", json2.getString("direccion"));
                editor.putString("telefono", json2.getString("telefono"));
                editor.putString("telefonoCelular", json2.getString("telefonoCelular"));
                editor.putString("telefonoVerificado", json2.getString("telefonoVerificado"));
                editor.putString("correo", json2.getString("correo"));
                editor.putString("sexo", json2.getString("sexo"));
                editor.putString("fechaNacimiento", json2.getString("fechaNacimiento"));
                editor.putString("terminosCondiciones", json2.getString("terminosCondiciones"));
                editor.putBoolean("esUsuarioPrioritario", json2.getBoolean("esUsuarioPrioritario"));
                TextView textView = passwordView;
                if (textView != null) {
                    // Removes any stored contrasena entry so that only profile and registration
                    // fields are kept after login.
                    editor.remove("contrasena");
                    // Registration data sits in a nested solicitudRegistro object; codCliente has
                    // to be numeric or getInt throws and the save is abandoned.
                    JSONObject json3 = json2.getJSONObject("solicitudRegistro");
                    editor.putString("codSolicitudRegistro", json3.getString("codSolicitudRegistro"));
                    editor.putInt("codCliente", json3.getInt("codCliente"));
                    editor.putString("codDpto", json3.getString("codDpto"));
                    editor.putString("codMunicipio", json3.getString("codMunicipio"));
                    // apply queues every edit from this branch together, after the synchronous
                    // SessionCount commit above.
                    editor.apply();

                    Intent intent = new Intent(this, ActivityHome.class);
                    // CLEAR_TASK together with NEW_TASK empties the task before ActivityHome
                    // starts, so Back from home does not return here; finish also ends this
                    // instance, and its onDestroy dismisses the loading dialog.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.startActivity(intent);

                    this.finish();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                    throw null;
                }
            } else {
                EditText editText = passwordView;
                if (editText != null) {
                    // On a rejected login the password field switches to a plain text input type
                    // with visible characters, so the user sees what was typed.
                    editText.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                    EditText editText2 = passwordView;
                    if (editText2 != null) {
                        editText2.setInputType(InputType.TYPE_CLASS_TEXT);
                        TextInputLayout textInputLayout = documentoLayout;
                        if (textInputLayout != null) {
                            // The reply is not inspected for which field was wrong, so both
                            // layouts are marked.
                            setFieldError(textInputLayout, " ");
                            TextInputLayout textInputLayout2 = passwordLayout;
                            if (textInputLayout2 != null) {
                                setFieldError(textInputLayout2, " ");
                                TextView textView2 = messageErrorView;
                                if (textView2 != null) {
                                    textView2.setVisibility(View.VISIBLE);
                                    TextView textView3 = messageErrorView;
                                    if (textView3 != null) {
                                        textView3.setText(jsonObject.getString("mensaje"));
                                        // The counter is incremented in memory and committed, so
                                        // closing the app does not reset it. Example with
                                        // maxAttempts 3: starting from 0, the third rejection
                                        // makes loginAttempts 3, which meets the limit and starts
                                        // the block.
                                        loginAttempts = loginAttempts + 1;
                                        editor.putInt("SessionCount", loginAttempts).commit();
                                        if (loginAttempts >= maxAttempts) {
                                            setLoginEnabled(false);
                                            View view = loginButton;
                                            if (view != null) {
                                                // The runnable is posted on the button with a 20000
                                                // ms delay and receives the editor; blockTime is
                                                // saved as now plus the same 20000 ms, so a
                                                // recreated activity can resume the remaining wait
                                                // in onCreate.
                                                view.postDelayed(new ListenerRunnable(this, 5, editor), 20000);
                                                editor.putLong("blockTime", System.currentTimeMillis() + 20000).apply();
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("btn_Login");
                                            throw null;
                                        }
                                        // Below the limit the button stays enabled and the user
                                        // can retry at once.
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layout_Password");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layout_NumeroDocumento");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPasswordView");
                throw null;
            }

        } catch (final JSONException e) {
            // Shown whenever the reply cannot be read as expected, on either branch above.
            String string = getString(R.string.title_error_consumo);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = getString(R.string.desc_error_consumo);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            DialogHelper.showSimpleDialog(this, string, string2, string3);
        }

    }

    /**
     * Each failure callback from here on runs the base handling first and then dismisses the
     * loading dialog if one was opened; onEmptyResponse dismisses it without calling the base
     * method.
     */
    @Override
    public final void showConnectionError() {
        super.showConnectionError();
        AlertDialog alertDialog = loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final void onErrorResponse(JSONObject responseError) {
        Intrinsics.checkNotNullParameter(responseError, "responseError");
        super.onErrorResponse(responseError);
        AlertDialog alertDialog = loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final void onEmptyResponse() {
        AlertDialog alertDialog = loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        AlertDialog alertDialog = loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * The three navigation methods take a View so their signature fits a layout onClick attribute;
     * each starts its screen on top of this one without finishing it.
     */
    public final void openRecoverPassword(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        startActivity(new Intent(this, ActivityRecoveryPasswordStep1.class));
    }

    public final void openTerminosyCondiciones(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        startActivity(new Intent(this, ActivityTerminosCondiciones.class));
    }

    public final void abrirRegistrar(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        startActivity(new Intent(this, ActivityRegistro.class));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

}
