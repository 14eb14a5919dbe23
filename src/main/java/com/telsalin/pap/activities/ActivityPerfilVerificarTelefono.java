/*
 * Runs a phone-verification screen: the user enters a mobile number, asks the backend to send a
 * code by SMS, then types four single-character code fields and confirms. Document type and
 * identity number come from the "data_audifarmapp" preferences and go into both requests alongside
 * the phone number. Both requests show a loading dialog stored in dialogEspera, and the response,
 * error and destroy paths all dismiss it. A JSON response whose estado is true saves the trimmed
 * phone, marks it verified with "S", returns Activity.RESULT_OK (-1) and closes the screen. Back
 * and the options item with the fixed id return RESULT_CANCELED (0) instead.
 */
package com.telsalin.pap.activities;

import app.delivery.DialogHelper;
import app.delivery.UrlBuilder;



import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import cz.msebera.android.httpclient.entity.StringEntity;

import app.callbacks.BaseActivity;
import app.callbacks.CodeCountdownTimer;
import app.callbacks.PhoneVerificationClickListener;
import app.callbacks.VerificationCodeWatcher;

import app.listeners.TypedJsonResponseHandler;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Views are bound in onCreate, so enviarCodigoSms and confirmarCodigo expect onCreate to have run
 * first; every view read is null-checked and throws an uninitialized-property error instead of a
 * plain NullPointerException.
 */
public final class ActivityPerfilVerificarTelefono extends BaseActivity {
    public static final int ESTADO_INICIAL = 0;
    public MaterialButton mButtonContinuar;
    public MaterialButton mButtonNumeroEquivocado;
    public MaterialButton mButtonReenviar;
    public TextInputEditText mEditTextCode1;
    public TextInputEditText mEditTextCode2;
    public TextInputEditText mEditTextCode3;
    public TextInputEditText mEditTextCode4;
    public TextInputEditText mEditTextTelefonoCelular;
    public View mLlCodigo;
    public TextView mTextViewSubtitle;
    public TextView mTextViewTimer;
    /**
     * Code the typed digits are compared against in confirmarCodigo; while it is null, confirming
     * does nothing at all: no request, no toast.
     */
    public String codigoEnviado;
    /**
     * Loading dialog shared by both requests; a new request overwrites the reference, and each
     * dismissal site null-checks it because it stays null until the first request.
     */
    public AlertDialog dialogEspera;
    public boolean esValidoCodigoIngresado;
    /**
     * Stopped in onDestroy by calling its onFinish directly, and only if it is non-null.
     */
    public CodeCountdownTimer mCountDownTimer;
    /**
     * Sent as text in mensajeSMS.tiempoExpira, so the default 120 goes out as "120".
     */
    public int mTiempOExpirarSegundos = 120;


