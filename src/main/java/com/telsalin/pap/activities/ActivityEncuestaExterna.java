/*
 * Shows an external survey page in a WebView, loaded from a URL passed in the intent extras. The
 * toolbar has no up or home button, and pressing back shows a dialog instead of leaving. The same
 * dialog is also shown once as the screen opens. The layout's back button goes to ClickDispatcher,
 * and the toolbar item handled in onOptionsItemSelected opens the home screen.
 */
package com.telsalin.pap.activities;


import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.ActionBar;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.PageNavigationClient;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityEncuestaExterna extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onBackPressed() {
        // super is not called, so system back never closes the screen here. It only shows the
        // dialog built from these two string resources.
        int title = 2131951671;

        this.showErrorDialog(2131952028, title);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558438);

        View toolbarView = this.findViewById(2131363079);

        this.setSupportActionBar((Toolbar) toolbarView);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        ActionBar homeBar = this.getSupportActionBar();
        if (homeBar != null) {
            homeBar.setHomeButtonEnabled(false);
        }

        View webViewView = this.findViewById(2131361916);
        WebView webView = (WebView) webViewView;

        View backButtonView = this.findViewById(2131361915);
        MaterialButton backButton = (MaterialButton) backButtonView;

        backButton.setOnClickListener(new ClickDispatcher(4, this));

        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "getSettings(...)");

        // Uses the same WebView settings as the address screen: UTF-8 default, JavaScript and DOM
        // storage on, wide viewport with overview mode, and text zoom fixed at 100 %.
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        int errorTitle = 2131951671;

        // Shown before the page starts loading, with the same title and message as a back press.
        this.showErrorDialog(2131952028, errorTitle);

        webView.setWebViewClient(new PageNavigationClient(1, this));

        Bundle extras = this.getIntent().getExtras();
        String url = extras != null ? extras.getString("") : null;

        // Without a URL the WebView stays blank and no error is shown.
        if (url != null) {
            webView.loadUrl(url);
            return;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() == 16908332) {
            // Sets result 0 and starts ActivityHome with a fixed combination of intent flags.
            // Returning true skips the default handling.
            this.setResult(0);

            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(872448000);

            this.startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
