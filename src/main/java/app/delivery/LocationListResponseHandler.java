/*
 * Parses location-list replies for LocationPickerFragment and writes the results straight into its
 * fields. A responseType of 0 handles the department list: it stores it in departamentos and then
 * calls loadMunicipios, which sends the follow-up request with type 1. Any other type handles the
 * municipality list: it stores it in municipios and refreshes the shown selection. In both cases a
 * kept selection whose value matches an incoming codigo is replaced by the new item, so the
 * selection points into the new list. When estado is false, mensaje is read as text and shown as a
 * toast instead.
 */
package app.delivery;

import app.model.ItemSelected;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocationListResponseHandler extends JsonHttpResponseHandler {
    /**
     * Picks the branch in onSuccess: 0 parses departments, and any other value parses
     * municipalities.
     */
    public final int responseType;
    /**
     * Receives the parsed lists; its fields are written directly from this callback.
     */
    public final LocationPickerFragment fragment;

    public LocationListResponseHandler(LocationPickerFragment fragment, int responseType) {
        super();
        this.responseType = responseType;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int type = this.responseType;
            LocationPickerFragment fragment = this.fragment;
            switch (type) {
                case 0 -> {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // With estado true, mensaje is an array of objects holding nombre and codigo;
                    // with estado false it is read as a message string and toasted.
                    boolean estado = response.getBoolean("estado");
                    if (estado) {
                        JSONArray jsonArray = response.getJSONArray("mensaje");
                        ArrayList list = new ArrayList();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String nombre = jsonObject.getString("nombre");
                            ItemSelected item = new ItemSelected(nombre, jsonObject.getString("codigo"), "", "", "");
                            list.add(item);
                            ItemSelected itemSelected = fragment.selectedDepartamento;
                            // Swaps a kept department for the new item with the same value. For
                            // example, a selection whose value is "05" becomes the fresh "05"
                            // object; with no match the old object stays.
                            if (itemSelected != null && Intrinsics.areEqual(itemSelected.value, item.value)) {
                                fragment.selectedDepartamento = item;
                            }
                        }
                        fragment.departamentos = list;
                        // Runs only after departamentos is stored, so the municipality request
                        // uses the refreshed department selection.
                        fragment.loadMunicipios();
                        return;
                    }
                    String string = response.getString("mensaje");
                    Intrinsics.checkNotNull(string);
                    fragment.showToastMessage(string);
                    return;
                }
                default -> {
                    Intrinsics.checkNotNullParameter(response, "response");
                    boolean estado = response.getBoolean("estado");
                    if (estado) {
                        JSONArray jsonArray = response.getJSONArray("mensaje");
                        ArrayList list = new ArrayList();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String nombre = jsonObject.getString("nombre");
                            // Only when codigoTipo is "S" are valorMinimoDomicilio and
                            // valorMaximoDomicilio read with getInt and passed as strings;
                            // otherwise those keys are not read at all.
                            ItemSelected item = Intrinsics.areEqual(fragment.codigoTipo, "S") ?
                                    new ItemSelected(nombre, jsonObject.getString("codigo"), String.valueOf(jsonObject.getInt("valorMinimoDomicilio")), String.valueOf(jsonObject.getInt("valorMaximoDomicilio")), "")
                                    :
                                    new ItemSelected(nombre, jsonObject.getString("codigo"), "", "", "");
                            list.add(item);
                            ItemSelected itemSelected = fragment.selectedMunicipio;
                            if (itemSelected != null && Intrinsics.areEqual(itemSelected.value, item.value)) {
                                fragment.selectedMunicipio = item;
                            }
                        }
                        fragment.municipios = list;
                        // The list is stored even if the fragment has been detached, but the label
                        // update runs only while it is attached.
                        if (fragment.isAdded()) {
                            fragment.showSelectedMunicipio();
                            return;
                        }
                        return;
                    }
                    String string = response.getString("mensaje");
                    Intrinsics.checkNotNull(string);
                    fragment.showToastMessage(string);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // A JSONException from a missing key or a wrong type leaves onSuccess unwrapped.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
