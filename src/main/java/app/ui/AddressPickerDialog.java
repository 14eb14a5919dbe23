/*
 * Turns the JSON callbacks of the async HTTP library into calls on the ResponseListener held by
 * the owning HttpRequester, with one handler per request. A success carrying an array or an object
 * goes to onArrayResponse or onObjectResponse. A failure goes to onError, or to onErrorObject when
 * the failure carries a JSON object body, and onFinish goes to onFinished. The listener is read
 * from the owner at callback time rather than captured when the handler is made.
 */
package app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners.ResponseListener;
import kotlin.jvm.internal.Intrinsics;


public final class AddressPickerDialog extends JsonHttpResponseHandler {
    /**
     * Source of the listener; HttpRequester passes itself when it creates the handler.
     */
    public final HttpRequester owner;

	// 0 for GET requests, 1 for POST requests; all kinds are handled alike.
	public final int kind;

    public AddressPickerDialog(HttpRequester httpRequester, int i) {
        this.kind = i;
        this.owner = httpRequester;
    }

    /**
     * Called when the body could not be read as JSON and arrives as raw text; the text, status and
     * cause are dropped, and only onError is reported.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;
        switch (kind) {
            case 0:
            	httpRequester.request.onError();

            	return;
            case 1:
            	httpRequester.request.onError();

            	return;

            default:
            	httpRequester.request.onError();

            	return;
        }
    }

    /**
     * The library picks this overload when the response body is a JSON array; the status code and
     * headers are not passed on.
     */
    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;

        switch (kind) {
            case 0:
                // Throws if a null array is delivered, so the listener is never handed null.
                Intrinsics.checkNotNullParameter(jSONArray, "response");

                ResponseListener responseListener = httpRequester.request;

                responseListener.onArrayResponse(jSONArray);

                return;

            case 1:
                Intrinsics.checkNotNullParameter(jSONArray, "response");

                ResponseListener responseListener2 = httpRequester.request;

                responseListener2.onArrayResponse(jSONArray);

                return;

            default:
                Intrinsics.checkNotNullParameter(jSONArray, "response");

                ResponseListener responseListener3 = httpRequester.request;

                responseListener3.onArrayResponse(jSONArray);

                return;
        }
    }

    /**
     * A failure whose body is a JSON array carries no error object for the listener, so only
     * onError is reported.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;
        switch (kind) {
            case 0:
            	httpRequester.request.onError();

            	return;
            case 1:
            	httpRequester.request.onError();

            	return;

            default:
            	httpRequester.request.onError();

            	return;
        }
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;

        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(jSONObject, "response");

                ResponseListener responseListener = httpRequester.request;

                responseListener.onObjectResponse(jSONObject);

                return;

            case 1:
                Intrinsics.checkNotNullParameter(jSONObject, "response");

                ResponseListener responseListener2 = httpRequester.request;

                responseListener2.onObjectResponse(jSONObject);

                return;

            default:
                Intrinsics.checkNotNullParameter(jSONObject, "response");

                ResponseListener responseListener3 = httpRequester.request;

                responseListener3.onObjectResponse(jSONObject);

                return;
        }
    }

    /**
     * A failure with a JSON object body hands that object to onErrorObject so the listener can
     * read what the server sent; a null body falls back to onError.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;
        switch (kind) {
            case 0:
                if (jSONObject == null) {
                    httpRequester.request.onError();

                    return;
                }

                httpRequester.request.onErrorObject(jSONObject);

                return;

            case 1:
                if (jSONObject == null) {
                    httpRequester.request.onError();

                    return;
                }

                httpRequester.request.onErrorObject(jSONObject);

                return;

            default:
                if (jSONObject == null) {
                    httpRequester.request.onError();

                    return;
                }

                httpRequester.request.onErrorObject(jSONObject);

                return;
        }
    }

    /**
     * The library calls this after the success or failure callback, so the listener hears
     * onFinished last for a sent request.
     */
    @Override
    public final void onFinish() {
        int kind = this.kind;
        HttpRequester httpRequester = this.owner;
        switch (kind) {
            case 0:
            	httpRequester.request.onFinished();

            	return;
            case 1:
            	httpRequester.request.onFinished();

            	return;

            default:
            	httpRequester.request.onFinished();

            	return;
        }
    }
}
