/*
 * Reacts to a pick in one of three drop-down lists of a VirtualTurnFragment, with kind choosing
 * the branch: 0 hands off to onDepartmentChanged, 1 handles the city field and any other value
 * handles the clients field. Each branch reads the owner's field text, updates the owner's
 * selection state and then calls owner methods that reset the pharmacy section or request
 * pharmacies. The owner's drop-down fields must be initialised before a click arrives.
 */
package app.delivery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.ItemSelected;
import kotlin.collections.CollectionsKt;

public final class DropDownItemClickListener2 implements AdapterView.OnItemClickListener {
    public final int kind;
    public final VirtualTurnFragment owner;

    public DropDownItemClickListener2(VirtualTurnFragment virtualTurnFragment, int i) {
        this.kind = i;
        this.owner = virtualTurnFragment;
    }

    @Override  // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2;
        int i3;
        int i4 = this.kind;
        VirtualTurnFragment virtualTurnFragment = this.owner;
        // kind is fixed at construction, so one instance always runs the same branch.
        switch (i4) {
            case 0:
                i3 = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                virtualTurnFragment.onDepartmentChanged();
                return;
            case 1:
                i2 = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                EditText editText3 = virtualTurnFragment.dropDownCity;
                if (editText3 != null) {
                    // The city is looked up by the field's current text rather than by the clicked
                    // position i; i only decides whether the pharmacy section is reset and
                    // pharmacies are requested again.
                    virtualTurnFragment.selectedCity = VirtualTurnFragment.findOptionByName(editText3.getText().toString(), virtualTurnFragment.cities);
                    if (i >= 0) {
                        virtualTurnFragment.resetPharmacySection();
                        virtualTurnFragment.requestPharmacies();
                        return;
                    }
                    return;
                }
                // A null lateinit field makes this call throw, so the following throw is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                throw null;
            default:
                i3 = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                virtualTurnFragment.resetPharmacySection();
                List list = virtualTurnFragment.clients;
                // Client names are gathered in list order, so an index in this list is also an
                // index into clients.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((ItemSelected) it.next()).name);
                }
                EditText editText = virtualTurnFragment.dropDownClients;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                    throw null;
                }
                int indexOf = arrayList.indexOf(editText.getText().toString());
                if (i >= 0) {
                    // For example, with clients named A and B and the field reading B, indexOf
                    // gives 1 and clients.get(1) becomes selectedClient.
                    virtualTurnFragment.selectedClient = (ItemSelected) virtualTurnFragment.clients.get(indexOf);
                    virtualTurnFragment.requestPharmacies();
                    return;
                }
                return;
        }
    }
}
