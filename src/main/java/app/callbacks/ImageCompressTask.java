/*
 * Decodes one picked image URI into a bitmap on a background thread, re-encodes it as JPEG under 5
 * MB, and passes the bytes with their size to the write-to-us activity. onPostExecute removes the
 * head of the activity's pending URI list on both outcomes and calls submitRequest again with the
 * same request JSON. This returns control to the activity after each image. An image that cannot
 * be read is dropped instead of stopping the submission.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.telsalin.pap.activities.ActivityEscribenos;

import app.ui.SizedStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;


public final class ImageCompressTask extends AsyncTask<Uri, Void, SizedStream> {
    public final ActivityEscribenos activity;
    public final Context context;
    public final JSONObject pqrJson;

    public ImageCompressTask(ActivityEscribenos activityEscribenos, Context context, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(jSONObject, "jsonPQR");
        this.activity = activityEscribenos;
        this.context = context;
        this.pqrJson = jSONObject;
    }

    @Override
    public final SizedStream doInBackground(Uri... uriArr) {
        Intrinsics.checkNotNullParameter(uriArr, "req");
        // Only the first URI is read; any extra arguments are ignored.
        Uri uri = uriArr[0];
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        Bitmap resized = null;
        ByteArrayInputStream bs = null;
        // A null URI, or a decode that throws IOException, leaves resized null and the image is
        // then skipped.
        if (uri == null) {
            Log.i("error null", "returning null because URI was null");
        } else if (Build.VERSION.SDK_INT >= 28) {
            try {
                resized = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                resized = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resized == null) {
            return null;
        }
        Intrinsics.checkNotNull(resized);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 on each pass. The first pass always runs, so an
        // image already under 5242880 bytes keeps quality 100. For example, passes at 100, 90 and
        // 80 that produce 7 MB, 6 MB and 4 MB stop after the third.
        int p = 100;
        int len = Integer.MAX_VALUE;

        // Lower the JPEG quality step by step until the image fits in 5 MB.
        try {
            do {
                // reset discards the previous attempt, so the measured size covers only the
                // current encoding.
                baos.reset();
                resized.compress(Bitmap.CompressFormat.JPEG, p, baos);
                len = baos.size();
                p -= 10;
            } while (len > 5242880);
            byte[] arrImage = baos.toByteArray();
            bs = new ByteArrayInputStream(arrImage);
            baos.close();
        } catch (Exception e) {
            Log.e("error resize", "Exception when compressing file image: " + e.getMessage());
        }
        Intrinsics.checkNotNull(bs);
        // len holds the byte count of the last encoding, which matches what the stream contains.
        return new SizedStream(bs, len);
    }

    @Override
    public final void onPostExecute(SizedStream sizedStream) {
        // A skipped image still removes its URI and calls submitRequest, so the submission
        // continues without it.
        if (sizedStream == null) {
            this.activity.attachmentUris.remove(0);
            this.activity.submitRequest(this.pqrJson);
            return;
        }
        Intrinsics.checkNotNullParameter(sizedStream, "result");
        super.onPostExecute(sizedStream);
        // The compressed stream is queued before the URI is removed and submission resumes, so
        // submitRequest already sees it.
        this.activity.attachments.add(sizedStream);
        this.activity.attachmentUris.remove(0);
        this.activity.submitRequest(this.pqrJson);
    }
}
