/*
 * No callbacks are overridden, so the WebView gets default chrome behaviour; the fragment is only
 * stored.
 */
package app.delivery;

import android.webkit.WebChromeClient;

/** Chrome client of the HTML detail page's WebView; keeps the fragment that shows the page. */
public final class HtmlWebChromeClient extends WebChromeClient {
    public final HtmlDetailFragment fragment;

    public HtmlWebChromeClient(HtmlDetailFragment fragment) {
        this.fragment = fragment;
    }
}
