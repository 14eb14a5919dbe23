/*
 * Shows a title and a block of HTML passed in through the fragment arguments. onCreate copies the
 * "title" and "HTML" argument strings into fields. onViewCreated binds the views, puts the title
 * in a TextView and loads the HTML, wrapped in a small page, into a WebView. It also attaches a
 * ClickDispatcher to the close control and calls ActivityHome.startStateTimers on the hosting
 * activity. The WebView reference is set in onViewCreated and destroyed in onDestroy, so onDestroy
 * depends on the view having been created first.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks.ClickDispatcher;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expects a "title" and an "HTML" string in its arguments and must be hosted by ActivityHome,
 * because onViewCreated casts requireActivity() to that type.
 */
public final class HtmlDetailFragment extends Fragment {
    public static final int NO_VALUE = 0;

    /**
     * Set only in onCreate, and only when arguments exist; a missing key becomes "". If there are
     * no arguments, this field stays null and onViewCreated throws for "title".
     */
    public String title;
    /**
     * Filled the same way as title from the "HTML" key; it becomes the body of the page built in
     * onViewCreated.
     */
    public String htmlBody;
    /**
     * Assigned in onViewCreated; onDestroy throws UninitializedPropertyAccessException if the view
     * was never created.
     */
    public WebView webViewBodyHtml;
    public TextView textViewTitle;
    public TextView textViewClosed;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments bundle, both text fields keep their null defaults.
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            String string = bundle2.getString("title", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.title = string;
            String string2 = bundle2.getString("HTML", "");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.htmlBody = string2;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.layout_html_detail, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        WebView webView = this.webViewBodyHtml;
        if (webView != null) {
            // Destroying the WebView before super.onDestroy releases its internal resources while
            // the fragment still holds the reference.
            webView.destroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webViewBodyHtml");
            throw null;
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is cast to the type the fields expect; if the layout used another view type
        // for img_close, the TextView cast would throw ClassCastException.
        View findViewById = view.findViewById(R.id.text_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.textViewTitle = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.webview_html);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.webViewBodyHtml = (WebView) findViewById2;
        View findViewById3 = view.findViewById(R.id.img_close);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.textViewClosed = (TextView) findViewById3;
        // Each nested null check matches one field. A missing value throws
        // UninitializedPropertyAccessException naming that field, so a missing title or body fails
        // here instead of showing an empty page.
        TextView textView = this.textViewTitle;
        if (textView != null) {
            String str = this.title;
            if (str != null) {
                textView.setText(str);
                WebView webView = this.webViewBodyHtml;
                if (webView != null) {
                    WebSettings settings = webView.getSettings();
                    Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
                    // Fixing the text zoom at 100 percent stops the page text from scaling with
                    // the system font size.
                    settings.setTextZoom(100);
                    WebView webView2 = this.webViewBodyHtml;
                    if (webView2 != null) {
                        webView2.getSettings().setJavaScriptEnabled(true);
                        WebView webView3 = this.webViewBodyHtml;
                        if (webView3 != null) {
                            webView3.setWebChromeClient(new HtmlWebChromeClient(this));
                            String str2 = this.htmlBody;
                            if (str2 != null) {
                                // The viewport meta makes the page fit the device width, and the
                                // two trailing line breaks add space below the content. For
                                // example, "<p>Hi</p>" ends up as "...<body><p>Hi</p> <br /> <br
                                // /> </body></html>".
                                String str3 = "<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>" + str2 + " <br /> <br /> </body></html>";
                                WebView webView4 = this.webViewBodyHtml;
                                if (webView4 != null) {
                                    // loadDataWithBaseURL takes the markup as is with UTF-8 as the
                                    // encoding, so non-ASCII text in the body is not garbled.
                                    webView4.loadDataWithBaseURL(null, str3, "text/html", "UTF-8", null);
                                    TextView textView2 = this.textViewClosed;
                                    if (textView2 != null) {
                                        // The close control gets a ClickDispatcher built with code
                                        // 20 and this fragment.
                                        textView2.setOnClickListener(new ClickDispatcher(20, this));
                                        // Runs each time the view is created, so the timers are
                                        // started again every time this detail is shown.
                                        ActivityHome activityHome = (ActivityHome) requireActivity();
                                        activityHome.startStateTimers();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("textViewClosed");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("webViewBodyHtml");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("htmlBody");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("webViewBodyHtml");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webViewBodyHtml");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webViewBodyHtml");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textViewTitle");
        throw null;
    }
}
