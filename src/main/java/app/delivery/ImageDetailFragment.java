/*
 * Shows one tutorial image. onCreate reads a TutorialItem from the "dataItem" parcelable argument,
 * and onViewCreated sets that item's image resource on the image view.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.model.TutorialItem;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDetailFragment extends Fragment {
	public TutorialItem item;
	public static final int $stable = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments, item stays null, and onViewCreated then leaves the image view
		// untouched.
		this.item = arguments != null ? ((TutorialItem) arguments.getParcelable("dataItem")) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_image_detail, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		TutorialItem item1 = this.item;
		if (item1 != null) {
			View findViewById = view.findViewById(R.id.imageViewTutorial);
			((ImageView) findViewById).setImageResource(item1.image);
		}
	}
}
