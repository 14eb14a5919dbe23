/*
 * Joins one static base URL to request paths by plain concatenation, so any separator must already
 * end the base; build, url and buildUrl give the same string. Until baseUrl is set, a built URL
 * begins with "null".
 */
package app.delivery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsalin.pap.R;

/**
 * Builds the backend's URLs: the base (string resource base_url) plus a path such as
 * "generic/get/listarTiposDocumentosIdentidad", kept verbatim.
 */
public class ApiUrls {
    // Read from base_url by the first HttpRequester; the start command and tests may set another.
    public static String baseUrl;

    public static void init(Context context) {
        // Only the first call reads the resource; a value set earlier is kept.
        if (baseUrl == null) {
            baseUrl = context.getString(R.string.base_url);
        }
    }

    public static String buildUrl(String path) {
        return baseUrl + path;
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String url(String path) {
        return buildUrl(path);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
