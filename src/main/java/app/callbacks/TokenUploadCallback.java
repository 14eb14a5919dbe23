/*
 * Completes a task that yields a token string and, when the task succeeded, posts it as JSON to
 * generic/post/actualizaTokenNotificacion with the document type, document number, token and
 * sistemaOperativo "A". Kind 0 treats the context as an ActivityRegistro; every other kind posts
 * with the plain Context. A failed task posts nothing and is not retried.
 */
package app.callbacks;

import app.delivery.UrlBuilder;

import android.content.Context;

import com.telsalin.pap.activities.ActivityRegistro;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;


public final class TokenUploadCallback implements OnCompleteListener<String> {
    public final int kind;
    /**
     * Sent as a JSON number under codTipoDocumento.
     */
    public final int docType;
    public final String documentNumber;
    public final Context context;

    /**
     * Arguments come in the order docType, kind, context, documentNumber, which differs from the
     * field order; swapping the two ints compiles but changes both the branch taken and the type
     * sent.
     */
    public TokenUploadCallback(int docType, int kind, Context context, String documentNumber) {
        this.kind = kind;
        this.docType = docType;
        this.documentNumber = documentNumber;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<String> taskResult) {
        try {
            switch (this.kind) {
                case 0: {
                    int i10 = this.docType;
                    String str = this.documentNumber;
                    // The cast comes before the null checks: a context that is not an
                    // ActivityRegistro throws ClassCastException, while a null one passes the cast
                    // and fails the check below.
                    ActivityRegistro activityRegistro = (ActivityRegistro) this.context;

                    Intrinsics.checkNotNullParameter(str, "$documento");
                    Intrinsics.checkNotNullParameter(activityRegistro, "this$0");
                    Intrinsics.checkNotNullParameter(taskResult, "task");

                    // getResult is read only after isSuccessful, so a failed task never reaches
                    // it.
                    if (taskResult.isSuccessful()) {
                        String str2 = (String) taskResult.getResult();
                        JSONObject json = new JSONObject();
                        json.put("codTipoDocumento", i10);
                        json.put("documentoIdentidad", str);
                        json.put("token", str2);
                        json.put("sistemaOperativo", "A");
                        String jSONObject = json.toString();
                        Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
                        UrlBuilder.postJson(activityRegistro, "generic/post/actualizaTokenNotificacion", jSONObject);
                        return;
                    }
                    return;
                }
                default: {
                    int i11 = this.docType;
                    String str3 = this.documentNumber;
                    Context ctx = this.context;
                    Intrinsics.checkNotNullParameter(str3, "$documentoIdentidad");
                    Intrinsics.checkNotNullParameter(ctx, "$context");
                    Intrinsics.checkNotNullParameter(taskResult, "task");

                    // Same body as kind 0, except the context is not narrowed.
                    if (taskResult.isSuccessful()) {
                        String token = (String) taskResult.getResult();
                        JSONObject json = new JSONObject();
                        json.put("codTipoDocumento", i11);
                        json.put("documentoIdentidad", str3);
                        json.put("token", token);
                        json.put("sistemaOperativo", "A");
                        String jSONObject = json.toString();
                        Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
                        UrlBuilder.postJson(ctx, "generic/post/actualizaTokenNotificacion", jSONObject);
                        return;
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // Turns a JSONException from building the body into an unchecked throw out of
            // onComplete.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
