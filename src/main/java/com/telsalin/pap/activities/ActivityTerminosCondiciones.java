/*
 * Loads the terms and conditions from the "generic/get/consultarTerminos" endpoint and shows them
 * in a WebView. onCreate sets up the WebView before it starts the request, so the response handler
 * can always reach it. When the response has estado true, the mensaje HTML is wrapped in a minimal
 * UTF-8 page with a device-width viewport and loaded. A false estado or a JSON error leaves the
 * page empty with no message.
 */
package com.telsalin.pap.activities;


import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.callbacks.BaseActivity;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTerminosCondiciones extends BaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558494);
        View view = findViewById(2131362455);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.webView = (WebView) view;
        WebSettings settings = this.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // Wide viewport and overview mode are off and text zoom is fixed at 100, so the page lays
        // out at screen width through the injected viewport meta tag.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setTextZoom(100);
        // The tag is set before fetch so that the network layer can match the response to this
        // request.
        tag = "terminosCondiciones";
        getHttpNetwork().fetch("generic/get/consultarTerminos", new RequestParams(), tag);
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {
            if (jsonObject.getBoolean("estado")) {
                String string = jsonObject.getString("mensaje");
                String html = "<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" + string + "</body></html>";
                WebView view = this.webView;
                if (view != null) {
                    // A null base URL means relative links in the terms resolve against
                    // about:blank.
                    view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webview");
                    throw null;
                }
            }
        } catch (JSONException unused) {
        }
    }

    @Override
    public void goBack(View aView) {
        // Back simply closes the screen, with no other cleanup.
        finish();
    }
}
