/*
 * Shows an external survey in a WebView, with the survey chosen by a type string passed as an
 * argument. onCreate keeps that type and a turn JSON from the arguments. onViewCreated reads the
 * stored survey JSON for the type from shared preferences and takes its link template. It fills
 * numbered placeholders with the user's stored profile values, survey-specific values and fields
 * of the turn JSON, then loads the result. Any exception on the way, including a JSON parse
 * failure, is rethrown unchanged through sneakyThrow, and confirming through the listener restarts
 * the home screen on a cleared task.
 */
package app.delivery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.callbacks.ClickDispatcher;
import app.callbacks.PageNavigationClient;
import app.listeners.ConfirmListener;
import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class SurveyWebFragment extends BaseFragment implements ConfirmListener {
    public static final int INITIAL_INDEX = 0;
    public WebView webView;
    public TextView textViewTitle, textViewClosed;
    public JSONObject turnData, surveyData;
    public SharedPreferences preferences;
    public String surveyType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Without arguments both fields keep their defaults. With arguments both keys are
            // required: checkNotNull throws on a missing one, and JSONObject throws on text that
            // is not a JSON object.
            Bundle args = getArguments();
            if (args != null) {
                // The type is kept exactly as given, so every later match against it is exact and
                // case-sensitive.
                String type = args.getString("typeSurvey");
                Intrinsics.checkNotNull(type);
                this.surveyType = type;
                String data = args.getString("jsonDataTV");
                Intrinsics.checkNotNull(data);
                this.turnData = new JSONObject(data);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching; the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate((int) R.layout.fragment_survey_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // The same preferences file holds both survey configurations and every profile value
            // read below.
            SharedPreferences prefs = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
            this.preferences = prefs;
            // A lookup that finds no view throws through checkNotNullExpressionValue, which stops
            // setup before the WebView is configured.
            View closeView = view.findViewById(R.id.web_survey_close);
            Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(...)");
            this.textViewClosed = (TextView) closeView;
            View titleView = view.findViewById(R.id.web_survey_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
            this.textViewTitle = (TextView) titleView;
            TextView closedText = this.textViewClosed;
            if (closedText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewClosed");
                throw null;
            } else {
                // Clicks on the close view go to a ClickDispatcher built with this fragment.
                closedText.setOnClickListener(new ClickDispatcher(24, this));
                View webView = view.findViewById(R.id.web_survey_view);
                Intrinsics.checkNotNullExpressionValue(webView, "findViewById(...)");
                this.webView = (WebView) webView;
                String link = "";
                WebSettings settings = this.webView.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
                // Page text stays at 100 percent zoom and defaults to UTF-8, and JavaScript and
                // DOM storage are enabled. Wide viewport with overview mode lays the page out at
                // its own width and zooms out to fit the screen.
                settings.setTextZoom(100);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDomStorageEnabled(true);
                WebView clientTarget = this.webView;
                if (clientTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                } else {
                    // Navigation inside the WebView is handled by a PageNavigationClient built
                    // with this fragment.
                    clientTarget.setWebViewClient(new PageNavigationClient(2, this));
                    // The delivery type reads "encuestaDomicilio" and sets the delivery title,
                    // while every other type reads "encuestaTurnoVirtual" and keeps the layout's
                    // title. A missing key yields "", which JSONObject rejects, so the exception
                    // leaves onViewCreated.
                    if (Intrinsics.areEqual(this.surveyType, "activoDomiSolicitado")) {
                        SharedPreferences storedPrefs = this.preferences;
                        if (storedPrefs != null) {
                            String data = storedPrefs.getString("encuestaDomicilio", "");
                            this.surveyData = new JSONObject(data);
                            TextView textView = this.textViewTitle;
                            if (textView != null) {
                                textView.setText(this.getString(R.string.title_home_delivery));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                    } else {
                        SharedPreferences storedPrefs = this.preferences;
                        if (storedPrefs != null) {
                            String data = storedPrefs.getString("encuestaTurnoVirtual", "");
                            this.surveyData = new JSONObject(data);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                    }

                    // survey cannot be null here, since both branches above assigned a parsed
                    // object, so link is always built unless an exception stops the method.
                    JSONObject survey = this.surveyData;
                    if (survey != null) {
                        // "enlace" holds the link template, and a missing key throws
                        // JSONException.
                        String enlaceEncuesta = survey.getString("enlace");
                        Intrinsics.checkNotNullExpressionValue(enlaceEncuesta, "getString(...)");
                        String extraOne = "";
                        String extraTwo = "";
                        // Each known type reads its own pair of keys into extraOne and extraTwo,
                        // which later fill @_9@ and @_10@; a type not listed leaves both empty.
                        // Example: "activoCanceladoCaf" reads "surveyCanceladoCaf" and
                        // "pocCanceladoCaf".
                        switch (this.surveyType) {
                            case "activoAtendido":
                                extraOne = survey.getString("surveyAtendido");
                                Intrinsics.checkNotNullExpressionValue(extraOne, "getString(...)");
                                extraTwo = survey.getString("pocAtendido");
                                Intrinsics.checkNotNullExpressionValue(extraTwo, "getString(...)");
                                break;
                            case "activoCanceladoCaf":
                                extraOne = survey.getString("surveyCanceladoCaf");
                                Intrinsics.checkNotNullExpressionValue(extraOne, "getString(...)");
                                extraTwo = survey.getString("pocCanceladoCaf");
                                Intrinsics.checkNotNullExpressionValue(extraTwo, "getString(...)");
                                break;
                            case "activoCanceladoUsuario":
                                extraOne = survey.getString("surveyCanceladoUsuario");
                                Intrinsics.checkNotNullExpressionValue(extraOne, "getString(...)");
                                extraTwo = survey.getString("pocCanceladoUsuario");
                                Intrinsics.checkNotNullExpressionValue(extraTwo, "getString(...)");
                                break;
                            case "activoDomiSolicitado":
                                extraOne = survey.getString("surveyDomiSolicitado");
                                Intrinsics.checkNotNullExpressionValue(extraOne, "getString(...)");
                                extraTwo = survey.getString("pocDomiSolicitado");
                                Intrinsics.checkNotNullExpressionValue(extraTwo, "getString(...)");
                                break;
                        }

                        // Fill the survey link placeholders with user and turn data
                        String verifyUrl = StringsKt.replace(enlaceEncuesta, "@_1@", UrlBuilder.buildUrl(""), false);
                        // Placeholders are filled in increasing number, and each ends with @, so
                        // "@_1@" never matches inside "@_13@". @_1@ takes UrlBuilder.buildUrl("").
                        // Each stored profile value defaults to "" and passes through Uri.encode,
                        // so "A B" is inserted as "A%20B".
                        SharedPreferences prefsForDocument = this.preferences;
                        if (prefsForDocument != null) {
                            // @_2@ to @_6@ take the stored "documentoIdentidad", "nombre",
                            // "apellido", "correo" and "telefonoCelular" values, in that order.
                            String verifyText = prefsForDocument.getString("documentoIdentidad", "");
                            verifyUrl = StringsKt.replace(verifyUrl, "@_2@", Uri.encode(String.valueOf(verifyText)), false);
                            SharedPreferences prefsForName = this.preferences;
                            if (prefsForName != null) {
                                verifyText = prefsForName.getString("nombre", "");
                                verifyUrl = StringsKt.replace(verifyUrl, "@_3@", Uri.encode(String.valueOf(verifyText)), false);
                                SharedPreferences prefsForLastName = this.preferences;
                                if (prefsForLastName != null) {
                                    verifyText = prefsForLastName.getString("apellido", "");
                                    verifyUrl = StringsKt.replace(verifyUrl, "@_4@", Uri.encode(String.valueOf(verifyText)), false);
                                    SharedPreferences prefsForEmail = this.preferences;
                                    if (prefsForEmail != null) {
                                        verifyText = prefsForEmail.getString("correo", "");
                                        verifyUrl = StringsKt.replace(verifyUrl, "@_5@", Uri.encode(String.valueOf(verifyText)), false);
                                        SharedPreferences prefsForPhone = this.preferences;
                                        if (prefsForPhone != null) {
                                            verifyText = prefsForPhone.getString("telefonoCelular", "");
                                            verifyUrl = StringsKt.replace(verifyUrl, "@_6@", Uri.encode(String.valueOf(verifyText)), false);
                                            // @_7@, @_9@ and @_10@ come from the survey JSON and
                                            // are inserted as stored, without Uri.encode.
                                            String extra = survey.getString("extra");
                                            Intrinsics.checkNotNullExpressionValue(extra, "getString(...)");
                                            verifyUrl = StringsKt.replace(verifyUrl, "@_7@", extra, false);
                                            verifyUrl = StringsKt.replace(verifyUrl, "@_9@", extraOne, false);
                                            verifyUrl = StringsKt.replace(verifyUrl, "@_10@", extraTwo, false);
                                            SharedPreferences prefsForCaf = this.preferences;
                                            if (prefsForCaf != null) {
                                                // @_11@ and @_12@ take the stored "nameCafTurn" and
                                                // "nameClientTurn" values, encoded like the profile
                                                // values.
                                                verifyText = prefsForCaf.getString("nameCafTurn", "");
                                                verifyUrl = StringsKt.replace(verifyUrl, "@_11@", Uri.encode(String.valueOf(verifyText)), false);
                                                SharedPreferences prefsForClient = this.preferences;
                                                if (prefsForClient != null) {
                                                    verifyText = prefsForClient.getString("nameClientTurn", "");
                                                    verifyUrl = StringsKt.replace(verifyUrl, "@_12@", Uri.encode(String.valueOf(verifyText)), false);
                                                    // Placeholders @_13@ to @_16@ come from the turn
                                                    // data, empty where it has no such field (the
                                                    // delivery and the called-turn rating pass "{}");
                                                    // when the fragment was created without
                                                    // arguments, turnData is null and this throws.
                                                    JSONObject turnInfo = this.turnData;
                                                    if (turnInfo != null) {
                                                        String startDate = turnInfo.optString("fechaInicioAtencion");
                                                        Intrinsics.checkNotNullExpressionValue(startDate, "optString(...)");
                                                        verifyUrl = StringsKt.replace(verifyUrl, "@_13@", Uri.encode(startDate), false);
                                                        turnInfo = this.turnData;
                                                        String tipo;
                                                        if (turnInfo != null) {
                                                            tipo = turnInfo.optString("fechaUltimoEstado");
                                                            Intrinsics.checkNotNullExpressionValue(tipo, "optString(...)");
                                                            verifyUrl = StringsKt.replace(verifyUrl, "@_14@", Uri.encode(tipo), false);
                                                            turnInfo = this.turnData;
                                                            if (turnInfo != null) {
                                                                tipo = turnInfo.optString("tipoRespuesta");
                                                                Intrinsics.checkNotNullExpressionValue(tipo, "optString(...)");
                                                                // Upper-casing with Locale.ROOT keeps the result the
                                                                // same whatever the device language; for example
                                                                // "ok" becomes "OK" before encoding.
                                                                tipo = tipo.toUpperCase(Locale.ROOT);
                                                                Intrinsics.checkNotNullExpressionValue(tipo, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                                                verifyUrl = StringsKt.replace(verifyUrl, "@_15@", Uri.encode(tipo), false);
                                                                turnInfo = this.turnData;
                                                                if (turnInfo != null) {
                                                                    tipo = turnInfo.optString("tiempoAtencion");
                                                                    Intrinsics.checkNotNullExpressionValue(tipo, "optString(...)");
                                                                    verifyUrl = StringsKt.replace(verifyUrl, "@_16@", Uri.encode(tipo), false);
                                                                    // @_17@ is always the literal "TV", whatever the
                                                                    // survey type.
                                                                    link = StringsKt.replace(verifyUrl, "@_17@", "TV", false);
                                                                } else {
                                                                    // These exceptions name "jsonDataTV", the argument
                                                                    // key that turnData was parsed from, not the field
                                                                    // itself.
                                                                    Intrinsics.throwUninitializedPropertyAccessException("jsonDataTV");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("jsonDataTV");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("jsonDataTV");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("jsonDataTV");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                    }

                    WebView targetView = this.webView;
                    if (targetView != null) {
                        // Loads the filled link; placeholder text in the template that none of the
                        // replacements above matched reaches the page unchanged.
                        targetView.loadUrl(link);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves onViewCreated unchanged, so a bad preference
            // value ends view setup with that same exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The accepted flag does not change the outcome: the home screen is started either way.
     */
    @Override
    public void setConfirmed(boolean accepted) {
        Intent intent = new Intent(this.requireContext(), ActivityHome.class);
        // Home replaces the whole back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets a checked
        // exception past the compiler. The original object propagates and the method never
        // returns; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
