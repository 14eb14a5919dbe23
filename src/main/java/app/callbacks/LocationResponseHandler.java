/*
 * Parses the location lookup responses for a LocationPickerActivity: mode 0 reads departments and
 * any other mode reads municipalities. Both expect an object whose estado flag chooses between an
 * array of entries and an error text in mensaje, the text being shown as a toast. Each parsed list
 * replaces the host's list, and a stored selection whose code matches a loaded entry is swapped
 * for that entry so its name is known. The departments branch then calls loadMunicipios, so one
 * restore issues both requests in order.
 */
package app.callbacks;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseHandler extends JsonHttpResponseHandler {
    // 0 handles the departments response, any other value the municipalities response.
    public final int mode;
    public final LocationPickerActivity host;

    public LocationResponseHandler(LocationPickerActivity locationPickerActivity, int i) {
        this.mode = i;
        this.host = locationPickerActivity;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i, Header[] headers, JSONObject response) {
        try {
            ItemSelected itemSelected;
            switch (this.mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(response, "response");
                    // getBoolean throws JSONException if estado is missing or not a boolean, and
                    // rethrow passes it on unchecked.
                    if (response.getBoolean("estado")) {
                        JSONArray jsonArray = response.getJSONArray("mensaje");
                        LocationPickerActivity locationPickerActivity2 = this.host;
                        ArrayList arrayList2 = new ArrayList();
                        int length = jsonArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i2);
                            String nombre = jsonObject.getString("nombre");
                            String codigo = jsonObject.getString("codigo");
                            // Only name and code are filled; the other three fields stay empty for
                            // departments.
                            ItemSelected itemSelected2 = new ItemSelected(nombre, codigo, "", "", "");
                            arrayList2.add(itemSelected2);
                            ItemSelected itemSelected3 = locationPickerActivity2.selectedDepartment;
                            // Matching is by code string, so a placeholder made from stored code
                            // "11" is replaced by the loaded entry with code "11" and its name; no
                            // match leaves the placeholder.
                            if (itemSelected3 != null && Intrinsics.areEqual(itemSelected3.value, itemSelected2.value)) {
                                locationPickerActivity2.selectedDepartment = itemSelected2;
                            }
                        }
                        // The list is assigned only after the loop, so an exception partway
                        // through leaves the previous list in place.
                        locationPickerActivity2.departments = arrayList2;
                        // Runs after the swap so loadMunicipios labels the department with the
                        // loaded name.
                        locationPickerActivity2.loadMunicipios();
                        break;
                    } else {
                        // On failure mensaje holds text instead of an array; checkNotNull throws
                        // if it is null.
                        String string = response.getString("mensaje");
                        Intrinsics.checkNotNull(string);
                        this.host.showToast(string);
                        break;
                    }
                default:
                    Intrinsics.checkNotNullParameter(response, "response");
                    boolean z = response.getBoolean("estado");
                    LocationPickerActivity locationPickerActivity3 = this.host;
                    if (z) {
                        JSONArray jsonArray2 = response.getJSONArray("mensaje");
                        ArrayList arrayList3 = new ArrayList();
                        int length2 = jsonArray2.length();
                        for (int i3 = 0; i3 < length2; i3++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(i3);
                            // With filterCode "S" each municipality also stores its minimum and
                            // maximum delivery values as strings, and getInt throws if either is
                            // missing or not numeric.
                            if (Intrinsics.areEqual(locationPickerActivity3.filterCode, "S")) {
                                String nombre2 = jsonObject2.getString("nombre");
                                itemSelected = new ItemSelected(nombre2, jsonObject2.getString("codigo"), String.valueOf(jsonObject2.getInt("valorMinimoDomicilio")), String.valueOf(jsonObject2.getInt("valorMaximoDomicilio")), "");
                            } else {
                                String nombre3 = jsonObject2.getString("nombre");
                                itemSelected = new ItemSelected(nombre3, jsonObject2.getString("codigo"), "", "", "");
                            }
                            arrayList3.add(itemSelected);
                            // Same code match as for departments, keeping the restored
                            // municipality but with its full entry.
                            ItemSelected itemSelected4 = locationPickerActivity3.selectedMunicipality;
                            if (itemSelected4 != null && Intrinsics.areEqual(itemSelected4.value, itemSelected.value)) {
                                locationPickerActivity3.selectedMunicipality = itemSelected;
                            }
                        }
                        locationPickerActivity3.municipalities = arrayList3;
                        // If no loaded entry matched a restored code, the placeholder's empty name
                        // is what showMunicipio displays.
                        locationPickerActivity3.showMunicipio();
                        break;
                    } else {
                        String string2 = response.getString("mensaje");
                        Intrinsics.checkNotNull(string2);
                        locationPickerActivity3.showToast(string2);
                        break;
                    }
            }
        } catch (JSONException e) {
            // The caught exception is thrown as is, not wrapped, so callers see the original
            // JSONException type.
            throw rethrow(e);
        }
    }

    // Lets JSON errors propagate unchecked, since the overridden method cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
