/*
 * Implementers write only the six abstract methods. Each default forwards one request-side name to
 * one of them, as onFinished goes to onEmptyResponse, so overriding a default replaces that
 * forwarding.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives what HttpRequester's requests answer. The default methods join the names the request
 * side calls to the names the screens implement.
 */
public interface ResponseListener {
    void onDefaultError();

    void showConnectionError();

    void onErrorResponse(JSONObject responseError);

    void onObjectResponse(JSONObject jsonObject);

    void onListResponse(JSONArray jsonArray);

    void onEmptyResponse();

    default void onError() { onDefaultError(); }

    default void onNoConnection() { showConnectionError(); }

    default void onErrorObject(JSONObject responseError) { onErrorResponse(responseError); }

    default void onArrayResponse(JSONArray jsonArray) { onListResponse(jsonArray); }

    default void onFinished() { onEmptyResponse(); }
}
