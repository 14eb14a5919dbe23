/*
 * Presents the chat terms as a dialog with two buttons, one to view the terms and one to accept
 * them, both handled by FragmentClickListener2. It is also the ResponseListener for the
 * HttpRequester it creates in onCreate, and of its callbacks only onObjectResponse acts. On an
 * "OK" reply it records acceptance in shared preferences, asks the chat activity to load messages
 * and closes. Any other reply, or JSON without "respuesta", shows a toast and leaves the dialog
 * open.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.network.ResponseListener;
import app.ui.HttpRequester;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityChat;
import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import android.view.Window;

public final class TermsDialogFragment
extends DialogFragment
implements ResponseListener {
	public static final int $stable = 0;
	/**
	 * Created in onCreate with this fragment as its response listener.
	 */
	public HttpRequester presenter;
	/**
	 * Not assigned in this class. When null, an accepted reply still dismisses the dialog but
	 * stores nothing and loads no messages.
	 */
	public ChatHost chatHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context requireContext = requireContext();
		this.presenter = new HttpRequester(requireContext, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.dialog_terms_chat, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnViewTermsC);
		// Index 0 goes to the view-terms button and index 1 to the accept button.
		final int i = 1;
		imageButton.setOnClickListener(new FragmentClickListener2(this, 0));
		((MaterialButton) view.findViewById(R.id.btnAcceptTermsC)).setOnClickListener(new FragmentClickListener2(this, i));
	}

	@Override
	public void onListResponse(JSONArray jsonArray) {
		Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
	}

	/**
	 * Takes the dialog built by the superclass, removes its title bar and makes it non-cancelable
	 * before returning it.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
		// The dialog shows no title bar.
		onCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		onCreateDialog.setCancelable(false);
		return onCreateDialog;
	}

	@Override
	public void onObjectResponse(JSONObject jsonObject) {
		Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
		try {
			// Only the exact string "OK" under "respuesta" counts as success. A missing key throws
			// JSONException and reaches the same toast as a non-OK reply.
			if (Intrinsics.areEqual(jsonObject.getString("respuesta"), "OK")) {
				ChatHost localChatHost = this.chatHost;
				if (localChatHost != null) {
					// The host is cast to ActivityChat, so both the stored flag and the message
					// load go through that activity.
					ActivityChat activityChat = (ActivityChat) localChatHost;
					SharedPreferences.Editor edit = activityChat.getSharedPreferences("data_audifarmapp", 0).edit();
					// "S" under "terminosCondiciones" marks the terms as accepted; apply writes
					// the change asynchronously.
					edit.putString("terminosCondiciones", "S");
					edit.apply();
					activityChat.loadMessages();
				}
				// dismiss runs whether or not a chat host is set.
				dismiss();
			} else {
				Context context = requireContext();
				Toast.makeText(context, "No se pudo realizar la peticion.", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException localJSONException) {
			Context context = requireContext();
			Toast.makeText(context, "No se pudo realizar la peticion.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onEmptyResponse() {
	}

	@Override
	public void onDefaultError() {
	}

	@Override
	public void onErrorResponse(JSONObject responseError) {
		Intrinsics.checkNotNullParameter(responseError, "responseError");
	}

	@Override
	public void showConnectionError() {
	}
}
