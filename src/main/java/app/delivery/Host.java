/*
 * Subclasses close themselves through dismissDialog, which only calls the bottom sheet's dismiss.
 */
package app.delivery;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet base of the attachment and authorization pickers. */
public class Host extends BottomSheetDialogFragment {
    public void dismissDialog() {
        dismiss();
    }
}
