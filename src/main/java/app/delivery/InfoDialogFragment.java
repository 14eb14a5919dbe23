/*
 * Shows a news image that shared preferences hold as Base64 text, then records that it was seen.
 * onViewCreated decodes the stored string into a bitmap for the image view and connects the close
 * button to a ClickDispatcher. It then adds one to the stored view counter and blanks the stored
 * image, so a later opening has nothing to show until new text is saved.
 */
package app.delivery;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.callbacks.ClickDispatcher;
import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

public final class InfoDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int  DEFAULT_ID  = 0;
    public              ImageView image;
    public              String    imageBase64;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle) {
        return inflater.inflate(R.layout.info_dialog, group);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        final SharedPreferences sharedPref = requireContext()
                .getSharedPreferences("data_audifarmapp", 0);
        final SharedPreferences.Editor editor = sharedPref.edit();
        imageBase64 = sharedPref.getString("imagenNovedad", "");
        final View findViewById = view.findViewById(R.id.imagenNovedad);
        image = (ImageView) findViewById;
        // Base64.decode throws IllegalArgumentException when the stored text is not valid Base64.
        final byte[] decode = Base64.decode(imageBase64, 0);
        // decodeByteArray returns null when the bytes are not a decodable image, and
        // setImageBitmap(null) leaves the view without a picture.
        final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        final ImageView image = this.image;
        image.setImageBitmap(decodeByteArray);
        final View findViewById2 = view.findViewById(R.id.CloseInfoDialog);
        final MaterialButton materialButton = (MaterialButton) findViewById2;
        materialButton.setOnClickListener(new ClickDispatcher(21, this));
        int n = sharedPref.getInt("visualizacionNovedad", 0);
        // Example: a stored 2 becomes 3. apply commits the edits in memory at once and writes them
        // to disk asynchronously.
        editor.putInt("visualizacionNovedad", n + 1);
        editor.putString("imagenNovedad", "");
        editor.apply();
    }
}
