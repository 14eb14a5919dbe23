/*
 * Shows one image full screen by decoding the base64 text in base64Image into a bitmap in
 * dpimageView; base64Image must be set before the view is created, because it is read only in
 * onViewCreated.
 */
package app.delivery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import com.telsalin.pap.R;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class Base64ImageFragment extends androidx.fragment.app.Fragment {
    public String base64Image = "";
    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_image_full, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        View imageRef = view.findViewById(R.id.dpimageView);
        Intrinsics.checkNotNullExpressionValue(imageRef, "findViewById(...)");
        this.imageView = (ImageView) imageRef;

        // Flag 0 is Base64.DEFAULT; text that is not valid base64 makes decode throw
        // IllegalArgumentException, which fails view creation.
        byte[] decodedBytes = Base64.decode(this.base64Image, 0);
        // decodeByteArray returns null for bytes that are not a supported image format, and
        // setImageBitmap(null) then leaves the view blank.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
    }
}
