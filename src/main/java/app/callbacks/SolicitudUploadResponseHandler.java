/*
 * JSON response handler for one attachment upload, serving either ActivitySolicitud (mode 0) or
 * DeliveryRequestFragment (any other mode). On success it removes the first entry of the owner's
 * attachment list and asks the owner to continue with index.element. All three onFailure overloads
 * behave alike. Mode 0 shows the activity's confirm dialog, and any other mode finishes the
 * fragment's attachment step, each with the original position and the same paciente and respuesta.
 */
package app.callbacks;

import app.delivery.DeliveryRequestFragment;

import com.telsalin.pap.activities.ActivitySolicitud;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SolicitudUploadResponseHandler extends JsonHttpResponseHandler {
    public final int switching_field;
    public final Object owner;
    public final JSONObject paciente;
    /**
     * Shared box read at success time. ImageUploadTask sets it to position + 1 before posting, so
     * success advances while failure stays at position.
     */
    public final Ref.IntRef index;
    public final JSONObject respuesta;
    /**
     * Index reported by the failure paths. Unlike index, it never changes.
     */
    public final int position;

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Object obj = this.owner;
        int i = this.switching_field;
        JSONObject solicitud = this.paciente;
        JSONObject respuesta = this.respuesta;
        int i2 = this.position;
        switch (i) {
            case 0:
                // The library's own handling runs first, then the owner-specific step.
                super.onFailure(statusCode, headers, responseString, throwable);
                ActivitySolicitud.showConfirmDialog((ActivitySolicitud) obj, solicitud, i2, respuesta);
                return;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
                DeliveryRequestFragment.finishAttachmentUpload((DeliveryRequestFragment) obj, solicitud, i2, respuesta);
                return;
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        Object obj = this.owner;
        int i = this.switching_field;
        JSONObject solicitud = this.paciente;
        JSONObject respuesta = this.respuesta;
        int i2 = this.position;
        switch (i) {
            case 0:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ActivitySolicitud.showConfirmDialog((ActivitySolicitud) obj, solicitud, i2, respuesta);
                return;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                DeliveryRequestFragment.finishAttachmentUpload((DeliveryRequestFragment) obj, solicitud, i2, respuesta);
                return;
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Object obj = this.owner;
        int i = this.switching_field;
        JSONObject solicitud = this.paciente;
        JSONObject respuesta = this.respuesta;
        int i2 = this.position;
        switch (i) {
            case 0:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ActivitySolicitud.showConfirmDialog((ActivitySolicitud) obj, solicitud, i2, respuesta);
                return;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                DeliveryRequestFragment.finishAttachmentUpload((DeliveryRequestFragment) obj, solicitud, i2, respuesta);
                return;
        }
    }

    /**
     * switching_field must match owner's type, 0 for ActivitySolicitud and anything else for
     * DeliveryRequestFragment, or the casts in the callbacks fail.
     */
    public SolicitudUploadResponseHandler(Object owner, JSONObject paciente, Ref.IntRef index, JSONObject respuesta, int position, int switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
        this.paciente = paciente;
        this.index = index;
        this.respuesta = respuesta;
        this.position = position;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Object obj = this.owner;
        int i = this.switching_field;
        JSONObject solicitud = this.paciente;
        JSONObject respuesta = this.respuesta;
        Ref.IntRef index = this.index;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(response, "response");
                ActivitySolicitud activitySolicitud = (ActivitySolicitud) obj;
                // Removing the head before continuing makes the owner's next call start at the
                // following attachment. The fragment branch does the same with attachmentUris.
                activitySolicitud.attachments.remove(0);
                activitySolicitud.uploadNextAttachment(solicitud, index.element, respuesta);
                return;
            default:
                Intrinsics.checkNotNullParameter(response, "response");
                DeliveryRequestFragment deliveryRequestFragment = (DeliveryRequestFragment) obj;
                deliveryRequestFragment.attachmentUris.remove(0);
                deliveryRequestFragment.sendOrUploadAttachments(solicitud, index.element, respuesta);
                return;
        }
    }
}
