/*
 * Logs under the tag "pendingResp" whether the JSON reply's "estado" flag is true or false. Any
 * exception raised while reading it, such as a JSONException when the key is missing, is rethrown
 * unchecked through sneakyThrow. onFinish deliberately does nothing.
 */
package app.listeners;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;


public final class ResponseHandler extends JsonHttpResponseHandler {
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.getBoolean("estado")) {
                Log.d("pendingResp", "true");
            } else {
                Log.d("pendingResp", "false");
            }
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied; sneakyThrow itself always throws first.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFinish() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
