/*
 * Builds the profile menu screen: three tappable views, each bound to a MenuClickListener with its
 * own index, plus two icons loaded with Glide. onAttach keeps the attaching context as host when
 * it implements MainHost. MenuClickListener reads that host to log out. Index 0 opens the profile
 * activity, 1 shows notifications and 2 logs out.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telsalin.pap.R;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

/**
 * @see com.telsalin.pap.activities.ActivityPerfil
 */
public final class ProfileFragment extends BaseFragment {
	public static final int $stable = 0;
	/**
	 * Null when the context given to onAttach is not a MainHost, in which case the sign-off tap
	 * has no effect.
	 */
	public MainHost host;
	public ImageView editProfileImage;
	public ImageView notificationsImage;
	public CardView profileCard;
	public CardView notificationsCard;
	public TextView signOffText;

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		try {
			// A failed cast is caught and ignored, so attaching to any other context still
			// succeeds and leaves host null.
			this.host = (MainHost) context;
		} catch (ClassCastException exception) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.fragment_profile, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View view2 = view.findViewById(R.id.cardButtonProfile);
		this.profileCard = (CardView) view2;
		view2 = view.findViewById(R.id.cardButtonNotifications);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.notificationsCard = (CardView) view2;
		view2 = view.findViewById(R.id.textViewSignOff);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.signOffText = (TextView) view2;
		view2 = view.findViewById(R.id.imageViewEditProfile);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.editProfileImage = (ImageView) view2;
		view2 = view.findViewById(R.id.imageViewNotifications);
		Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
		this.notificationsImage = (ImageView) view2;
		// Glide.with(this) ties both loads to this fragment's lifecycle; each drawable is loaded
		// by its resource id.
		Glide.with(this).asDrawable().load(Integer.valueOf(R.drawable.group_6710)).into(this.editProfileImage);
		Glide.with(this).asDrawable().load(Integer.valueOf(R.drawable.notificaciones_home)).into(this.notificationsImage);
		view2 = this.profileCard;
		// i holds 1, the notifications card's index passed to MenuClickListener below.
		int i = 1;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cardButtonProfile");
			view2 = null;
		}
		view2.setOnClickListener(new MenuClickListener(this, 0));
		view2 = this.notificationsCard;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cardButtonNotifications");
			view2 = null;
		}
		view2.setOnClickListener(new MenuClickListener(this, i));
		view2 = this.signOffText;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("textViewSignOff");
			view2 = null;
		}
		// Index 2 falls through to MenuClickListener's default branch, the logout path.
		view2.setOnClickListener(new MenuClickListener(this, 2));
	}
}
