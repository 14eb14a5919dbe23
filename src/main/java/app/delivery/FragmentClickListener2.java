/*
 * Handles clicks on the terms dialog, with the behaviour chosen by the action number given at
 * construction. Action 0 cancels the chat activity's pending HTTP requests under its tag, finishes
 * that activity and closes the dialog. Any other action reads the stored document type and
 * identity number, builds JSON from them and posts it through the dialog's presenter to
 * "chat/post/crearCuenta" with tag "aceptaTerminos". Any exception, including a checked
 * JSONException, is rethrown unchanged from the catch block.
 */
package app.delivery;

import android.content.SharedPreferences;
import android.view.View;

import app.ui.HttpRequester;
import com.telsalin.pap.activities.ActivityChat;

import org.json.JSONObject;

public final class FragmentClickListener2 implements View.OnClickListener {

    public final int  action;
    public final TermsDialogFragment owner;

    public FragmentClickListener2(final TermsDialogFragment termsDialogFragment, final int n) {
        action = n;
        owner = termsDialogFragment;
    }

    @Override
    public final void onClick(final View view) {
        try {
            switch (action) {
                case 0: {
                    final int default_ARG = TermsDialogFragment.$stable;
                    final ChatHost chatHost = owner.chatHost;
                    if (chatHost != null) {
                        // The host is cast to ActivityChat. Requests made under that activity's
                        // own tag are cancelled before it finishes.
                        final ActivityChat activityChat = (ActivityChat) chatHost;
                        final HttpRequester requester = activityChat.getHttpNetwork();
                        final String p2 = activityChat.tag;
                        requester.client.cancelRequestsByTAG(p2, true);
                        activityChat.finish();
                    }
                    // The dialog is closed even when no chat host is attached.
                    owner.dismiss();
                    return;
                }
                default: {
                    final int default_ARG2 = TermsDialogFragment.$stable;
                    final SharedPreferences sharedPref = owner.requireContext()
                            .getSharedPreferences("data_audifarmapp", 0);
                    // When nothing is stored, the document type defaults to 1 and the identity
                    // number to an empty string. The type is sent as text, so 1 becomes "1".
                    final int anInt = sharedPref.getInt("codTipoDocumento", 1);
                    String s = "";
                    final String string = sharedPref.getString("documentoIdentidad", s);
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("codTipoDocumento", String.valueOf(anInt));
                    jsonObject.put("documentoIdentidad", string);
                    final HttpRequester requester2 = owner.presenter;
                    final String string2 = jsonObject.toString();
                    requester2.postJson("chat/post/crearCuenta", string2, "aceptaTerminos");
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
