/*
 * Routes ProfileFragment menu taps by index: 0 opens ActivityPerfil, 1 swaps in
 * NotificationsFragment, and any other index asks the host activity to log out.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityPerfil;

public final class MenuClickListener implements View.OnClickListener {
	public final ProfileFragment owner;
	public final int index;

	public MenuClickListener(ProfileFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (this.index) {
			case 0: {
				this.owner.startActivity(new Intent(this.owner.requireContext(), ActivityPerfil.class));
				break;
			}
			case 1: {
				this.owner.replaceFragment(new NotificationsFragment());
				break;
			}
			default: {
				MainHost host = this.owner.host;
				// host is null when the attached context was not a MainHost, and the logout tap
				// then does nothing.
				if (host != null) {
					((ActivityHome) host).logout();
				}
				break;
			}
		}
	}
}
