/*
 * Drives the second step of password recovery: it takes the user's document and contact data from
 * the launching intent and offers a way to request a recovery code. onCreate fills the fields,
 * shows a masked email and phone, and enables each request button only when its channel has data.
 * requestRecoveryCode records the chosen channel in typeRequest, shows a blocking spinner and
 * posts the document and contact as JSON. onObjectResponse reads typeRequest and loadingDialog
 * later, so it depends on a request having run first. When the reply carries "codigo", it passes
 * the identity, the code and the used contact on to ActivityRecoveryPasswordStep3.
 */
package com.telsalin.pap.activities;

import app.callbacks.BaseActivity;

import app.callbacks.DialogDismissListener;

import app.callbacks.RecoveryStep2ClickListener;

import app.delivery.DialogHelper;

import app.ui.HttpRequester;



import ranges.IntProgression;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

import dmax.dialog.SpotsDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Most reference fields act like lateinit properties: each read checks for null and throws
 * UninitializedPropertyAccessException with the field's name. So any read before onCreate, or
 * before requestRecoveryCode for typeRequest, fails loudly rather than passing null along.
 */
public final class ActivityRecoveryPasswordStep2 extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
    public String typeDocument;
    public String numberDocument;
    public String cellphone;
    /**
     * Read with Bundle.getBoolean, so a missing extra gives false. It only gates enabling the SMS
     * button.
     */
    public boolean canRequestSms;
    /**
     * Compared against both "" and the text "null" in onCreate, because a missing extra turns into
     * "null" through String.valueOf.
     */
    public String questionSecurity;
    public String email;
    public String footerText;
    public String headText;
    /**
     * Holds "Cellphone" or "Email" as passed to requestRecoveryCode, and decides which contact
     * extra onObjectResponse forwards.
     */
    public String typeRequest;
    public TextView textViewEmail;
    public TextView textViewSMS;
    public TextView textViewHeader;
    public TextView textViewFooter;
    public MaterialButton buttonRequestEmail;
    public MaterialButton buttonRequestSMS;
    public MaterialButton buttonRequestQuestion;
    /**
     * Set by requestRecoveryCode and dismissed at the end of every onObjectResponse call.
     */
    public AlertDialog loadingDialog;

    /**
     * Keeps the first three and last two characters around a fixed mask, whatever the length:
     * "987654321" becomes "987 ** ** *21". The input needs at least five characters, or a
     * substring call throws StringIndexOutOfBoundsException; onCreate only calls it for text
     * longer than five.
     */
    public static String maskPhone(String str) {
        String substring = str.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        String substring2 = str.substring(str.length() - 2, str.length());
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
        String substring3 = str.substring(3, str.length() - 2);
        Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring + " ** ** *" + substring2;
    }

    public static String maskEmail(String str) {
        String sb;
        String result = "";
        List O6 = StringsKt.split(str, new String[]{"@"}, false, 0);
        if (((Collection) O6).size() == 2) {
            // Capping at n-1 keeps the final character out of the prefix, so prefix and suffix
            // never overlap.
            int prefixLength = Math.min(2, ((String) O6.get(0)).length() - 1);
            String substring = ((String) O6.get(0)).substring(0, prefixLength);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = ((String) O6.get(0)).substring(((String) O6.get(0)).length() - 1, ((String) O6.get(0)).length());
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring3 = ((String) O6.get(0)).substring(prefixLength, ((String) O6.get(0)).length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String…ing(startIndex, endIndex)");
            int length = substring3.length();
            String valueOf = String.valueOf('*');
            Intrinsics.checkNotNullParameter(valueOf, "<this>");
            // Never true here, because a substring length cannot be negative.
            if (length < 0) {
                throw new IllegalArgumentException(("Count 'n' must be non-negative, but was " + length + '.').toString());
            }
            // Builds a string of '*' repeated length times. Zero and one are handled directly.
            if (length == 0) {
                sb = "";
            } else if (length != 1) {
                // valueOf is always the one-character "*", so this length is always 1. The else
                // branch that fills a char array is the one taken for two or more masked
                // characters.
                int length2 = valueOf.length();
                if (length2 == 0) {
                    sb = "";
                } else if (length2 != 1) {
                    StringBuilder sb2 = new StringBuilder(valueOf.length() * length);
                    // Walks the progression 1..length, appending the mask once per element
                    int last = new IntProgression(1, length, 1).last;
                    boolean hasNext = 1 <= last;
                    int next = hasNext ? 1 : last;
                    while (hasNext) {
                        if (next == last) {
                            if (!hasNext) {
                                throw new NoSuchElementException();
                            }
                            hasNext = false;
                        } else {
                            next++;
                        }
                        sb2.append((CharSequence) valueOf);
                    }
                    String sb3 = sb2.toString();
                    Intrinsics.checkNotNullExpressionValue(sb3, "{\n                    va…tring()\n                }");
                    sb = sb3;
                } else {
                    char charAt = valueOf.charAt(0);
                    // Every slot gets the mask character, so the string length equals the number
                    // of hidden characters.
                    char[] cArr = new char[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        cArr[i2] = charAt;
                    }
                    sb = new String(cArr);
                }
            } else {
                sb = valueOf.toString();
            }
            // The domain, O6.get(1), is appended unchanged.
            result = substring + sb + substring2 + "@" + O6.get(1);
        }
        return result;
    }

    /**
     * The path and the contact field depend on str. "Cellphone" sends telefonoCelular to the SMS
     * endpoint, and "Email" sends correo to the email endpoint. Any other value still posts, with
     * only the document fields and an empty path.
     */
    public final void requestRecoveryCode(String str) {
        try {
            this.typeRequest = str;
            // The spinner is non-cancelable and is stored before the request goes out, so
            // onObjectResponse can dismiss it. Calling this twice replaces the reference, and only
            // the latest dialog is then dismissed.
            AlertDialog alertDialogBuild = new SpotsDialog.Builder().setContext(this).setCancelable(false).setTheme(R.style.Custom).build();
            alertDialogBuild.show();
            this.loadingDialog = alertDialogBuild;
            JSONObject jSONObject = new JSONObject();
            String str2 = this.typeDocument;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("typeDocument");
                throw null;
            }
            jSONObject.put("codTipoDocumento", str2);
            String str4 = this.numberDocument;
            if (str4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("numberDocument");
                throw null;
            }
            jSONObject.put("documentoIdentidad", str4);
            String str5 = "";
            if (Intrinsics.areEqual(str, "Cellphone")) {
                String str6 = this.cellphone;
                if (str6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cellphone");
                    throw null;
                }
                jSONObject.put("telefonoCelular", str6);
                str5 = "generic/post/generarCodigoSMS";
            }
            if (Intrinsics.areEqual(str, "Email")) {
                String str7 = this.email;
                if (str7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                    throw null;
                }
                jSONObject.put("correo", str7);
                str5 = "generic/post/generarCodigoEmail";
            }
            // tag is an inherited field and is handed to postJson together with the path and body.
            this.tag = "generarCodigoRecuperacion";
            HttpRequester httpNetwork = getHttpNetwork();
            String string = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            httpNetwork.postJson(str5, string, this.tag);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override // app.callbacks.BaseActivity
    public final void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {
            if (jsonObject.getBoolean("estado")) {
                JSONObject jSONObjectJSONObject = jsonObject.getJSONObject("mensaje");
                if (jSONObjectJSONObject.has("codigo")) {
                    String string = jSONObjectJSONObject.getString("codigo");
                    // The extras use the same string-resource keys that onCreate reads, so the
                    // next screen can read them the same way.
                    Intent intent = new Intent(this, ActivityRecoveryPasswordStep3.class);
                    String typeDocumentKey = getString(R.string.type_document);
                    String typeDocumentValue = this.typeDocument;
                    if (typeDocumentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeDocument");
                        throw null;
                    }
                    intent.putExtra(typeDocumentKey, typeDocumentValue);
                    String numberDocumentKey = getString(R.string.number_document);
                    String numberDocumentValue = this.numberDocument;
                    if (numberDocumentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("numberDocument");
                        throw null;
                    }
                    intent.putExtra(numberDocumentKey, numberDocumentValue);
                    // The code from the reply is forwarded as is; it is not checked here.
                    intent.putExtra(getString(R.string.key_code), string);
                    // If a response arrives without a prior requestRecoveryCode, this throws, and
                    // the spinner dismissal below is skipped.
                    String str3 = this.typeRequest;
                    if (str3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeRequest");
                        throw null;
                    }
                    // Only the contact for the channel that was used is forwarded; the other is
                    // left out of the intent.
                    if (Intrinsics.areEqual(str3, "Email")) {
                        String emailKey = getString(R.string.text_sent_email);
                        String emailValue = this.email;
                        if (emailValue == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("email");
                            throw null;
                        }
                        intent.putExtra(emailKey, emailValue);
                    }
                    String str4 = this.typeRequest;
                    if (str4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeRequest");
                        throw null;
                    }
                    if (Intrinsics.areEqual(str4, "Cellphone")) {
                        String cellphoneKey = getString(R.string.text_sent_sms);
                        String cellphoneValue = this.cellphone;
                        if (cellphoneValue == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cellphone");
                            throw null;
                        }
                        intent.putExtra(cellphoneKey, cellphoneValue);
                    }
                    startActivity(intent);
                }
            } else {
                // In this branch mensaje is read as a string, while the success branch reads it as
                // an object.
                String strOptString = jsonObject.getString("mensaje");
                String channel = getResources().getString(R.string.title_recover_password);
                Intrinsics.checkNotNullExpressionValue(channel, "getString(...)");
                View view = DialogHelper.createTitleView(this, channel);
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
                materialAlertDialogBuilder.setCustomTitle(view);
                materialAlertDialogBuilder.setMessage(strOptString);
                materialAlertDialogBuilder.setCancelable(false);
                materialAlertDialogBuilder.setPositiveButton("Cerrar", new DialogDismissListener(6));
                materialAlertDialogBuilder.show();
            }
        } catch (JSONException unused) {
            String string2 = getString(R.string.title_process_operation);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = getString(R.string.str_wrong_server_msg);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            String string4 = getString(R.string.str_oky);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            DialogHelper.showSimpleDialog(this, string2, string3, string4);
        }
        // Runs after every branch, including the JSONException handler. The null check covers a
        // response with no spinner ever shown.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recovery_account_step2);
        View viewFindViewById = findViewById(R.id.textViewEmail);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.textViewEmail = (TextView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.textViewSMS);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.textViewSMS = (TextView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.textViewHeader);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.textViewHeader = (TextView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.textViewFooter);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.textViewFooter = (TextView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.buttonRequestEmail);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.buttonRequestEmail = (MaterialButton) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.buttonRequestSMS);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.buttonRequestSMS = (MaterialButton) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.buttonRequestQuestion);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.buttonRequestQuestion = (MaterialButton) viewFindViewById7;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString gives null for a missing key, and String.valueOf turns that into
            // the four-character text "null". So these fields are never null after this block, but
            // they can hold "null".
            this.typeDocument = String.valueOf(extras.getString(getString(R.string.type_document)));
            this.numberDocument = String.valueOf(extras.getString(getString(R.string.number_document)));
            this.cellphone = String.valueOf(extras.getString(getString(R.string.text_sent_sms)));
            this.canRequestSms = extras.getBoolean(getString(R.string.is_authorized_sms));
            this.questionSecurity = String.valueOf(extras.getString(getString(R.string.questionSecurity)));
            this.email = String.valueOf(extras.getString(getString(R.string.text_sent_email)));
            this.footerText = String.valueOf(extras.getString(getString(R.string.text_footer_recovery)));
            this.headText = String.valueOf(extras.getString(getString(R.string.text_header_recovery)));
        }
        TextView textView = this.textViewHeader;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewHeader");
            throw null;
        }
        String str = this.headText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headText");
            throw null;
        }
        textView.setText(str);
        TextView textView2 = this.textViewFooter;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewFooter");
            throw null;
        }
        String str2 = this.footerText;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("footerText");
            throw null;
        }
        // Html.fromHtml renders the footer markup, and LinkMovementMethod lets any links in it
        // respond to taps.
        textView2.setText(Html.fromHtml(str2));
        TextView textView3 = this.textViewFooter;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewFooter");
            throw null;
        }
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView4 = this.textViewSMS;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewSMS");
            throw null;
        }
        String str3 = this.cellphone;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cellphone");
            throw null;
        }
        // The raw number is shown first. The length test below reads it back from the view and
        // masks it only when it has more than five characters, so short values stay visible and
        // maskPhone always gets enough characters.
        textView4.setText(str3);
        String str4 = this.email;
        if (str4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Only the empty string is excluded. A missing extra arrives as "null", which passes this
        // test; maskEmail then shows "" because there is no "@", and the button is still enabled.
        if (!Intrinsics.areEqual(str4, "")) {
            TextView textView5 = this.textViewEmail;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewEmail");
                throw null;
            }
            String str5 = this.email;
            if (str5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            }
            textView5.setText(maskEmail(str5));
            MaterialButton materialButton = this.buttonRequestEmail;
            if (materialButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonRequestEmail");
                throw null;
            }
            // Buttons are only ever enabled in this method, never disabled, so their starting
            // state is whatever the inflated view has.
            materialButton.setEnabled(true);
        }
        String str6 = this.cellphone;
        if (str6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cellphone");
            throw null;
        }
        if (!Intrinsics.areEqual(str6, "")) {
            TextView textView6 = this.textViewSMS;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewSMS");
                throw null;
            }
            if (textView6.getText().toString().length() > 5) {
                TextView textView7 = this.textViewSMS;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewSMS");
                    throw null;
                }
                String str7 = this.cellphone;
                if (str7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cellphone");
                    throw null;
                }
                textView7.setText(maskPhone(str7));
            }
            // SMS needs both a non-empty number and the authorization flag from the extras.
            if (this.canRequestSms) {
                MaterialButton materialButton2 = this.buttonRequestSMS;
                if (materialButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonRequestSMS");
                    throw null;
                }
                materialButton2.setEnabled(true);
            }
        }
        String str8 = this.questionSecurity;
        if (str8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionSecurity");
            throw null;
        }
        // Both "" and "null" count as no question; the second covers a missing extra after
        // String.valueOf.
        if (!Intrinsics.areEqual(str8, "")) {
            String str9 = this.questionSecurity;
            if (str9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionSecurity");
                throw null;
            }
            if (!Intrinsics.areEqual(str9, "null")) {
                MaterialButton materialButton3 = this.buttonRequestQuestion;
                if (materialButton3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonRequestQuestion");
                    throw null;
                }
                materialButton3.setEnabled(true);
            }
        }
        MaterialButton materialButton4 = this.buttonRequestEmail;
        if (materialButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRequestEmail");
            throw null;
        }
        // Each button gets a listener told apart by index 0, 1 or 2. Listeners are attached even
        // to buttons left disabled, and disabled views do not deliver clicks.
        materialButton4.setOnClickListener(new RecoveryStep2ClickListener(this, 0));
        MaterialButton materialButton5 = this.buttonRequestSMS;
        if (materialButton5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRequestSMS");
            throw null;
        }
        materialButton5.setOnClickListener(new RecoveryStep2ClickListener(this, 1));
        MaterialButton materialButton6 = this.buttonRequestQuestion;
        if (materialButton6 != null) {
            materialButton6.setOnClickListener(new RecoveryStep2ClickListener(this, 2));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRequestQuestion");
            throw null;
        }
    }

    // Passes a checked exception on without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception is thrown as
        // is with its type and stack trace. Its declared RuntimeException return type lets callers
        // write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
