/*
 * Background task that turns one image Uri into a compressed stream and then hands that stream to
 * the owning screen for upload. doInBackground decodes the first Uri through the content resolver
 * and compresses it, and onPostExecute, which AsyncTask runs on the main thread, passes the stream
 * to handleUploadResult. switching_field fixes which owner the task serves: 0 for
 * ActivitySolicitud, which builds and posts the multipart request itself, and 1 for
 * DeliveryRequestFragment, which delegates the upload and finishes the attachment step on failure.
 * paciente, position and respuesta are carried through so the attachment chain can continue.
 */
package app.callbacks;

import app.delivery.DeliveryRequestFragment;
import app.delivery.UrlBuilder;
import app.images.ImageUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.telsalin.pap.activities.ActivitySolicitud;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImageUploadTask extends AsyncTask {
    /**
     * This is 0 when built for ActivitySolicitud and 1 when built for DeliveryRequestFragment.
     * Every method casts owner according to it.
     */
    public final int switching_field;
    public final Object owner;
    public final Context context;
    public final JSONObject paciente;
    /**
     * Index of the attachment being processed. It names the uploaded file and is passed on to the
     * owner's continuation calls.
     */
    public final int position;
    public final JSONObject respuesta;

    public ImageUploadTask(DeliveryRequestFragment fragment, Context context, JSONObject paciente, int position, JSONObject respuesta) {
        this.switching_field = 1;
        Intrinsics.checkNotNullParameter(paciente, "paciente");
        Intrinsics.checkNotNullParameter(respuesta, "respuesta");
        this.owner = fragment;
        this.context = context;
        this.paciente = paciente;
        this.position = position;
        this.respuesta = respuesta;
    }

    public ImageUploadTask(ActivitySolicitud activitySolicitud, Context context, JSONObject paciente, int position, JSONObject respuesta) {
        this.switching_field = 0;
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(paciente, "paciente");
        Intrinsics.checkNotNullParameter(respuesta, "respuesta");
        this.owner = activitySolicitud;
        this.context = context;
        this.paciente = paciente;
        this.position = position;
        this.respuesta = respuesta;
    }

    /**
     * Only req[0] is decoded, and further Uris are ignored. In mode 0, any failure while decoding
     * or compressing, including a null bitmap rejected by checkNotNull, leaves this method as an
     * exception. In mode 1 the same failures are logged, the fragment is told to finish the
     * attachment step, and null is returned so handleUploadResult takes its null branch.
     */
    public final ByteArrayInputStream compressImage(Uri... req) {
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(req, "req");
                Uri uri = req[0];
                Context context = this.context;
                ContentResolver contentResolver = context.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                Bitmap decodeUri = ImageUtils.decodeUri(contentResolver, uri);
                Intrinsics.checkNotNull(decodeUri);
                return ImageUtils.compressToStream(decodeUri);
            default:
                Intrinsics.checkNotNullParameter(req, "req");
                try {
                    Uri uri2 = req[0];
                    Context context2 = this.context;
                    ContentResolver contentResolver2 = context2.getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver2, "getContentResolver(...)");
                    Bitmap decodeUri2 = ImageUtils.decodeUri(contentResolver2, uri2);
                    Intrinsics.checkNotNull(decodeUri2);
                    return ImageUtils.compressToStream(decodeUri2);
                } catch (Exception e) {
                    Log.e("error resize init", "Exception when compressing file image: " + e.getMessage());
                    DeliveryRequestFragment.finishAttachmentUpload((DeliveryRequestFragment) this.owner, this.paciente, this.position, this.respuesta);
                    return null;
                }
        }
    }

    public final void handleUploadResult(InputStream result) {
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                super.onPostExecute(result);
                Object obj = this.owner;
                JSONObject paciente = this.paciente;
                final ActivitySolicitud activitySolicitud = (ActivitySolicitud) obj;
                // A mutable box shared with SolicitudUploadResponseHandler, which reads
                // index.element only when the upload succeeds.
                final Ref.IntRef index = new Ref.IntRef();
                index.element = this.position;
                try {
                    // Names the file after its position, so position 3 gives "Archivo3". The
                    // JSONException is rethrown unchecked.
                    paciente.put("nombreArchivo", "Archivo" + this.position);
                } catch (JSONException e) {
                    throw ImageUploadTask.<RuntimeException>sneakyThrow(e);
                }
                RequestParams requestParams = new RequestParams();
                requestParams.put("json", paciente);
                requestParams.put("file", result, "archivo.jpg", "image/jpg");
                // Forces a multipart body so the JSON part and the image part travel in one
                // request.
                requestParams.setForceMultipartEntityContentType(true);
                String build = UrlBuilder.build("solicitud/post/subirArchivo/");
                // The box is incremented before posting, so on success the handler continues with
                // position + 1 (3 becomes 4). Its failure paths still use the original position.
                index.element++;
                final JSONObject paciente2 = paciente;
                final JSONObject respuesta = this.respuesta;
                final int i2 = this.position;
                activitySolicitud.tag = "subirArchivo";
                // Handler mode 0 casts owner to ActivitySolicitud and drives either the next
                // upload or the confirm dialog.
                activitySolicitud.getHttpNetwork().client.post(activitySolicitud, build, requestParams, new SolicitudUploadResponseHandler(activitySolicitud, paciente2, index, respuesta, i2, 0));
                return;
            default:
                Object obj2 = this.owner;
                JSONObject paciente3 = this.paciente;
                JSONObject respuesta2 = this.respuesta;
                int i3 = this.position;
                try {
                    // A null result means compressImage already failed and reported it. The
                    // fragment then moves on through sendOrUploadAttachments without uploading.
                    if (result != null) {
                        super.onPostExecute(result);
                        DeliveryRequestFragment.uploadAttachment((DeliveryRequestFragment) obj2, result, paciente3, i3, respuesta2);
                    } else {
                        DeliveryRequestFragment deliveryRequestFragment = (DeliveryRequestFragment) obj2;
                        deliveryRequestFragment.sendOrUploadAttachments(paciente3, i3, respuesta2);
                    }
                } catch (Exception e) {
                    Log.e("error resize post", "Exception when compressing file image: " + e.getMessage());
                    DeliveryRequestFragment.finishAttachmentUpload((DeliveryRequestFragment) obj2, paciente3, i3, respuesta2);
                }
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.switching_field) {
            case 0:
                return compressImage((Uri) objArr[0]);
            default:
                return compressImage((Uri) objArr[0]);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.switching_field) {
            case 0:
                handleUploadResult((InputStream) obj);
                return;
            default:
                handleUploadResult((InputStream) obj);
                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
