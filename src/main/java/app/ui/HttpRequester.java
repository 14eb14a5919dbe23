/*
 * Sends GET requests and JSON POST requests to paths resolved by ApiUrls through one async HTTP
 * client, and routes every outcome to one ResponseListener by way of an AddressPickerDialog
 * handler. The handler is made with kind 0 for a GET and kind 1 for a POST, and each request is
 * tagged with the caller's tag. When no network is available nothing is sent, and the listener
 * gets onFinished and then onNoConnection instead.
 */
package app.ui;

import app.delivery.ApiUrls;

import app.listeners.ResponseListener;


import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import cz.msebera.android.httpclient.entity.StringEntity;
import kotlin.jvm.internal.Intrinsics;

public final class HttpRequester {
    public final Context context;
    public final AsyncHttpClient client;
    public final ResponseListener request;

    public HttpRequester(Context context, ResponseListener responseListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(responseListener, "request");
        this.context = context;
        this.request = responseListener;
        // ApiUrls is initialized with the context here, before any request builds a URL through
        // it.
        ApiUrls.init(context);
        // Each request gets an HTTP context of its own over the client's: in one shared context, the
        // requests running at once read each other's connection, and one's release cuts the other.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {
            // Wraps the given context so that each request's per-call attributes live in its own
            // layer over the shared one.
            @Override
            protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
                return super.sendRequest(client, new BasicHttpContext(httpContext), request, contentType, handler, context);
            }
        };
        // Both the socket timeout and the retry timeout are 120000 ms, which is two minutes; zero
        // retries means a failed request is reported once and not resent.
        asyncHttpClient.setTimeout(120000);
        asyncHttpClient.setMaxRetriesAndTimeout(0, 120000);
        this.client = asyncHttpClient;
    }

    public final void fetch(String str, RequestParams requestParams, String str2) {
        Intrinsics.checkNotNullParameter(str, "method");
        Intrinsics.checkNotNullParameter(str2, "tag");
        Context context = this.context;
        if (ApiUrls.isNetworkAvailable(context)) {
        	// setTag labels the returned handle with the caller's tag, so the request can be
        	// picked out by that string later.
        	this.client.get(ApiUrls.buildUrl(str), requestParams, new AddressPickerDialog(this, 0)).setTag(str2);
        } else {
            ResponseListener responseListener = this.request;
            // Unlike a sent request, where onFinished follows the result, here onFinished comes
            // before onNoConnection.
            responseListener.onFinished();
            responseListener.onNoConnection();
        }
    }

    public final void postJson(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str3, "tag");
        Context context = this.context;
        if (ApiUrls.isNetworkAvailable(context)) {
            // str is the path and str2 the raw JSON text, sent as UTF-8 with a JSON content type
            // and not checked to see whether it parses.
            this.client.post(context, ApiUrls.buildUrl(str), new StringEntity(str2, "UTF-8"), "application/json", new AddressPickerDialog(this, 1)).setTag(str3);
        } else {
            ResponseListener responseListener = this.request;
            responseListener.onFinished();
            responseListener.onNoConnection();
        }
    }
}
