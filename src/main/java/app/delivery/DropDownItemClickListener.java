/*
 * Handles a tap on a pharmacy suggestion and fills the pharmacy detail card from the picked entry.
 * Mode 0 works on a VirtualTurnFragment: it records the selection in selectedPharmacy, shows
 * delivery type, address, hours and observations, and enables the request button. Any other mode
 * works on an AddressFragment: it stores the entry as pharmacyDelivery, sets isAddressOK, fills
 * the same labels, then calls scrollToPharmacies and updateNextButton. Both branches read the
 * chosen name back from the dropdown's text rather than from the click position. Both use the
 * first list entry whose name matches that text, ignoring case.
 */
package app.delivery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.ItemFarmacia;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The host type depends on the mode, so the constructor takes the common BaseFragment and each
 * branch casts it.
 */
public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseFragment host;
    public final int mode;
    /**
     * Root view of the screen, handed to hideKeyboard. It is a different view from the clicked row
     * that onItemClick receives.
     */
    public final View view;

    public DropDownItemClickListener(BaseFragment fragment, View view, int mode) {
        this.mode = mode;
        this.host = fragment;
        this.view = view;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int i = this.mode;
        View rootView = this.view;
        BaseFragment fragment = this.host;
        switch (i) {
            case 0: {
                // The cast assumes mode 0 is always built with a VirtualTurnFragment; a different
                // fragment throws ClassCastException.
                VirtualTurnFragment requestFragment = (VirtualTurnFragment) fragment;
                Intrinsics.checkNotNullParameter(requestFragment, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$mView");
                EditText pharmacyDropDown = requestFragment.dropDownPharmacies;
                if (pharmacyDropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    throw null;
                }
                // The selection is resolved by name against the pharmacies list, while the card
                // below is filled from turnRequests. The two lookups search separate lists.
                requestFragment.selectedPharmacy = VirtualTurnFragment.findOptionByName(pharmacyDropDown.getText().toString(), requestFragment.pharmacies);
                DialogHelper.hideKeyboard(requestFragment.requireContext(), rootView);
                View card = requestFragment.cardInfoPharmacy;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                    throw null;
                }
                // 0 is View.VISIBLE. DropDownDismissListener2 mode 0 sets the card back to GONE
                // when the text matches no pharmacy.
                card.setVisibility(0);
                ArrayList pharmacyList = requestFragment.turnRequests;
                // Collects every entry whose nombreHomologo equals the field text, ignoring case.
                // Entries with duplicate names are all kept, but only the first is read.
                ArrayList matches = new ArrayList();
                for (Object obj : pharmacyList) {
                    String name = ((ItemFarmacia) obj).nombreHomologo;
                    EditText dropDown = requestFragment.dropDownPharmacies;
                    if (dropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    if (StringsKt.equals(name, dropDown.getText().toString(), true)) {
                        matches.add(obj);
                    }
                }
                TextView typeView = requestFragment.textViewTypeGiven;
                if (typeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTypeGiven");
                    throw null;
                }
                // At least one match is needed: with matches empty, get(0) throws
                // IndexOutOfBoundsException. For example, with text "norte" and entries "NORTE"
                // then "Norte", the "NORTE" entry supplies every label.
                typeView.setText("Entrega: " + ((ItemFarmacia) matches.get(0)).tipoServicio);
                TextView addressView = requestFragment.textViewAdress;
                if (addressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewAdress");
                    throw null;
                }
                addressView.setText(((ItemFarmacia) matches.get(0)).direccion);
                TextView daysView = requestFragment.textViewDaysAtention;
                if (daysView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDaysAtention");
                    throw null;
                }
                daysView.setText(((ItemFarmacia) matches.get(0)).horario);
                View button = requestFragment.buttonRequestTurn;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                    throw null;
                }
                // The button is enabled here, and DropDownDismissListener2 mode 0 disables it when
                // the typed text names no pharmacy.
                button.setEnabled(true);
                // The inclusive label is shown with the observaciones text only when that text
                // differs from the empty string. Otherwise the label is set to GONE so it takes no
                // space.
                if (!Intrinsics.areEqual(((ItemFarmacia) matches.get(0)).observaciones, "")) {
                    TextView inclusiveView = requestFragment.textViewInclusive;
                    if (inclusiveView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewInclusive");
                        throw null;
                    }
                    inclusiveView.setVisibility(0);
                    inclusiveView.setText(((ItemFarmacia) matches.get(0)).observaciones);
                    return;
                }
                TextView inclusiveView = requestFragment.textViewInclusive;
                if (inclusiveView != null) {
                    inclusiveView.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewInclusive");
                    throw null;
                }
            }
            default: {
                // Every mode other than 0 reaches this cast, so those listeners must be built with
                // an AddressFragment or a ClassCastException follows.
                AddressFragment addressFragment = (AddressFragment) fragment;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$view");
                EditText pharmacyDropDown = addressFragment.dropDownPharmacies;
                if (pharmacyDropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    throw null;
                }
                AddressFragment.findItemByName(pharmacyDropDown.getText().toString(), addressFragment.draftList);
                DialogHelper.hideKeyboard(addressFragment.requireContext(), rootView);
                View card = addressFragment.cardInfoPharmacy;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                    throw null;
                }
                card.setVisibility(0);
                // Matches come from listaFarmacias, using the same case-insensitive name test as
                // mode 0.
                ArrayList pharmacyList = addressFragment.listaFarmacias;
                ArrayList matches = new ArrayList();
                for (Object obj : pharmacyList) {
                    String name = ((ItemFarmacia) obj).nombreHomologo;
                    EditText dropDown = addressFragment.dropDownPharmacies;
                    if (dropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    if (StringsKt.equals(name, dropDown.getText().toString(), true)) {
                        matches.add(obj);
                    }
                }
                // An empty match list makes get(0) throw here, before pharmacyDelivery or
                // isAddressOK change.
                addressFragment.pharmacyDelivery = (ItemFarmacia) matches.get(0);
                // isAddressOK becomes true on every pick that finds a match. It is set before the
                // labels, the scroll and the next-button refresh run.
                addressFragment.isAddressOK = true;
                TextView typeView = addressFragment.textViewTypeGiven;
                if (typeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewTypeGiven");
                    throw null;
                }
                typeView.setText("Entrega: " + ((ItemFarmacia) matches.get(0)).tipoServicio);
                TextView addressView = addressFragment.textViewAdress;
                if (addressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewAdress");
                    throw null;
                }
                addressView.setText(((ItemFarmacia) matches.get(0)).direccion);
                TextView daysView = addressFragment.textViewDaysAtention;
                if (daysView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewDaysAtention");
                    throw null;
                }
                daysView.setText(((ItemFarmacia) matches.get(0)).horario);
                // scrollToPharmacies and updateNextButton run after pharmacyDelivery and
                // isAddressOK are assigned, so anything they read sees the new pick.
                addressFragment.scrollToPharmacies();
                addressFragment.updateNextButton();
                // Follows the same observations rule as mode 0: text other than "" is shown in the
                // label, otherwise the label is hidden.
                if (!Intrinsics.areEqual(((ItemFarmacia) matches.get(0)).observaciones, "")) {
                    TextView inclusiveView = addressFragment.textViewInclusive;
                    if (inclusiveView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewInclusive");
                        throw null;
                    }
                    inclusiveView.setVisibility(0);
                    inclusiveView.setText(((ItemFarmacia) matches.get(0)).observaciones);
                    return;
                }
                TextView inclusiveView = addressFragment.textViewInclusive;
                if (inclusiveView != null) {
                    inclusiveView.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textViewInclusive");
                    throw null;
                }
            }
        }
    }
}
