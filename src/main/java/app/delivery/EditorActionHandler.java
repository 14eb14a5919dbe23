/*
 * Handles the keyboard action key on the document-type and EPS drop-downs of the address form,
 * with the branch chosen by the kind passed in. Each branch validates the typed text with the
 * fragment's validateDropDown. On success it replaces the text with the name of the matching item
 * from findItemByName and moves focus to the next field, the document number or the name input.
 * The EPS branch also scrolls the form when the action was Done or Enter. Both branches return
 * true, consuming the action whether or not validation passed.
 */
package app.delivery;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;
import android.view.inputmethod.EditorInfo;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * 0 selects the document-type branch; every other value selects the EPS branch.
     */
    public final int kind;
    public final AddressFragment fragment;

    public EditorActionHandler(AddressFragment addressFragment, int kind) {
        this.kind = kind;
        this.fragment = addressFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        int i = this.kind;
        AddressFragment addressFragment = this.fragment;
        switch (i) {
            case 0: {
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
                // On failed validation nothing else happens and focus stays in the drop-down,
                // though the action is still consumed.
                if (addressFragment.validateDropDown(documentTypes, dropDown, layout)) {
                    EditText editText = addressFragment.tipoDocumentoDropDown;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    // When an item is found, its name replaces the typed text; a null result
                    // leaves the text as typed.
                    ItemSelected selected = AddressFragment.findItemByName(editText.getText().toString(), addressFragment.documentTypes);
                    if (selected != null) {
                        TextView textView = addressFragment.tipoDocumentoDropDown;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                            throw null;
                        }
                        textView.setText(selected.name);
                    }
                    View documentNumber = addressFragment.textDocumentNumber;
                    if (documentNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                        throw null;
                    }
                    // The document number field is enabled once the document type validates and
                    // then receives focus, so typing continues there.
                    documentNumber.setEnabled(true);
                    View documentNumberView = addressFragment.textDocumentNumber;
                    if (documentNumberView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                        throw null;
                    }
                    documentNumberView.requestFocus();
                }
                return true;
            }
            default: {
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
                if (addressFragment.validateDropDown(epsItems, dropDown, layout)) {
                    EditText editText = addressFragment.epsDropDown;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                    ItemSelected selected = AddressFragment.findItemByName(editText.getText().toString(), addressFragment.epsItems);
                    if (selected != null) {
                        TextView textView = addressFragment.epsDropDown;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                            throw null;
                        }
                        textView.setText(selected.name);
                    }
                    View nameView = addressFragment.textInputName;
                    if (nameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                        throw null;
                    }
                    // Focus moves to the name field on every successful validation, whichever
                    // action key fired.
                    nameView.requestFocus();
                    // A null keyEvent counts as no enter key press.
                    if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // The scroll is posted rather than run directly, so ScrollRunnable runs on
                        // a later pass of the UI thread, after this handler and the focus request
                        // have returned.
                        View scrollView = addressFragment.scrollView;
                        if (scrollView != null) {
                            scrollView.post(new ScrollRunnable(addressFragment, 1));
                        } else {
                            // An unassigned scrollView makes this throw instead of scrolling.
                            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                            throw null;
                        }
                    }
                }
                // Returning true, even after a failed validation, tells the text view the action
                // was handled, so its default editor action is not performed.
                return true;
            }
        }
    }
}
