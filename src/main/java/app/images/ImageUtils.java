/*
 * Decodes a content Uri to a Bitmap, with ImageDecoder on API 28 and up and MediaStore below. It
 * then re-encodes the bitmap as JPEG into an in-memory stream for upload.
 */
package app.images;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Image helpers for attachment uploads: decode a picked image and JPEG-compress it to at most 5 MB. */
public final class ImageUtils {
    public static Bitmap decodeUri(ContentResolver contentResolver, Uri uri) {
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            }
        } catch (IOException e) {
            // A read failure is only logged, and the caller gets null.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static ByteArrayInputStream compressToStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // Quality drops by 10 each pass until the JPEG fits in 5 MB.
        do {
            // Reset clears the last attempt, so only the final encoding is kept.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        } while (baos.size() > 5242880);
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
