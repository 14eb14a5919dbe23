/*
 * Routes taps from the links screen to one of five outcomes, chosen by the integer given at
 * construction: a Custom Tab for the chat page, the ActivityEscribenos screen, the Facebook page,
 * the Twitter page, or going back. The fragment reference supplies the context, the activity, and
 * the page address and name at click time. The fragment must therefore still be attached when a
 * tap arrives, or requireContext and requireActivity throw.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.pm.PackageInfoCompat;

import com.telsalin.pap.activities.ActivityEscribenos;

public final class SupportLinkClickListener implements View.OnClickListener {
    /**
     * Action codes are 0 chat, 1 ActivityEscribenos, 2 Facebook and 3 Twitter; any other value,
     * including the 4 the fragment uses, pops the back stack.
     */
    public final int action;
    public final SocialLinksFragment fragment;

    public SupportLinkClickListener(SocialLinksFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SocialLinksFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                Context context = fragment.requireContext();
                // Opens the support chat in a Custom Tab.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(context, Uri.parse("https://chat.examplepharmacy.example/formularioSeguimiento/faces/chat.xhtml"));
                return;
            }
            case 1: {
                fragment.startActivity(new Intent(fragment.requireContext(), ActivityEscribenos.class));
                return;
            }
            case 2: {
                String url = fragment.facebookUrl;
                boolean facebookEnabled;
                try {
                    // An uninstalled package throws NameNotFoundException and a disabled one
                    // reports enabled as false; both paths skip the app branch and send the plain
                    // web address to a generic VIEW intent below.
                    ApplicationInfo applicationInfo = fragment.requireContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    facebookEnabled = applicationInfo.enabled;
                } catch (PackageManager.NameNotFoundException e) {
                    facebookEnabled = false;
                }
                if (facebookEnabled) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    PackageManager packageManager = fragment.requireContext().getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                        // Builds at or above this version code get the facewebmodal form that
                        // wraps the full web address; older builds get the page scheme with the
                        // stored page name. For example, a version code of exactly 3002850 takes
                        // the first form.
                        if (PackageInfoCompat.getLongVersionCode(packageInfo) >= 3002850L) {
                            url = "fb://facewebmodal/f?href=" + url;
                        } else {
                            url = "fb://page/" + fragment.facebookPageName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Keep the web address.
                    }
                    // No package is set on the intent, so the system picks the handler for the fb
                    // scheme, or for the web address if the package lookup just failed.
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(intent);
                    return;
                }
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            case 3: {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/ExamplePharmacy")));
                return;
            }
            default: {
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }
        }
    }
}
