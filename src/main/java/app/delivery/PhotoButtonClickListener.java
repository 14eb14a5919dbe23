/*
 * Handles both PhotoPreviewFragment buttons. Each reports to the owning DeliveryRequestFragment
 * through the fragment's listener, then pops the back stack to close the preview. Index 0 keeps
 * the photo: it refreshes counters, shows the bottom navigation again and reopens the attachment
 * picker with false. Any other index drops the last attachment, refreshes counters and reopens the
 * picker with true.
 */
package app.delivery;

import android.app.Activity;
import android.view.View;

import com.telsalin.pap.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PhotoButtonClickListener implements View.OnClickListener {
	public final int index;
	public final PhotoPreviewFragment owner;

	public PhotoButtonClickListener(PhotoPreviewFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (this.index) {
			case 0: {
				PhotoCallbacks listener = this.owner.listener;
				// The listener must be a DeliveryRequestFragment, because it is cast to one.
				if (listener != null) {
					DeliveryRequestFragment requestFragment = (DeliveryRequestFragment) listener;
					requestFragment.updateCounters();
					Activity activity = requestFragment.getActivity();
					Intrinsics.checkNotNull(activity);
					((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setVisibility(0);
					requestFragment.openAttachmentPicker(false);
				}
				// The back stack is popped even when listener is null, so the preview closes on
				// either path.
				this.owner.requireActivity().getSupportFragmentManager().popBackStack();
				break;
			}
			default: {
				PhotoCallbacks listener = this.owner.listener;
				if (listener != null) {
					DeliveryRequestFragment requestFragment = (DeliveryRequestFragment) listener;
					// Discards the most recently taken photo before retaking it.
					int lastIndex = CollectionsKt.getLastIndex(requestFragment.attachmentUris);
					// An empty attachmentUris list makes the last index -1 and remove throws.
					requestFragment.attachmentUris.remove(lastIndex);
					requestFragment.updateCounters();
					requestFragment.openAttachmentPicker(true);
				}
				this.owner.requireActivity().getSupportFragmentManager().popBackStack();
				break;
			}
		}
	}
}
