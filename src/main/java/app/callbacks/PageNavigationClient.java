/*
 * Serves as the WebViewClient for three screens, with kind deciding what the host object is. Kind
 * 0 is the address-picker activity, kind 1 the external survey activity, and any other kind a
 * survey web fragment. For the address picker, it sizes the WebView once a page loads and turns a
 * localhost navigation into an address result built from the URL's query parameters. The external
 * survey closes when navigation reaches localhost. The fragment variant cancels every navigation
 * and shows a help dialog instead. The host is cast according to kind, so a host of the wrong type
 * throws ClassCastException.
 */
package app.callbacks;

import app.delivery.DialogHelper;
import app.delivery.SurveyWebFragment;
import app.model.ItemDireccion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.telsalin.pap.activities.ActivityEncuestaExterna;

import java.util.Collection;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

public final class PageNavigationClient extends WebViewClient {
    public final Object host;
    public final int kind;

    public PageNavigationClient(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (kind) {
            case 0: {
                super.onPageFinished(webView, str);
                // The activity's webView field supplies the height, which is then copied onto the
                // loaded WebView's layout params.
                View relativeLayout = ((ActivityComponenteDirecciones) host).webView;
                if (relativeLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                int layoutHeight = relativeLayout.getHeight();
                if (webView != null) {
                    webView.getLayoutParams().height = layoutHeight;
                }
                return;
            }
            // Kind 2 and every other kind except 0 only run the default handling.
            case 2:
                super.onPageFinished(webView, str);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // z stays false, so the address and survey branches return false. The WebView then goes on
        // to load the localhost URL after they act on it.
        boolean z = false;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                Uri parsed = Uri.parse(str);
                // getHost() can be null for URLs without a host; such URLs are blocked below.
                String host = parsed.getHost();
                ActivityComponenteDirecciones activity = (ActivityComponenteDirecciones) this.host;
                // Only redirects back to localhost carry the selected address; anything else is blocked.
                if (!Intrinsics.areEqual("localhost", host)) {
                    if (host == null) {
                        return true;
                    }
                    if (!StringsKt.startsWith(host, "http://localhost", false)) {
                        return true;
                    }
                }
                // Each missing parameter gets a default: empty text for most, "0" for ZonaNombre,
                // "5" for CodDescripcion and "RESIDENCIA" for Descripcion.
                String ciudadId = parsed.getQueryParameter("Ciudad") != null ? parsed.getQueryParameter("Ciudad") : "";
                Intrinsics.checkNotNull(ciudadId);
                String ciudadNombre = parsed.getQueryParameter("Direccion") != null ? parsed.getQueryParameter("Direccion") : "";
                Intrinsics.checkNotNull(ciudadNombre);
                String ciudad = parsed.getQueryParameter("ComoLlegar") != null ? parsed.getQueryParameter("ComoLlegar") : "";
                Intrinsics.checkNotNull(ciudad);
                String localidad = parsed.getQueryParameter("Localidad") != null ? parsed.getQueryParameter("Localidad") : "";
                Intrinsics.checkNotNull(localidad);
                String coordenadas = parsed.getQueryParameter("Coordenadas") != null ? parsed.getQueryParameter("Coordenadas") : "";
                Intrinsics.checkNotNull(coordenadas);
                String zona = parsed.getQueryParameter("Zona") != null ? parsed.getQueryParameter("Zona") : "";
                Intrinsics.checkNotNull(zona);
                String zonaNombre = parsed.getQueryParameter("ZonaNombre") != null ? parsed.getQueryParameter("ZonaNombre") : "0";
                Intrinsics.checkNotNull(zonaNombre);
                String codDescripcion = parsed.getQueryParameter("CodDescripcion") != null ? parsed.getQueryParameter("CodDescripcion") : "5";
                Intrinsics.checkNotNull(codDescripcion);
                String descripcion = parsed.getQueryParameter("Descripcion") != null ? parsed.getQueryParameter("Descripcion") : "RESIDENCIA";
                Intrinsics.checkNotNull(descripcion);
                String precision = parsed.getQueryParameter("Precision") != null ? parsed.getQueryParameter("Precision") : "";
                Intrinsics.checkNotNull(precision);
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                // Precision is upper-cased using the device's default locale.
                String precisionVal = precision.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(precisionVal, "this as java.lang.String).toUpperCase(locale)");
                // Coordenadas is split on commas. For example, "4.6,-74.1" gives "4.6" and
                // "-74.1". "4.6" alone leaves the second part null, and "4.6," leaves it empty.
                Collection split = (Collection) StringsKt.split(coordenadas, new String[]{","}, false, 0);
                String[] array = (String[]) split.toArray(new String[0]);
                String firstCoordinate = (String) ArraysKt.getOrNull(array, 0);
                String secondCoordinate = (String) ArraysKt.getOrNull(array, 1);
                // Both coordinate parts must be non-empty. Otherwise the activity returns result 0
                // with no address.
                if (firstCoordinate != null && firstCoordinate.length() > 0 && secondCoordinate != null && secondCoordinate.length() > 0) {
                    ItemDireccion itemDireccion = new ItemDireccion(zona, ciudadId, ciudadNombre, ciudad, localidad, precisionVal, zonaNombre, codDescripcion, descripcion, firstCoordinate, secondCoordinate, true, "", "");
                    Intent extras = new Intent();
                    // The address goes out under the extra key keyDataDireccion with result -1,
                    // which Activity defines as RESULT_OK.
                    extras.putExtra("keyDataDireccion", itemDireccion);
                    activity.setResult(-1, extras);
                } else {
                    activity.setResult(0);
                }
                // finish runs on both outcomes, so any localhost navigation that reaches this
                // point closes the picker.
                activity.finish();
                return z;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                String surveyHost = Uri.parse(str).getHost();
                ActivityEncuestaExterna surveyActivity = (ActivityEncuestaExterna) this.host;
                if (!Intrinsics.areEqual("localhost", surveyHost)) {
                    if (surveyHost == null) {
                        return true;
                    }
                    if (!StringsKt.startsWith(surveyHost, "http://localhost", false)) {
                        return true;
                    }
                }
                // Any localhost navigation closes the survey; nothing in its URL is read.
                surveyActivity.finish();
                return z;
            }
            // Every navigation, whatever its URL, is cancelled by returning true. A help dialog is
            // shown instead, with the fragment passed as the dialog helper's last argument.
            default: {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                SurveyWebFragment surveyWebFragment = (SurveyWebFragment) this.host;
                Context context = surveyWebFragment.requireContext();
                String title = surveyWebFragment.getString(R.string.help_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = surveyWebFragment.getString(R.string.help_msg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String buttonText = surveyWebFragment.getString(R.string.help_ok);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                DialogHelper.showConfirmDialog(context, title, message, buttonText, surveyWebFragment);
                return true;
            }
        }
    }
}