    /**
     * Checks only the character count of the phone field, not whether it holds digits:
     * "3001234567" (10) is sent, "+573001234567" (13) only gets the toast. On success it posts
     * {codTipoDocumento, documentoIdentidad, telefonoCelular} as UTF-8 JSON, and
     * TypedJsonResponseHandler(6, this) receives the reply.
     */
    public final void enviarCodigoSms() {
        // JSONObject.put declares the checked JSONException, so the body sits in a try that passes
        // any Throwable through rethrow unwrapped.
        try {
            TextInputEditText textInputEditText = this.mEditTextTelefonoCelular;
            if (textInputEditText != null) {
                String lsTelefono = String.valueOf(textInputEditText.getText());
                if (lsTelefono.length() != 10) {
                    showToast(2131951726);
                } else {
                    this.dialogEspera = DialogHelper.showLoadingDialog(this);
                    // An empty preferences store still yields a request, with codTipoDocumento 1
                    // and an empty documentoIdentidad taken from the getInt and getString
                    // defaults.
                    SharedPreferences userData = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
                    int getCodTipoDocumento = userData.getInt("codTipoDocumento", 1);
                    String getDocumentoIdentidad = userData.getString("documentoIdentidad", "");
                    JSONObject json = new JSONObject();
                    json.put("codTipoDocumento", getCodTipoDocumento);
                    json.put("documentoIdentidad", getDocumentoIdentidad);
                    json.put("telefonoCelular", lsTelefono);
                    StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
                    getHttpNetwork().client.post(this, UrlBuilder.build("generic/post/generarCodigoSMS"), stringEntity, "application/json", new TypedJsonResponseHandler(6, this));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads all four code fields, focuses the first empty one in order 1 to 4 and stops there; for
     * "4", "", "7", "" the focus lands on field 2. Only when all four are non-empty does it join
     * them and compare with codigoEnviado.
     */
    public final void confirmarCodigo() {
        try {
            TextInputEditText textInputEditText = this.mEditTextCode1;
            if (textInputEditText != null) {
                String lsCode1 = String.valueOf(textInputEditText.getText());
                TextInputEditText textInputEditText2 = this.mEditTextCode2;
                if (textInputEditText2 != null) {
                    String lsCode2 = String.valueOf(textInputEditText2.getText());
                    TextInputEditText textInputEditText3 = this.mEditTextCode3;
                    if (textInputEditText3 != null) {
                        String lsCode3 = String.valueOf(textInputEditText3.getText());
                        TextInputEditText textInputEditText4 = this.mEditTextCode4;
                        if (textInputEditText4 != null) {
                            String lsCode4 = String.valueOf(textInputEditText4.getText());
                            if (lsCode1.length() == 0) {
                                TextInputEditText textInputEditText5 = this.mEditTextCode1;
                                if (textInputEditText5 != null) {
                                    textInputEditText5.requestFocus();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                                    throw null;
                                }
                            } else if (lsCode2.length() == 0) {
                                TextInputEditText textInputEditText6 = this.mEditTextCode2;
                                if (textInputEditText6 != null) {
                                    textInputEditText6.requestFocus();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                                    throw null;
                                }
                            } else if (lsCode3.length() == 0) {
                                TextInputEditText textInputEditText7 = this.mEditTextCode3;
                                if (textInputEditText7 != null) {
                                    textInputEditText7.requestFocus();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                                    throw null;
                                }
                            } else if (lsCode4.length() == 0) {
                                TextInputEditText textInputEditText8 = this.mEditTextCode4;
                                if (textInputEditText8 != null) {
                                    textInputEditText8.requestFocus();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                                    throw null;
                                }
                            } else {
                                // Joins the fields as they are, with no length or digit check per
                                // field: "1","2","3","4" gives "1234", while a field holding "12"
                                // would make a five-character code.
                                String lsCodigo = lsCode1 + lsCode2 + lsCode3 + lsCode4;
                                String str = this.codigoEnviado;
                                if (str != null) {
                                    // Only an exact match reaches the server; any other code shows
                                    // a toast and leaves the fields as they are for another try.
                                    if (Intrinsics.areEqual(str, lsCodigo)) {
                                        this.dialogEspera = DialogHelper.showLoadingDialog(this);
                                        TextInputEditText textInputEditText9 = this.mEditTextTelefonoCelular;
                                        if (textInputEditText9 != null) {
                                            String lsTelefono = String.valueOf(textInputEditText9.getText());
                                            SharedPreferences userData = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
                                            int getCodTipoDocumento = userData.getInt("codTipoDocumento", 1);
                                            String getDocumentoIdentidad = userData.getString("documentoIdentidad", "");
                                            // Request body nests the user data and the SMS data:
                                            // {usuario: {codTipoDocumento, documentoIdentidad,
                                            // telefonoCelular}, mensajeSMS: {codigo,
                                            // tiempoExpira}}.
                                            JSONObject jsonModel = new JSONObject();
                                            JSONObject jsonUsuario = new JSONObject();
                                            jsonUsuario.put("codTipoDocumento", getCodTipoDocumento);
                                            jsonUsuario.put("documentoIdentidad", getDocumentoIdentidad);
                                            jsonUsuario.put("telefonoCelular", lsTelefono);
                                            JSONObject jsonMensajeSMS = new JSONObject();
                                            jsonMensajeSMS.put("codigo", lsCodigo);
                                            jsonMensajeSMS.put("tiempoExpira", String.valueOf(this.mTiempOExpirarSegundos));
                                            jsonModel.put("usuario", jsonUsuario);
                                            jsonModel.put("mensajeSMS", jsonMensajeSMS);
                                            // The request goes out with this tag through postJson
                                            // rather than the client call used for sending the
                                            // code.
                                            tag = "confimarTelefono";
                                            getHttpNetwork().postJson("generic/post/confirmarTelefonoCelularSMS", jsonModel.toString(), tag);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                                            throw null;
                                        }
                                    } else {
                                        showToast(2131951723);
                                    }
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    /**
     * Closes the loading dialog first, so it never stays up whatever estado says. getBoolean and
     * getString throw if "estado" or "mensaje" is missing, and that exception propagates through
     * rethrow. When estado is false, only the server's mensaje is shown and the screen stays open.
     */
    @Override
    public final void onObjectResponse(JSONObject s) {
        try {
            Intrinsics.checkNotNullParameter(s, "jsonObject");
            AlertDialog alertDialog = this.dialogEspera;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            if (s.getBoolean("estado")) {
                String ls_mensaje = s.getString("mensaje");
                Intrinsics.checkNotNullExpressionValue(ls_mensaje, "getString(...)");
                showToast(ls_mensaje);
                // Reads the phone field again at response time and trims it before storing, so
                // surrounding spaces typed by the user are not persisted; apply writes
                // asynchronously, before the result is set and the activity finished.
                SharedPreferences.Editor editor = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE).edit();
                TextInputEditText textInputEditText = this.mEditTextTelefonoCelular;
                if (textInputEditText != null) {
                    String lsTelefono = String.valueOf(textInputEditText.getText());
                    editor.putString("telefonoCelular", StringsKt.trim(lsTelefono).toString());
                    editor.putString("telefonoVerificado", "S");
                    editor.apply();
                    // -1 is Activity.RESULT_OK; the caller receives it only on this success path,
                    // and every exit path in this class returns 0 (RESULT_CANCELED) instead.
                    setResult(-1);
                    finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                throw null;
            }
            String ls_mensaje2 = s.getString("mensaje");
            Intrinsics.checkNotNullExpressionValue(ls_mensaje2, "getString(...)");
            showToast(ls_mensaje2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Lets the base class handle the failure first, then hides the loading dialog so a failed
     * request does not leave the screen blocked.
     */
    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        AlertDialog alertDialog = this.dialogEspera;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /**
     * Sets RESULT_CANCELED before the default back handling finishes the activity, so the caller
     * sees cancellation rather than an unset result.
     */
    @Override
    public final void onBackPressed() {
        setResult(0);
        super.onBackPressed();
    }

    /**
     * Binds every view through findViewById; checkNotNullExpressionValue throws immediately if an
     * id is missing from the layout, so the later null branches only catch unassigned fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558464);
        setupToolbar();
        View findViewById = findViewById(R.id.editTextTelefonoCelular);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mEditTextTelefonoCelular = (TextInputEditText) findViewById;
        SharedPreferences userData = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
        // A missing flag defaults to "N", so the saved phone is prefilled unless it was already
        // verified ("S"); in that case the field is left as the layout provides it.
        String getTelefonoVerificado = userData.getString("telefonoVerificado", "N");
        if (Intrinsics.areEqual(getTelefonoVerificado, "N")) {
            String lsTelefono = userData.getString("telefonoCelular", "");
            TextInputEditText textInputEditText = this.mEditTextTelefonoCelular;
            if (textInputEditText != null) {
                textInputEditText.setText(lsTelefono);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                throw null;
            }
        }
        View findViewById2 = findViewById(R.id.editTextCode1);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.mEditTextCode1 = (TextInputEditText) findViewById2;
        View findViewById3 = findViewById(R.id.editTextCode2);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mEditTextCode2 = (TextInputEditText) findViewById3;
        View findViewById4 = findViewById(R.id.editTextCode3);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.mEditTextCode3 = (TextInputEditText) findViewById4;
        View findViewById5 = findViewById(R.id.editTextCode4);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.mEditTextCode4 = (TextInputEditText) findViewById5;
        View findViewById6 = findViewById(R.id.textViewTimer);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.mTextViewTimer = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.textViewSubtitle1);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.mTextViewSubtitle = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.buttonContinuar);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.mButtonContinuar = (MaterialButton) findViewById8;
        View findViewById9 = findViewById(R.id.buttonReenviar);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.mButtonReenviar = (MaterialButton) findViewById9;
        View findViewById10 = findViewById(R.id.buttonNumeroEquivocado);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.mButtonNumeroEquivocado = (MaterialButton) findViewById10;
        View findViewById11 = findViewById(R.id.llCodigo);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.mLlCodigo = findViewById11;

        // Each code field gets its own watcher indexed 0 to 3, and the three buttons get click
        // listeners indexed 0 to 2; each index tells the shared listener class which view it
        // serves.
        TextInputEditText textInputEditText1 = this.mEditTextCode1;
        if (textInputEditText1 != null) {
            textInputEditText1.addTextChangedListener(new VerificationCodeWatcher(this, 0));
            TextInputEditText textInputEditText2 = this.mEditTextCode2;
            if (textInputEditText2 != null) {
                textInputEditText2.addTextChangedListener(new VerificationCodeWatcher(this, 1));
                TextInputEditText textInputEditText3 = this.mEditTextCode3;
                if (textInputEditText3 != null) {
                    textInputEditText3.addTextChangedListener(new VerificationCodeWatcher(this, 2));
                    TextInputEditText textInputEditText4 = this.mEditTextCode4;
                    if (textInputEditText4 != null) {
                        textInputEditText4.addTextChangedListener(new VerificationCodeWatcher(this, 3));
                        MaterialButton materialButton = this.mButtonContinuar;
                        if (materialButton != null) {
                            materialButton.setOnClickListener(new PhoneVerificationClickListener(this, 0));
                            MaterialButton materialButton2 = this.mButtonReenviar;
                            if (materialButton2 != null) {
                                materialButton2.setOnClickListener(new PhoneVerificationClickListener(this, 1));
                                MaterialButton materialButton3 = this.mButtonNumeroEquivocado;
                                if (materialButton3 != null) {
                                    materialButton3.setOnClickListener(new PhoneVerificationClickListener(this, 2));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mButtonNumeroEquivocado");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonReenviar");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonContinuar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode4");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode3");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode2");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mEditTextCode1");
        throw null;
    }

    /**
     * Stops the timer and closes any open dialog before the base teardown, so neither outlives the
     * activity window.
     */
    @Override
    public final void onDestroy() {
        CodeCountdownTimer codeCountdownTimer = this.mCountDownTimer;
        if (codeCountdownTimer != null) {
            codeCountdownTimer.onFinish();
        }
        AlertDialog alertDialog = this.dialogEspera;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem page) {
        Intrinsics.checkNotNullParameter(page, "item");
        boolean flag;
        // Only this one fixed item id cancels and closes the screen and reports the event as
        // handled; other items go to the base implementation.
        if (page.getItemId() == 16908332) {
            setResult(0);
            finish();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(page);
        }

        return flag;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original exception is thrown unchanged;
        // the RuntimeException return type lets callers write "throw rethrow(th)" so the compiler
        // treats that line as an exit.
        throw (T) thrown;
    }
}
