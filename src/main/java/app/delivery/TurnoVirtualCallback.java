/*
 * Handles the server's reply to a virtual-turn request from ServicesFragment, closing the given
 * progress dialog at the end of each handler. A reply with estado true records the trimmed mensaje
 * in a shared holder and navigates to either the turn request screen or a message screen. A reply
 * with estado false shows an error dialog built from JSON nested inside mensaje and removes the
 * stored virtual-turn registration from preferences. Transport and server failures go to the
 * fragment's default or response error handlers.
 */
package app.delivery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import com.telsalin.pap.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TurnoVirtualCallback extends JsonHttpResponseHandler {
    public final AlertDialog $progressDialog;
    public final boolean $showNativeAuth;
    public final boolean $silent;
    /**
     * A mutable holder supplied by the caller; writes here are seen by any code holding the same
     * ObjectRef.
     */
    public final Ref.ObjectRef $message;
    public final ServicesFragment fragment;

    public TurnoVirtualCallback(Ref.ObjectRef message, ServicesFragment servicesFragment, AlertDialog alertDialog) {
        this.$message = message;
        // Both flags are fixed by this constructor: navigation on success always runs and error
        // dialogs are always shown.
        this.$showNativeAuth = true;
        this.fragment = servicesFragment;
        this.$silent = false;
        this.$progressDialog = alertDialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            String strMessage = response.getString("mensaje");
            Intrinsics.checkNotNullExpressionValue(strMessage, "getString(...)");
            String trimmedMessage = StringsKt.trim(strMessage).toString();
            if (response.getBoolean("estado")) {
                // Only a non-blank message overwrites the holder; a blank one leaves its previous
                // content.
                if (trimmedMessage.length() != 0 && !Intrinsics.areEqual(trimmedMessage, "")) {
                    this.$message.element = trimmedMessage;
                }
                if (this.$showNativeAuth) {
                    // An empty trimmed message opens TurnRequestFragment. A non-empty one opens the
                    // dialog screen showing the stored message.
                    if (trimmedMessage.length() == 0) {
                        this.fragment.replaceFragment(new TurnRequestFragment());
                    } else {
                        this.fragment.replaceFragment(DialogHelper.newInstance((String) this.$message.element, false));
                    }
                }
            } else {
                if (!this.$silent) {
                    ServicesFragment servicesFragment = this.fragment;
                    Context context = servicesFragment.requireContext();
                    // In this branch mensaje is itself a JSON object text with tituloRespuesta and
                    // mensajeRespuesta; text that is not such JSON throws JSONException, which the
                    // catch below rethrows.
                    String titulo = new JSONObject(trimmedMessage).getString("tituloRespuesta");
                    Intrinsics.checkNotNullExpressionValue(titulo, "getString(...)");
                    String mensaje = new JSONObject(trimmedMessage).getString("mensajeRespuesta");
                    Intrinsics.checkNotNullExpressionValue(mensaje, "getString(...)");
                    String closeText = this.fragment.getString(R.string.cerrar);
                    Intrinsics.checkNotNullExpressionValue(closeText, "getString(...)");
                    DialogHelper.showSimpleDialog(context, titulo, mensaje, closeText);
                }
                // The holder is reset on every estado-false reply, even when silent.
                this.$message.element = "";
                SharedPreferences sharedPreferences = this.fragment.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.remove("codRegistroTurnoVirtual");
                editorEdit.remove("jsonTurnoVirtual");
                // commit writes synchronously, so both keys are gone from the stored preferences
                // before the dialog closes.
                editorEdit.commit();
            }
            Dialog dialog = this.$progressDialog;
            // checkNotNull throws if no progress dialog was supplied.
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        } catch (Throwable throwable) {
            // getString and getBoolean throw JSONException when mensaje or estado is missing; the
            // checked exception passes out unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        // This overload and the JSON-array one ignore the body and show the fragment's default
        // error.
        this.fragment.onDefaultError();
        Dialog dialog = this.$progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONArray errorResponse) {
        this.fragment.onDefaultError();
        Dialog dialog = this.$progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        BaseFragment baseFragment = this.fragment;
        // A JSON error body goes to onErrorResponse; a null body falls back to the default error.
        if (errorResponse == null) {
            baseFragment.onDefaultError();
        } else {
            baseFragment.onErrorResponse(errorResponse);
        }
        Dialog dialog = this.$progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, and the erased cast lets any throwable
        // pass through unchanged.
        throw (T) thrown;
    }
}
