/*
 * Parses JSON replies to the VirtualTurnFragment's lookup requests and loads them into the form's
 * drop-down lists, with kind choosing the reply: 2 expects an array of clients, 0 an object of
 * departments and 1 an object of cities. A reply of the other shape, or any other kind, goes to
 * the parent handler. Each handled branch builds ItemSelected items, stores them on the owner,
 * copies their names into the owner's ArrayAdapter and attaches that adapter to the matching
 * AutoCompleteTextView. Object replies carry a boolean estado; when it is false the mensaje text
 * is shown as a toast and no list changes.
 */
package app.delivery;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import app.model.ItemSelected;
import kotlin.collections.CollectionsKt;

public final class JsonResponseHandler extends JsonHttpResponseHandler {
    /**
     * Fixed at construction; it decides which onSuccess overload does work, since kind 2 handles
     * only arrays and kinds 0 and 1 handle only objects.
     */
    public final int kind;
    public final VirtualTurnFragment owner;

    public JsonResponseHandler(VirtualTurnFragment virtualTurnFragment, int i) {
        this.kind = i;
        this.owner = virtualTurnFragment;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
        try {
            switch (this.kind) {
                case 2:
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList arrayList = new ArrayList();
                    int length = jSONArray.length();
                    // Each element must carry nombre, codigo and nombreOriginal as strings; a
                    // missing key makes getString throw JSONException, which leaves the loop
                    // before owner.clients is replaced.
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        String name = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        String string = jSONObject.getString("codigo");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = jSONObject.getString("nombreOriginal");
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        arrayList.add(new ItemSelected(name, string, string2, "", ""));
                    }
                    this.owner.clients = arrayList;
                    // A reply with exactly one client selects it at once; with zero or several
                    // clients, selectedClient keeps whatever value it held before.
                    if (arrayList.size() == 1) {
                        this.owner.selectedClient = (ItemSelected) this.owner.clients.get(0);
                    }
                    List list = this.owner.clients;
                    // collectionSizeOrDefault returns the list's size, so the name list is sized
                    // to hold every client without growing.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((ItemSelected) it.next()).name);
                    }
                    VirtualTurnFragment virtualTurnFragment = this.owner;
                    ArrayAdapter arrayAdapter = virtualTurnFragment.adapterClients;
                    // The adapter is cleared and refilled in place, then attached to the field
                    // again; a null adapterClients or dropDownClients throws
                    // UninitializedPropertyAccessException instead, after clients has already been
                    // replaced.
                    if (arrayAdapter != null) {
                        arrayAdapter.clear();
                        ArrayAdapter arrayAdapter2 = virtualTurnFragment.adapterClients;
                        if (arrayAdapter2 != null) {
                            arrayAdapter2.addAll(arrayList2);
                            AutoCompleteTextView autoCompleteTextView = virtualTurnFragment.dropDownClients;
                            if (autoCompleteTextView != null) {
                                ArrayAdapter arrayAdapter3 = virtualTurnFragment.adapterClients;
                                if (arrayAdapter3 != null) {
                                    autoCompleteTextView.setAdapter(arrayAdapter3);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                    throw null;
                // Array replies for kinds other than 2 get the parent's default handling.
                default:
                    super.onSuccess(i, headerArr, jSONArray);
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
        try {
            String string;
            int i2 = this.kind;
            VirtualTurnFragment virtualTurnFragment2 = this.owner;
            switch (i2) {
                case 0:
                    Intrinsics.checkNotNullParameter(jSONObject, "response");
                    // getBoolean throws JSONException if estado is missing or cannot be read as a
                    // boolean; when it is true, mensaje must be an array, and when it is false, a
                    // string.
                    if (jSONObject.getBoolean("estado")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("mensaje");
                        ArrayList arrayList = new ArrayList();
                        int length = jSONArray.length();
                        for (int i4 = 0; i4 < length; i4++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i4);
                            String name = jSONObject2.getString("nombre");
                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                            String code = jSONObject2.getString("codigo");
                            Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                            ItemSelected itemSelected = new ItemSelected(name, code, "", "", "");
                            arrayList.add(itemSelected);
                            // A department already selected is swapped for the new item with the
                            // same value, so the selection points into the new list; with no match
                            // the old object is kept.
                            ItemSelected itemSelected2 = this.owner.selectedDepartment;
                            if (itemSelected2 != null && Intrinsics.areEqual(itemSelected2.value, itemSelected.value)) {
                                this.owner.selectedDepartment = itemSelected;
                            }
                        }
                        this.owner.departments = arrayList;
                        List list = arrayList;
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(((ItemSelected) it.next()).name);
                        }
                        VirtualTurnFragment virtualTurnFragment3 = this.owner;
                        ArrayAdapter arrayAdapter = virtualTurnFragment3.adapterDepartments;
                        if (arrayAdapter != null) {
                            arrayAdapter.clear();
                            ArrayAdapter arrayAdapter2 = virtualTurnFragment3.adapterDepartments;
                            if (arrayAdapter2 != null) {
                                arrayAdapter2.addAll(arrayList2);
                                AutoCompleteTextView autoCompleteTextView = virtualTurnFragment3.dropDownDepartment;
                                if (autoCompleteTextView != null) {
                                    ArrayAdapter arrayAdapter3 = virtualTurnFragment3.adapterDepartments;
                                    if (arrayAdapter3 != null) {
                                        autoCompleteTextView.setAdapter(arrayAdapter3);
                                        // selectDepartment runs only on this success path, after
                                        // the refilled adapter is attached.
                                        this.owner.selectDepartment();
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapterDepartments");
                                        throw null;
                                    }
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("adapterDepartments");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapterDepartments");
                        throw null;
                    }
                    // Reached when estado is false; the department list and adapter stay as they
                    // were, and getString throws if mensaje is missing, so no toast appears then.
                    string = jSONObject.getString("mensaje");
                    Intrinsics.checkNotNull(string);
                    virtualTurnFragment2.showToastMessage(string);
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(jSONObject, "response");
                    if (jSONObject.getBoolean("estado")) {
                        JSONArray jSONArray2 = jSONObject.getJSONArray("mensaje");
                        ArrayList arrayList3 = new ArrayList();
                        int length2 = jSONArray2.length();
                        int i5 = 0;
                        while (i5 < length2) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i5);
                            ItemSelected itemSelected3;
                            // Only the "S" cities filter carries the minimum and maximum delivery
                            // values, stored as decimal strings, for example 5000 becomes "5000";
                            // other filters leave them empty.
                            if (Intrinsics.areEqual(this.owner.citiesFilter, "S")) {
                                String name = jSONObject3.getString("nombre");
                                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                                String code = jSONObject3.getString("codigo");
                                Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                                // getInt throws JSONException when either value is missing or
                                // cannot be read as a number, which aborts the whole city list.
                                itemSelected3 = new ItemSelected(name, code, String.valueOf(jSONObject3.getInt("valorMinimoDomicilio")), String.valueOf(jSONObject3.getInt("valorMaximoDomicilio")), "");
                            } else {
                                String name = jSONObject3.getString("nombre");
                                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                                String code = jSONObject3.getString("codigo");
                                Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                                itemSelected3 = new ItemSelected(name, code, "", "", "");
                            }
                            arrayList3.add(itemSelected3);
                            ItemSelected itemSelected4 = this.owner.selectedCity;
                            // As with departments, an earlier city selection is swapped for the
                            // new item of equal value.
                            if (itemSelected4 != null && Intrinsics.areEqual(itemSelected4.value, itemSelected3.value)) {
                                this.owner.selectedCity = itemSelected3;
                            }
                            i5++;
                        }
                        this.owner.cities = arrayList3;
                        List list2 = arrayList3;
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                        Iterator it2 = list2.iterator();
                        while (it2.hasNext()) {
                            arrayList4.add(((ItemSelected) it2.next()).name);
                        }
                        VirtualTurnFragment virtualTurnFragment4 = this.owner;
                        ArrayAdapter arrayAdapter4 = virtualTurnFragment4.adapterCities;
                        if (arrayAdapter4 != null) {
                            arrayAdapter4.clear();
                            ArrayAdapter arrayAdapter5 = virtualTurnFragment4.adapterCities;
                            if (arrayAdapter5 != null) {
                                arrayAdapter5.addAll(arrayList4);
                                AutoCompleteTextView autoCompleteTextView2 = virtualTurnFragment4.dropDownCity;
                                if (autoCompleteTextView2 != null) {
                                    ArrayAdapter arrayAdapter6 = virtualTurnFragment4.adapterCities;
                                    if (arrayAdapter6 != null) {
                                        autoCompleteTextView2.setAdapter(arrayAdapter6);
                                        AutoCompleteTextView autoCompleteTextView3 = virtualTurnFragment4.dropDownCity;
                                        if (autoCompleteTextView3 != null) {
                                            // The city text is cleared after every successful
                                            // load, even when selectedCity was kept above, so any
                                            // earlier city text disappears from the field.
                                            autoCompleteTextView3.setText((CharSequence) null);
                                            // selectCity is called only while the fragment is
                                            // attached and isFirstLoad is set; otherwise the field
                                            // stays empty.
                                            if (virtualTurnFragment4.isAdded() && virtualTurnFragment4.isFirstLoad) {
                                                virtualTurnFragment4.selectCity();
                                                return;
                                            }
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterCities");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("adapterCities");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapterCities");
                        throw null;
                    }
                    string = jSONObject.getString("mensaje");
                    Intrinsics.checkNotNull(string);
                    virtualTurnFragment2.showToastMessage(string);
                    return;
                // Object replies for kinds other than 0 and 1 get the parent's default handling.
                default:
                    super.onSuccess(i, headerArr, jSONObject);
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable (including checked JSONException) unchanged, without wrapping.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throwable as T, which is inferred as
        // RuntimeException at the call sites, so no checked exception has to be declared; the
        // declared return type lets callers write throw rethrow(...) to end a branch.
        throw (T) thrown;
    }
}
