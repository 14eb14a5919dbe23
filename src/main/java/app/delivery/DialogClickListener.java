/*
 * Handles clicks for VirtualShiftFragment views, picking the action from the index fixed at
 * construction. Indexes 0 and 1 reload the virtual shift with loadVirtualShift(false, true), and 2
 * swaps in a SignOffFragment. Any other index opens a non-cancelable dialog whose message is built
 * from the stored document type and number. Its two buttons hand control to MenuDialogListener
 * with indexes 0 and 1, bound to the same owner.
 */
package app.delivery;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.listeners.SignOffFragment;

public final class DialogClickListener implements View.OnClickListener {
	public final VirtualShiftFragment owner;
	public final int index;

	public DialogClickListener(VirtualShiftFragment owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (this.index) {
			case 0: {
				this.owner.loadVirtualShift(false, true);
				break;
			}
			case 1: {
				this.owner.loadVirtualShift(false, true);
				break;
			}
			case 2: {
				this.owner.replaceFragment(new SignOffFragment());
				break;
			}
			default: {
				// The format string gets the document type initial first and the document number
				// second; a missing type falls back to "CC" and a missing number to an empty
				// string.
				Object[] args = new Object[2];
				SharedPreferences preferences = this.owner.requireContext().getSharedPreferences("data_audifarmapp", 0);
				String document = preferences.getString("documentoIdentidad", "");
				args[0] = preferences.getString("inicialTipoDocumento", "CC");
				args[1] = document;
				String message = this.owner.getString(2131951698, args);
				// Flag 0 parses the formatted message as legacy HTML, so markup in the string
				// resource shows as styled text in the dialog.
				Spanned spanned = Html.fromHtml(message, 0);
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.requireContext());
				builder.setCancelable(false);
				builder.setIcon(2131230841);
				builder.setTitle(2131952028);
				builder.setMessage(spanned);
				builder.setPositiveButton(2131952266, new MenuDialogListener(this.owner, 0));
				builder.setNegativeButton(2131952213, new MenuDialogListener(this.owner, 1));
				Dialog dialog = builder.create();
				dialog.setCancelable(false);
				dialog.show();
				break;
			}
		}
	}
}
