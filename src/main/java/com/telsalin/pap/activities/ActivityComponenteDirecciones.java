/*
 * Shows an address-entry web page in a WebView, prefilled from the ItemDireccion passed under
 * "keyDataDireccion". onCreate reads the item, picks a default for each missing field, fills a
 * query-string template by placeholder replacement and loads the result. Page navigation is
 * handled by PageNavigationClient and the save button by ClickDispatcher. Back and the toolbar
 * item checked in onOptionsItemSelected both return result 0, the platform's canceled code.
 */
package com.telsalin.pap.activities;

import app.model.ItemDireccion;



import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsalin.pap.R;

import java.net.URLEncoder;

import app.callbacks.BaseActivity;
import app.delivery.ApiUrls;
import app.callbacks.ClickDispatcher;
import app.callbacks.PageNavigationClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivityComponenteDirecciones extends BaseActivity {

  public static final int RESULT_CANCELED_CODE = 0;

  /**
   * Address passed in by the caller, or null when the intent had no extras or no such entry.
   */
  public ItemDireccion itemDireccion;
  public WebView webView;

  @Override
  public void onBackPressed() {
    // The result is set before super, which finishes the activity, so the caller receives the
    // canceled code.
    setResult(RESULT_CANCELED_CODE);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle) {
    try {
      super.onCreate(bundle);

      this.setContentView(2131558432);

      View buttonSave = this.findViewById(R.id.mButtonSave);
      Intrinsics.checkNotNullExpressionValue(buttonSave, "findViewById(...)");

      ((TextView) buttonSave).setOnClickListener(new ClickDispatcher(2, this));

      View webViewView = this.findViewById(R.id.mWebView);
      Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");

      this.webView = (WebView) webViewView;

      WebSettings settings = this.webView.getSettings();
      Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");

      settings.setDefaultTextEncodingName("utf-8");
      // JavaScript and DOM storage are turned on for the page. The fixed 100 % text zoom keeps the
      // page layout independent of the system font size.
      settings.setJavaScriptEnabled(true);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      settings.setDomStorageEnabled(true);
      settings.setTextZoom(100);

      this.webView.setWebViewClient(new PageNavigationClient(0, this));

      Bundle intentBundle = this.getIntent().getExtras();
      ItemDireccion returnedItem = intentBundle != null
          ? intentBundle.getParcelable("keyDataDireccion")
          : null;

      this.itemDireccion = returnedItem;

      // Form fields are only kept when an address and a city are already known
      String limpiarFlag = "S";
      // LimpiarCampos is "N" only when an item came in with a non-empty address and city, e.g. an
      // item with city "" still sends "S".
      if (returnedItem != null && returnedItem.direccion.length() > 0 && returnedItem.ciudad.length() > 0) {
        limpiarFlag = "N";
      }

      String ciudad = this.itemDireccion != null ? this.itemDireccion.ciudad : null;
      if (ciudad == null) ciudad = "";

      String direccion = this.itemDireccion != null ? this.itemDireccion.direccion : null;
      if (direccion == null) direccion = "";

      String localidad = this.itemDireccion != null ? this.itemDireccion.localidad : null;
      if (localidad == null) localidad = "";

      String comoLlegar = "";
      if (this.itemDireccion != null) {
        String value = this.itemDireccion.comoLlegar;
        comoLlegar = value != null ? value : "";
      }

      // CodDescripcion falls back to "5" both when no item came in and when its code is null.
      String codDescri = "5";
      if (this.itemDireccion != null) {
        String value = this.itemDireccion.codDescripcion;
        codDescri = value != null ? value : "5";
      }

      // The address page sits on the backend's host (the base-URL setting).
      String base = Uri.parse(ApiUrls.baseUrl).buildUpon().encodedPath("/ModuloDirecciones/").build() + "?App=APP_KEY_PLACEHOLDER&"
          + "UrlOrigen=@_1@&"
          + "Ciudad=@_2@&"
          + "Direccion=@_3@&"
          + "Localidad=@_4@&"
          + "ComoLlegar=@_5@&"
          + "LimpiarCampos=@_6@&"
          + "CodDescripcion=@_7@&"
          + "Charset=UTF-8";

      // Placeholders are replaced one by one, and no encoded value can contain one because
      // URLEncoder turns "@" into "%40". UrlOrigen and LimpiarCampos are inserted unencoded, since
      // both are fixed values with no reserved characters.
      base = StringsKt.replace(base, "@_1@", "http://localhost", false);
      // URLEncoder uses form encoding, so spaces become "+", e.g. "Calle 10 # 5" becomes
      // "Calle+10+%23+5".
      String encoded = URLEncoder.encode(ciudad, "UTF-8");
      Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
      base = StringsKt.replace(base, "@_2@", encoded, false);

      encoded = URLEncoder.encode(direccion, "UTF-8");
      Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
      base = StringsKt.replace(base, "@_3@", encoded, false);

      encoded = URLEncoder.encode(localidad, "UTF-8");
      Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
      base = StringsKt.replace(base, "@_4@", encoded, false);

      encoded = URLEncoder.encode(comoLlegar, "UTF-8");
      Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
      base = StringsKt.replace(base, "@_5@", encoded, false);

      base = StringsKt.replace(base, "@_6@", limpiarFlag, false);

      encoded = URLEncoder.encode(codDescri, "UTF-8");
      Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
      base = StringsKt.replace(base, "@_7@", encoded, false);

      this.webView.loadUrl(base);
    } catch (Throwable undeclared) {
      // URLEncoder.encode with a charset name declares UnsupportedEncodingException, which is
      // rethrown unchecked rather than caught.
      throw rethrowUnchecked(undeclared);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");

    // For this item id the screen finishes with the canceled code. Other items go to the default
    // handling.
    if (item.getItemId() == 16908332) {
      this.setResult(RESULT_CANCELED_CODE);
      this.finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
    throw (T) ex;
  }
}
