/*
 * Reads the JSON answers of ActivityHome's background requests and turns them into preference
 * writes, timers and dialogs on that activity. Kind 0 acts only when "estado" is true: an "activo"
 * state restarts the state timers, and any other state is saved with the turn data and shown.
 * Every other kind hands its "mensaje" object to showResponseMessage.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.telsalin.pap.activities.ActivityHome;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the home screen's background requests: kind 0 the virtual-turn state check, kind 1 the
 * answer to a pending-medicine notification.
 */
public final class ResponseCallback extends JsonHttpResponseHandler {
    public final ActivityHome activity;
    public final int kind;

    public ResponseCallback(ActivityHome activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            switch (this.kind) {
                case 0:
                    // A false estado writes nothing, and nothing here starts the timers again.
                    if (response.getBoolean("estado")) {
                        JSONObject mensaje = response.getJSONObject("mensaje");
                        String tipoRespuesta = mensaje.getString("tipoRespuesta");
                        SharedPreferences.Editor editor = activity.preferences.edit();
                        editor.putString("stateConsultTurn", tipoRespuesta);
                        if (tipoRespuesta.equals("activo")) {
                            // The turn is still waiting: check again after the refresh time.
                            editor.commit();
                            activity.refreshTimer = null;
                            activity.startStateTimers();
                        } else {
                            // The turn is over: keep its data for the survey shown after the dialog.
                            editor.putString("tipoEncuestaTurnoVirtual", tipoRespuesta);
                            editor.putString("dataTurn", mensaje.toString());
                            editor.commit();
                            activity.showTurnResponseDialog(mensaje);
                        }
                    }
                    break;
                default:
                    activity.showResponseMessage(response.getJSONObject("mensaje"));
                    break;
            }
        } catch (JSONException e) {
            // A missing key or wrong type is rethrown as is, so it leaves onSuccess instead of
            // being swallowed.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
