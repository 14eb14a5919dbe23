/*
 * Inflates a links screen and wires each of its five clickable views to a shared
 * SupportLinkClickListener. Each view gets its own action code from 0 to 4, so one listener class
 * handles every tap. The listener reads the two string fields back when it opens the social page.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

public final class SocialLinksFragment extends Fragment {
    public static final int NO_FLAG = 0;
    public TextView textViewReturn;
    public final String facebookUrl = "https://www.facebook.com/examplepharmacy";
    public final String facebookPageName = "ExamplePharmacy";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558531, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View findViewById = view.findViewById(2131362232);
        this.textViewReturn = (TextView) findViewById;
        MaterialButton btnHelp = (MaterialButton) view.findViewById(2131362386);
        // Each listener holds this fragment, so it calls requireContext and startActivity on it at
        // click time, not at binding time.
        btnHelp.setOnClickListener(new SupportLinkClickListener(this, 0));
        MaterialButton btnEmail = (MaterialButton) view.findViewById(2131362387);
        btnEmail.setOnClickListener(new SupportLinkClickListener(this, 1));
        ImageView btnFacebook = (ImageView) view.findViewById(2131362388);
        btnFacebook.setOnClickListener(new SupportLinkClickListener(this, 2));
        ImageView btnTwitter = (ImageView) view.findViewById(2131362390);
        btnTwitter.setOnClickListener(new SupportLinkClickListener(this, 3));
        // Action 4 has no case of its own in SupportLinkClickListener, so it falls to the default
        // branch, which pops the activity's fragment back stack.
        this.textViewReturn.setOnClickListener(new SupportLinkClickListener(this, 4));
    }
}
