/*
 * Previews a captured photo and lets the user keep it or retake it. onCreate parses the photo Uri
 * from the arguments. onViewCreated binds the save and retake buttons to PhotoButtonClickListener
 * with indexes 0 and 1. It then loads the Uri into the image view with Glide and a center crop,
 * and hides the activity's bottom navigation. The choice goes to the listener, and the save path
 * shows the navigation bar again.
 */
package app.delivery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telsalin.pap.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPreviewFragment extends Fragment {
	public ImageView photoView;
	public MaterialButton savePhotoButton;
	public MaterialButton retakePhotoButton;
	/**
	 * @see DeliveryRequestFragment
	 */
	public PhotoCallbacks listener;
	/**
	 * Stays null when the fragment is created without arguments.
	 */
	public Uri photoUri;
	public static final int $stable = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.photoUri = Uri.parse(arguments.getString(null));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_photo_preview, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View view2 = view.findViewById(R.id.imageView);
		this.photoView = (ImageView) view2;
		view2 = view.findViewById(R.id.btnSavePhoto);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.savePhotoButton = (MaterialButton) view2;
		view2 = view.findViewById(R.id.btnReTakePhoto);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.retakePhotoButton = (MaterialButton) view2;
		view2 = this.savePhotoButton;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("buttonSavePhoto");
			view2 = null;
		}
		// Index 0 selects the keep branch of PhotoButtonClickListener; index 1, below, selects the
		// retake branch.
		view2.setOnClickListener(new PhotoButtonClickListener(this, 0));
		view2 = this.retakePhotoButton;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("buttonReTakePhoto");
			view2 = null;
		}
		view2.setOnClickListener(new PhotoButtonClickListener(this, 1));
		ImageView imageView = this.photoView;
		if (imageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("imageView");
			imageView = null;
		}
		Context context = imageView.getContext();
		// Glide loads the image asynchronously, using the image view's context. The CenterCrop
		// transform scales the photo to fill the view and trims whatever overflows.
		RequestBuilder photoRequest = Glide.with(context).load(this.photoUri);
		DownsampleStrategy strategy = DownsampleStrategy.CENTER_OUTSIDE;
		RequestBuilder load = (RequestBuilder) photoRequest.transform(new CenterCrop());
		ImageView target = this.photoView;
		if (target == null) {
			Intrinsics.throwUninitializedPropertyAccessException("imageView");
			target = null;
		}
		load.into(target);
		// 8 is View.GONE. The bottom navigation stays hidden until the save button's handler sets
		// it visible again. checkNotNull throws if the fragment has no activity.
		Activity activity = getActivity();
		Intrinsics.checkNotNull(activity);
		((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setVisibility(8);
	}
}
