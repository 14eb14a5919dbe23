/*
 * Handles the JSON reply to a virtual-turn request for VirtualShiftFragment. On success it reads
 * "mensaje", which holds the turn as JSON text, and "estado". A true state shows the turn, can
 * navigate to a turn screen, and can store the turn and start the host's timers. A false state can
 * show the server's answer in a dialog, then clears the stored turn. The flags showTurnDetail and
 * saveTurn choose these branches. Every path, failures included, ends by dismissing the loading
 * dialog.
 */
package app.delivery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telsalin.pap.activities.ActivityHome;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class TurnResponseHandler extends JsonHttpResponseHandler {
    public final AlertDialog loadingDialog;
    /**
     * When true, a successful turn is stored in preferences; when false, a refused turn is
     * explained in a dialog.
     */
    public final boolean saveTurn;
    public final VirtualShiftFragment mainFragment;
    /**
     * When true, a successful reply also replaces the fragment with the turn screen.
     */
    public final boolean showTurnDetail;

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
        // A plain-text error body is not parsed; it is reported as a generic failure.
        this.mainFragment.onDefaultError();
        final Dialog loadingDialog = this.loadingDialog;
        // A null loading dialog throws here, after the error has already been reported.
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONArray jsonArray) {
        this.mainFragment.onDefaultError();
        final Dialog loadingDialog = this.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final JSONObject jsonObject) {
        // An error body from the server is shown through onErrorResponse; a missing body is
        // shown as a generic failure.
        final BaseFragment mainFragment = this.mainFragment;
        if (jsonObject == null) {
            mainFragment.onDefaultError();
        } else {
            mainFragment.onErrorResponse(jsonObject);
        }
        final Dialog loadingDialog = this.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
    }

    public TurnResponseHandler(final VirtualShiftFragment mainFragment, final boolean showTurnDetail, final boolean saveTurn, final AlertDialog loadingDialog) {
        this.mainFragment = mainFragment;
        this.showTurnDetail = showTurnDetail;
        this.saveTurn = saveTurn;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "response");
            // A missing "mensaje" or "estado" throws a JSONException, which is handled as a
            // generic failure below. The message is trimmed, so a whitespace-only message counts
            // as empty.
            final String rawMessage = jsonObject.getString("mensaje");
            Intrinsics.checkNotNullExpressionValue(rawMessage, "getString(...)");
            final String message = StringsKt.trim(rawMessage).toString();
            final boolean success = jsonObject.getBoolean("estado");
            final boolean saveTurn = this.saveTurn;
            final VirtualShiftFragment mainFragment = this.mainFragment;
            if (success) {
                final int flag = VirtualShiftFragment.NO_FLAG;
                mainFragment.showTurnNumber(message);
                if (this.showTurnDetail) {
                    // An empty message means there is no turn, so the request screen is shown;
                    // otherwise the turn text is handed to a detail fragment.
                    if (message.length() == 0) {
                        mainFragment.replaceFragment(new TurnRequestFragment());
                    } else {
                        final int initialState = TurnoVirtualFragment.INITIAL_STATE;
                        mainFragment.replaceFragment(DialogHelper.newInstance(message, false));
                    }
                }
                // Stores the turn only when saving is asked for and a turn exists. A non-numeric
                // "codigoRegistro" throws NumberFormatException, which is reported as a generic
                // failure.
                if (saveTurn && message.length() != 0) {
                    final SharedPreferences.Editor edit = mainFragment.requireContext().getSharedPreferences("data_audifarmapp", 0).edit();
                    // The message must be a JSON object. For example, {"codigoRegistro":"42"}
                    // stores the int 42 and the whole message text; "abc" would throw a
                    // NumberFormatException before anything is saved.
                    final String registrationCode = new JSONObject(message).getString("codigoRegistro");
                    Intrinsics.checkNotNullExpressionValue(registrationCode, "getString(...)");
                    edit.putInt("codRegistroTurnoVirtual", Integer.parseInt(registrationCode));
                    edit.putString("jsonTurnoVirtual", message);
                    // apply saves asynchronously, unlike the commit in the refusal branch.
                    edit.apply();
                    ((ActivityHome) mainFragment.requireActivity()).startStateTimers();
                }
            } else {
                // The message must parse as JSON with "tituloRespuesta" and "mensajeRespuesta". If
                // it does not, the JSONException skips the clearing below, so the stored turn
                // stays.
                if (!saveTurn) {
                    final Context context = mainFragment.requireContext();
                    final String title = new JSONObject(message).getString("tituloRespuesta");
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    final String responseMessage = new JSONObject(message).getString("mensajeRespuesta");
                    Intrinsics.checkNotNullExpressionValue(responseMessage, "getString(...)");
                    final String buttonText = mainFragment.getString(2131951838);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    DialogHelper.showSimpleDialog(context, title, responseMessage, buttonText);
                }
                // The turn is reset to "" and then shown, so the screen displays no turn. The null
                // check below always passes right after this assignment.
                mainFragment.lastTurnJson = "";
                final SharedPreferences preferences = mainFragment.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                final SharedPreferences.Editor editor = preferences.edit();
                editor.remove("codRegistroTurnoVirtual");
                editor.remove("jsonTurnoVirtual");
                // commit removes both stored keys synchronously before the empty turn is shown.
                editor.commit();
                final String lastTurnJson = mainFragment.lastTurnJson;
                if (lastTurnJson != null) {
                    mainFragment.showTurnNumber(lastTurnJson);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("jsonTurn");
                    throw null;
                }
            }
            final Dialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();
        } catch (final JSONException | NumberFormatException parseError) {
            this.mainFragment.onDefaultError();
            final Dialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();
        } catch (final Throwable throwable) {
            // Other checked exceptions pass through untyped and do not reach onFailure.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
