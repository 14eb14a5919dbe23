/*
 * Static wrappers that each make one call on a PrecomputedText.Params builder or an ImageDecoder,
 * taking the object to act on as their only argument.
 */
package app.ui;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ImageTextHelper {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is not kept or returned; only the build call itself runs.
        builder.build();
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void disableMemorySizePolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }

    public static void useSharedAllocator(ImageDecoder decoder) {
        // Pixels decoded into shared memory are software pixels, so the resulting bitmap can be
        // read directly.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SHARED_MEMORY);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }
}
