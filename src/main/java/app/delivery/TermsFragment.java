/*
 * Shows the terms text in a WebView. Once the view exists it configures the WebView and requests
 * "generic/get/consultarTerminos" with empty parameters under the tag "terminosCondiciones";
 * onObjectResponse then wraps the returned "mensaje" HTML in a UTF-8 page and loads it. The reply
 * has to arrive after onViewCreated, because webView is only assigned there.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class TermsFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated; onObjectResponse throws UninitializedPropertyAccessException if
     * it is still null.
     */
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View findViewById = view.findViewById(R.id.webview);
        this.webView = (WebView) findViewById;
        WebSettings settings = ((WebView) findViewById).getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Text is decoded as UTF-8 and JavaScript runs; with wide viewport and overview mode off,
        // the page is not zoomed out to fit.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // The tag is stored on the fragment and passed along with the request.
        this.tag = "terminosCondiciones";
        getHttpNetwork().fetch("generic/get/consultarTerminos", new RequestParams(), this.tag);
    }

    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {
            // Only an estado-true reply is shown; a false flag or any JSONException leaves the
            // WebView as it was.
            if (jsonObject.getBoolean("estado")) {
                String html = "<html>" +
                        "<head>" +
                        "<meta charset=\"UTF-8\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                        "</head>" +
                        "<body>" +
                        jsonObject.getString("mensaje") +
                        "</body></html>";

                WebView webView = this.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webview");
                    throw null;
                }
                // Null base and history URLs are passed, so the page loads with no base for
                // resolving relative links.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        } catch (JSONException e) {
        }
    }
}
