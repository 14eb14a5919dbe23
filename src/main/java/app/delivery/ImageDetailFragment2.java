/*
 * Shows one image in detail. onCreate reads an image URI and a suffix from the fragment arguments.
 * onViewCreated appends the suffix to the title bar text, loads the image with Glide using
 * fit-center scaling into imageView, and hides the activity's bottom navigation bar; onDestroy
 * shows that bar again. The close button gets a ClickDispatcher built with code 26 and this
 * fragment. The bar belongs to the host activity, so its visibility is state shared with whatever
 * else the activity shows.
 */
package app.delivery;

import android.app.Activity;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalin.pap.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import app.callbacks.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDetailFragment2 extends androidx.fragment.app.Fragment {
    public Uri imageUri;
    public ImageView imageView;
    public MaterialButton closeButton;
    public String suffix = "";
    public static final int IMAGE_TYPE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, imageUri and suffix keep their initial values and the view is built
        // from those.
        BaseBundle args = getArguments();
        if (args != null) {
            this.imageUri = Uri.parse(args.getString(null));
            // String.valueOf turns a missing value into the text "null", not null, so suffix never
            // holds null.
            this.suffix = String.valueOf(args.getString(""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.image_detail_fragment, container, false);
    }

    /**
     * Shows the bottom navigation again when the fragment is destroyed,
     * undoing the GONE set in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // checkNotNull throws NullPointerException if the fragment is no longer attached to an
        // activity when it is destroyed.
        Intrinsics.checkNotNull(activity);
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        View imageRef = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(imageRef, "findViewById(...)");
        this.imageView = (ImageView) imageRef;

        View closeRef = view.findViewById(R.id.btn_close);
        Intrinsics.checkNotNullExpressionValue(closeRef, "findViewById(...)");
        this.closeButton = (MaterialButton) closeRef;

        View titleRef = view.findViewById(R.id.title_bar_text);
        Intrinsics.checkNotNullExpressionValue(titleRef, "findViewById(...)");
        TextView textView = (TextView) titleRef;
        CharSequence text = textView.getText();
        String suffix = this.suffix;
        // The suffix goes after " $"; for example, a title of "Total" with suffix "25" shows
        // "Total $25".
        textView.setText(text + " $" + suffix);

        MaterialButton materialButton = this.closeButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(new ClickDispatcher(26, this));
            ImageView imageView = this.imageView;
            if (imageView != null) {
                // Glide.with takes the image view's context, and the request does not run until
                // into() below; fitCenter scales the image to fit inside the view while keeping
                // its aspect ratio.
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(imageView.getContext()).load(this.imageUri);
                com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transitionFactory = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER;
                com.bumptech.glide.RequestBuilder glideRequest = (com.bumptech.glide.RequestBuilder) request.fitCenter();
                ImageView targetView = this.imageView;
                if (targetView != null) {
                    glideRequest.into(targetView);
                    Activity activity = getActivity();
                    Intrinsics.checkNotNull(activity);
                    ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setVisibility(View.GONE);
                    return;
                }

                // These throws run only when the field just read is null, and they name that
                // property in the exception message.
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("buttonCloseView");
        throw null;
    }
}
