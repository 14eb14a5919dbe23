/*
 * Runs a check when a drop-down closes, choosing the check by the kind given at construction and
 * casting the stored target to match. Kinds 0 and 1 validate the document-type and EPS drop-downs
 * against their item lists through the fragment's validateDropDown. Kind 2 tests the typed
 * pharmacy text against the pharmacy list and then either flags a no-result error or clears the
 * error. Any other kind treats the target as a ClickThrottle and updates its state. A kind paired
 * with the wrong target type throws ClassCastException.
 */
package app.delivery;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.model.ItemFarmacia;
import kotlin.jvm.internal.Intrinsics;
import widget.ClickThrottle;
import kotlin.text.StringsKt;

public final class DropDownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final int kind;
    /**
     * Its runtime type must match the kind: AddressFragment for 0 to 2, ClickThrottle otherwise.
     */
    public final Object target;

    public DropDownDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AddressFragment addressFragment = (AddressFragment) obj;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                ArrayList documentTypes = addressFragment.documentTypes;
                AutoCompleteTextView dropDown = addressFragment.tipoDocumentoDropDown;
                if (dropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                    throw null;
                }
                TextInputLayout layout = addressFragment.inputLayoutTypeDocument;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutTypeDocument");
                    throw null;
                }
                // The boolean result is unused here, unlike in EditorActionHandler, where it
                // decides whether focus moves on.
                addressFragment.validateDropDown(documentTypes, dropDown, layout);
                break;
            }
            case 1: {
                AddressFragment addressFragment = (AddressFragment) obj;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                ArrayList epsItems = addressFragment.epsItems;
                AutoCompleteTextView dropDown = addressFragment.epsDropDown;
                if (dropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                    throw null;
                }
                TextInputLayout layout = addressFragment.inputLayoutEPS;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEPS");
                    throw null;
                }
                addressFragment.validateDropDown(epsItems, dropDown, layout);
                break;
            }
            case 2: {
                AddressFragment addressFragment = (AddressFragment) obj;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                ArrayList pharmacyItems = addressFragment.listaFarmacias;
                // Look for a pharmacy matching the typed text.
                boolean matched = false;
                // Matching is a case-insensitive substring test of the typed text within each
                // pharmacy name, stopping at the first hit; e.g. typing "north" matches a name
                // "North Branch". Empty text is contained in every name, so it matches whenever
                // the list is non-empty.
                for (Object item : pharmacyItems) {
                    String name = ((ItemFarmacia) item).nombre;
                    EditText text = addressFragment.dropDownPharmacies;
                    if (text == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    if (StringsKt.contains(name, text.getText().toString(), true)) {
                        matched = true;
                        break;
                    }
                }
                // With no match, only non-blank text raises the error; a match, or text that trims
                // to nothing, falls through to clearing the CAF error.
                if (!matched) {
                    EditText text = addressFragment.dropDownPharmacies;
                    if (text == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    if (StringsKt.trim(text.getText().toString()).toString().length() > 0) {
                        View card = addressFragment.cardInfoPharmacy;
                        if (card == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                            throw null;
                        }
                        // 8 is View.GONE, so the pharmacy info card is hidden, then the error is
                        // shown and the next button is disabled.
                        card.setVisibility(8);
                        TextInputLayout layout = addressFragment.inputLayoutCAF;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                            throw null;
                        }
                        AddressFragment.showInputError(layout, "Ning\u00fan resultado encontrado");
                        View next = addressFragment.bottomNext;
                        if (next == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomNext");
                            throw null;
                        }
                        next.setEnabled(false);
                        // This break leaves the switch, so the error just shown is not cleared
                        // below.
                        break;
                    }
                }
                TextInputLayout layout = addressFragment.inputLayoutCAF;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                    throw null;
                }
                DialogHelper.clearError(layout);
                break;
            }
            default: {
                ClickThrottle clickThrottle = (ClickThrottle) obj;
                // On dismissal the throttle gets isDropDownOpen set, lastOpenTime stamped with the
                // current wall-clock milliseconds, and is disabled.
                clickThrottle.isDropDownOpen = true;
                clickThrottle.lastOpenTime = System.currentTimeMillis();
                clickThrottle.setEnabled(false);
                break;
            }
        }
    }
}
