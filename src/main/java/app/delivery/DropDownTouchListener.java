/*
 * Handles touches for three kinds of owner, chosen by kind. Kinds 0 and 1 treat owner as an
 * AddressFragment and, on finger-down, empty its EPS or document-type drop-down so the touch
 * starts from a blank field. Any other kind treats owner as a ClickThrottle and, on finger-up,
 * resets it and records the release time. onTouch returns false in every branch, so the touch is
 * not consumed and the view still gets its own handling.
 */
package app.delivery;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import widget.ClickThrottle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Touch listener for the EPS and document-type drop-downs (kinds 0 and 1,
 * owner = form fragment) and for the ClickThrottle (any other kind).
 */
public final class DropDownTouchListener implements View.OnTouchListener {

    /* 0 EPS drop-down, 1 document-type drop-down, any other value the ClickThrottle. */
    public final int kind;
    /**
     * Cast in onTouch to AddressFragment for kinds 0 and 1 and to ClickThrottle otherwise, with no
     * type check first, so a kind that does not match the owner's type throws ClassCastException
     * on the first touch.
     */
    public final Object owner;

    public DropDownTouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                AddressFragment fragment = (AddressFragment) owner;
                // Throws NullPointerException if the owner is null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AutoCompleteTextView epsDropDown = fragment.epsDropDown;
                    if (epsDropDown == null) {
                        // The drop-down is read before the view is bound only if the fragment's
                        // view is missing. The call always throws, so the throw after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                    // Passing false as the filter flag clears the text without starting a new
                    // filter pass on the suggestions.
                    epsDropDown.setText("", false);
                }
                break;
            }
            case 1: {
                AddressFragment fragment = (AddressFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EditText documentInput = fragment.tipoDocumentoDropDown;
                    if (documentInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    documentInput.getText().toString();
                    // The document-type field is read again as an AutoCompleteTextView because the
                    // two-argument setText exists only on that type.
                    AutoCompleteTextView documentDropDown = fragment.tipoDocumentoDropDown;
                    if (documentDropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    documentDropDown.setText("", false);
                }
                break;
            }
            default:
                ClickThrottle throttle = (ClickThrottle) owner;
                // The time window is measured from one release to the next.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The difference uses wall-clock time. A negative result means the clock moved
                    // back since the last release, and that case is treated as outside the window.
                    long elapsed = System.currentTimeMillis() - throttle.lastClickTime;
                    // Touches outside the 300 ms window start over.
                    if (elapsed < 0L || elapsed > 300L) {
                        throttle.enabled = false;
                    }

                    // Whatever the elapsed time, the throttle is reset and re-enabled and the
                    // release time is stored, so the next release is measured from this one.
                    throttle.reset();
                    throttle.enabled = true;
                    throttle.lastClickTime = System.currentTimeMillis();
                }
        }

        return false;
    }
}
