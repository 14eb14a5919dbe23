/*
 * Base fragment for screens that talk to the server. onCreate builds an HttpRequester that reports
 * back to this fragment, and onDestroy cancels requests filed under the fragment's tag. It
 * supplies default listener callbacks: the three error callbacks show one identical dialog, and
 * the list, object and empty callbacks do nothing until a subclass overrides them. It also offers
 * dialog and toast helpers that quietly do nothing when the fragment has no activity, plus a
 * replaceFragment that swaps the activity's container content and adds the swap to the back stack.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callbacks.DialogDismissListener;
import app.network.ResponseListener;
import app.ui.HttpRequester;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public class BaseFragment extends Fragment implements ResponseListener {
    public static final int $stable;

    /**
     * Empty by default, which makes onDestroy skip cancelling; a subclass sets it to the tag its
     * requests carry.
     */
    public String tag = "";

    /**
     * Assigned in onCreate and read through getHttpNetwork, which throws if it is read before
     * onCreate has run.
     */
    public HttpRequester httpNetwork;

    static {
        $stable = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireContext throws if the fragment is not attached, but onCreate always follows
        // onAttach, so it succeeds here.
        this.httpNetwork = new HttpRequester(requireContext(), this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Cancels this screen's pending requests
        if (this.tag.length() > 0) {
            // Goes through getHttpNetwork, so a fragment destroyed without onCreate having run
            // throws here rather than cancelling.
            HttpRequester httpNetwork = getHttpNetwork();
            String tag = this.tag;
            Intrinsics.checkNotNullParameter(tag, "tag");
            httpNetwork.client.cancelRequestsByTAG(tag, true);
        }
        super.onDestroy();
    }

    @Override // app.network.ResponseListener
    public void showConnectionError() {
        Context context = requireContext();
        // onDefaultError and onErrorResponse use the same three strings, so every error path looks
        // the same to the user.
        String title = getString(2131952222);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(2131951893);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String buttonText = getString(2131951838);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        DialogHelper.showSimpleDialog(context, title, message, buttonText);
    }

    @Override // app.network.ResponseListener
    public void onDefaultError() {
        Context context = requireContext();
        String title = getString(2131952222);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(2131951893);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String buttonText = getString(2131951838);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        DialogHelper.showSimpleDialog(context, title, message, buttonText);
    }

    /**
     * Left empty so subclasses override only the callbacks they handle.
     */
    @Override // app.network.ResponseListener
    public void onEmptyResponse() {
    }

    @Override // app.network.ResponseListener
    public final void onErrorResponse(JSONObject responseError) {
        // The error body is required to be non-null but is never read; the dialog is the same
        // whatever the server sent.
        Intrinsics.checkNotNullParameter(responseError, "responseError");
        Context context = requireContext();
        String title = getString(2131952222);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(2131951893);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String buttonText = getString(2131951838);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        DialogHelper.showSimpleDialog(context, title, message, buttonText);
    }

    @Override // app.network.ResponseListener
    public void onListResponse(JSONArray jsonArray) {
        // The default ignores the data; subclasses override this to consume list results.
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
    }

    @Override // app.network.ResponseListener
    public void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
    }

    public final void showMessageDialog(int i) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Returns silently when there is no host activity or the fragment is not added, so callers
        // need no lifecycle check of their own. Each dialog and toast helper below opens with the
        // same guard.
        if (activity == null || !isAdded()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(2131952028);
        builder.setMessage(i);
        builder.setPositiveButton(2131951667, new DialogDismissListener(17));
        builder.create().show();
    }

    public final void showTextDialog(String title, String message) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(2131951667, new DialogDismissListener(15));
        builder.create().show();
    }

    public final void showTitledDialog(int i, int i2) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(i);
        builder.setMessage(i2);
        builder.setPositiveButton(2131951667, new DialogDismissListener(14));
        builder.create().show();
    }

    public final void showToastMessage(String message) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        // LENGTH_LONG keeps the toast up for the longer of the two standard durations.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public final void showToastResource(int i) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        // The resource is looked up only after the guard, because getString needs an attached
        // fragment.
        String message = getString(i);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public final HttpRequester getHttpNetwork() {
        HttpRequester httpNetwork = this.httpNetwork;
        // Mirrors a Kotlin lateinit read: if onCreate never assigned the requester, this throws
        // UninitializedPropertyAccessException naming "mHttpNetwork".
        if (httpNetwork == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHttpNetwork");
            throw null;
        }
        return httpNetwork;
    }

    public final void replaceFragment(Fragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever fragment occupies the activity's container. Adding the swap to the
        // back stack lets Back return to the current screen. commit is asynchronous and throws if
        // the activity has already saved its state.
        transaction.replace(2131362247, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
