/*
 * Handles item taps for two dropdowns of AddressFragment, picked by the kind passed to the
 * constructor, and writes the choice straight into the fragment's public fields and views.
 */
package app.delivery;

import android.view.View;
import android.widget.AdapterView;

import app.model.ItemSelected;

import java.util.Objects;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final AddressFragment fragment;

    public ItemClickListener(AddressFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Kind 0 handles the EPS dropdown; any other kind resets the document number field.
        switch (kind) {
     case 0: {
        // Only a changed EPS name looks up its item and client code, and requireNonNull throws if
        // the name is not in epsItems; the address is shown again only when the address field has
        // text.
        if (!fragment.epsDropDown.getText().toString().equals(fragment.extraValue)) {
           fragment.extraValue = fragment.epsDropDown.getText().toString();
           ItemSelected item = AddressFragment.findItemByName(fragment.extraValue, fragment.epsItems);
           Objects.requireNonNull(item);
           fragment.codCliente = item.value;
           if (String.valueOf(fragment.textInputAddress.getText()).length() > 0) {
              fragment.showAddress(fragment.addressSelected);
           }
        }

        DialogHelper.clearError(fragment.inputLayoutEPS);
        fragment.textInputName.requestFocus();
        return;
     }
     default: {
        // updateDocumentInputType runs both before and after the number is cleared and the field
        // is enabled.
        fragment.updateDocumentInputType();
        fragment.textDocumentNumber.setText(null);
        fragment.textDocumentNumber.setEnabled(true);
        fragment.updateDocumentInputType();
        DialogHelper.clearError(fragment.inputLayoutDocumentNumber);
        fragment.textDocumentNumber.requestFocus();
     }
     }
  }
}
