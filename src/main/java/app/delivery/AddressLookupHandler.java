/*
 * Handles the JSON replies of address requests for AddressFragment, with the branch chosen by
 * mode. Mode 0 checks a chosen address, then either loads its pharmacies or asks the user to
 * locate it; every other mode fills the pharmacy dropdown from a delivery lookup. Both branches
 * read the "estado" flag first and write results straight into the fragment's fields, views and
 * adapter, so those must be initialised before a reply arrives. In mode 1 the fragment's loading
 * dialog is dismissed on success, on failure and on finish, while mode 0 leaves failure and finish
 * to the base handler. JSON read errors escape onSuccess unchecked through sneakyThrow.
 */
package app.delivery;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.telsalin.pap.R;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * One instance serves one request: mode, fragment and address are fixed at construction, and
 * address is the candidate the reply is applied to.
 */
public final class AddressLookupHandler extends JsonHttpResponseHandler {
    /**
     * 0 selects the address-check branch of onSuccess; 1 also makes onFailure and onFinish dismiss
     * the loading dialog; any other value takes the lookup branch of onSuccess but the base
     * failure and finish behaviour.
     */
    public final int mode;
    public final AddressFragment fragment;
    /**
     * In mode 0 each of its fields is copied into a new addressSelected; in the other modes it is
     * stored as addressSelected as it is.
     */
    public final app.model.ItemDireccion address;

    public AddressLookupHandler(AddressFragment fragment, app.model.ItemDireccion address, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.address = address;
    }

    /**
     * Only response drives the result; the status code and headers are ignored.
     */
    @Override
    public void onSuccess(int i, Header[] headers, org.json.JSONObject response) {
        try {
            switch (mode) {
                case 0: {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // The checkbox is cleared before the reply is read, so it ends unchecked
                    // whichever way estado goes.
                    CompoundButton compoundButton = fragment.checkBox;
                    if (compoundButton == null) { Intrinsics.throwUninitializedPropertyAccessException("checkBox"); throw null; }
                    compoundButton.setChecked(false);
                    // With estado true the reply's "mensaje" object supplies the city and
                    // department codes and names; otherwise the address is copied without them.
                    if (response.getBoolean("estado")) {
                        JSONObject jSONObject = response.getJSONObject("mensaje");
                        String nombreCiudad = address.ciudad;
                        // The city name starts as address.ciudad and the code as "0", each
                        // replaced only when its key is present; e.g. {"nombre":"X"} yields
                        // itemCiudad with name "X" and code "0".
                        String codigoCiudad = "0";
                        if (jSONObject.has("codigo")) {
                            String string = jSONObject.getString("codigo");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            codigoCiudad = string;
                        }
                        if (jSONObject.has("nombre")) {
                            String string2 = jSONObject.getString("nombre");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            nombreCiudad = string2;
                        }
                        // Both department values default to "0" and stay so when "departamento" is
                        // missing; each inner key is checked on its own, so
                        // {"departamento":{"nombre":"N"}} gives name "N" with code "0".
                        String nombreDepartamento = "0";
                        String codigoDepartamento = "0";
                        if (jSONObject.has("departamento")) {
                            if (jSONObject.getJSONObject("departamento").has("nombre")) {
                                String string4 = jSONObject.getJSONObject("departamento").getString("nombre");
                                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                nombreDepartamento = string4;
                            } else {
                                nombreDepartamento = "0";
                            }
                            if (jSONObject.getJSONObject("departamento").has("codigo")) {
                                String string3 = jSONObject.getJSONObject("departamento").getString("codigo");
                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                codigoDepartamento = string3;
                            } else {
                                codigoDepartamento = "0";
                            }
                        }
                        // A fresh ItemDireccion is built from the candidate's fields rather than
                        // reusing it, with false, the looked-up city code and the department name
                        // as the last three arguments.
                        String latitudePack = address.latitud;
                        String longitudePack = address.longitud;
                        String zonePack = address.zona;
                        String cityPack = address.ciudad;
                        String lab1Pack = address.direccion;
                        String lab1Pack2 = address.comoLlegar;
                        String lab2Pack = address.localidad;
                        String precisionPack = address.precision;
                        String numeroPack = address.zonaNombre;
                        String descripcionPack = address.codDescripcion;
                        String descripcion2Pack = address.descripcion;
                        fragment.addressSelected = new app.model.ItemDireccion(zonePack, cityPack, lab1Pack, lab1Pack2, lab2Pack, precisionPack, numeroPack, descripcionPack, descripcion2Pack, latitudePack, longitudePack, false, codigoCiudad, nombreDepartamento);
                        // itemCiudad and itemDepartamento are set only on this branch; with estado
                        // false they keep whatever they held before.
                        fragment.itemCiudad = new app.model.ItemSelected(nombreCiudad, codigoCiudad, "", "", "");
                        fragment.itemDepartamento = new app.model.ItemSelected(nombreDepartamento, codigoDepartamento, "", "", "");
                    } else {
                        // Without a match the same fields are copied, but the last two arguments
                        // are empty strings, unlike the "0" defaults used above.
                        String zonePack = address.zona;
                        String longitudePack = address.longitud;
                        String cityPack = address.ciudad;
                        String lab1Pack = address.direccion;
                        String lab1Pack2 = address.comoLlegar;
                        String lab2Pack = address.localidad;
                        String precisionPack = address.precision;
                        String numeroPack = address.zonaNombre;
                        String descripcionPack = address.codDescripcion;
                        String descripcion2Pack = address.descripcion;
                        String latitudePack = address.latitud;
                        fragment.addressSelected = new app.model.ItemDireccion(zonePack, cityPack, lab1Pack, lab1Pack2, lab2Pack, precisionPack, numeroPack, descripcionPack, descripcion2Pack, latitudePack, longitudePack, false, "", "");
                    }
                    // The found-address panel is hidden (8 is View.GONE) before deciding; only the
                    // unlocated path below makes it visible again.
                    View view = fragment.bottomFoundAddress;
                    if (view == null) { Intrinsics.throwUninitializedPropertyAccessException("bottomFoundAddress"); throw null; }
                    view.setVisibility(8);
                    TextView textView = fragment.textInputAddress;
                    if (textView == null) { Intrinsics.throwUninitializedPropertyAccessException("textInputAddress"); throw null; }
                    // This local shadows the address field: from here on it is
                    // fragment.addressSelected, the copy just built, not the constructor argument.
                    app.model.ItemDireccion address = fragment.addressSelected;
                    if (address == null) { Intrinsics.throwUninitializedPropertyAccessException("addressSelected"); throw null; }
                    // The shown text is direccion, depto and ciudad joined by ", "; a null part
                    // appears as "null" through StringBuilder.append.
                    StringBuilder sb = new StringBuilder();
                    sb.append(address.direccion);
                    sb.append(", ");
                    sb.append(address.depto);
                    sb.append(", ");
                    sb.append(address.ciudad);
                    textView.setText(sb.toString());
                    app.model.ItemDireccion address2 = fragment.addressSelected;
                    if (address2 == null) { Intrinsics.throwUninitializedPropertyAccessException("addressSelected"); throw null; }
                    // Both coordinates must differ from the string "0" for the address to count as
                    // located; if either equals "0", control falls through to the error path.
                    if (!Intrinsics.areEqual(address2.latitud, "0")) {
                        app.model.ItemDireccion address3 = fragment.addressSelected;
                        if (address3 == null) { Intrinsics.throwUninitializedPropertyAccessException("addressSelected"); throw null; }
                        if (!Intrinsics.areEqual(address3.longitud, "0")) {
                            TextInputLayout textInputLayout2 = fragment.inputLayoutAddress;
                            if (textInputLayout2 == null) { Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAddress"); throw null; }
                            // A located address clears the input error, gets the check icon and
                            // hands the new copy to loadPharmacies; the return skips the error
                            // path below.
                            DialogHelper.clearError(textInputLayout2);
                            TextView textView2 = fragment.textInputAddress;
                            if (textView2 == null) { Intrinsics.throwUninitializedPropertyAccessException("textInputAddress"); throw null; }
                            textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_address_24, 0, 0, 0);
                            app.model.ItemDireccion address4 = fragment.addressSelected;
                            if (address4 != null) {
                                fragment.loadPharmacies(address4);
                                return;
                            } else { Intrinsics.throwUninitializedPropertyAccessException("addressSelected"); throw null; }
                        }
                    }
                    // Dirección sin coordenadas: se pide ubicarla
                    TextInputLayout textInputLayout = fragment.inputLayoutAddress;
                    if (textInputLayout == null) { Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAddress"); throw null; }
                    AddressFragment.showInputError(textInputLayout, "Tu dirección debe ser ubicada");
                    // The pending-data and pharmacy sections are hidden while the address lacks
                    // coordinates, and the found-address panel is then shown (0 is View.VISIBLE).
                    View pendingView = fragment.constraintDataPending;
                    if (pendingView == null) { Intrinsics.throwUninitializedPropertyAccessException("constraintDataPending"); throw null; }
                    pendingView.setVisibility(8);
                    View pharmacyView = fragment.containerPharmacy;
                    if (pharmacyView == null) { Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy"); throw null; }
                    pharmacyView.setVisibility(8);
                    TextView textView5 = fragment.textInputAddress;
                    if (textView5 == null) { Intrinsics.throwUninitializedPropertyAccessException("textInputAddress"); throw null; }
                    textView5.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
                    View foundView = fragment.bottomFoundAddress;
                    if (foundView == null) { Intrinsics.throwUninitializedPropertyAccessException("bottomFoundAddress"); throw null; }
                    foundView.setVisibility(0);
                    return;
                }
                default: {
                    // Every mode other than 0 lands here; checkNotNull throws a
                    // NullPointerException if the fragment has no loadingDialog, and the dialog is
                    // dismissed before estado is read.
                    Intrinsics.checkNotNullParameter(response, "response");
                    Dialog dialog = fragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    // estado true means deliveries exist: the pending-data section is shown, focus
                    // moves to the next button, and the constructor's address becomes
                    // addressSelected before the list is parsed.
                    if (response.getBoolean("estado")) {
                        View view2 = fragment.constraintDataPending;
                        if (view2 == null) { Intrinsics.throwUninitializedPropertyAccessException("constraintDataPending"); throw null; }
                        view2.setVisibility(0);
                        View view3 = fragment.bottomNext;
                        if (view3 == null) { Intrinsics.throwUninitializedPropertyAccessException("bottomNext"); throw null; }
                        view3.requestFocus();
                        fragment.addressSelected = address;
                        JSONArray jSONArrayEntregas = response.getJSONArray("mensaje");
                        // On an empty list the adapter and dropdown are emptied and the next
                        // button is refreshed.
                        ArrayList listaFarmacias = new ArrayList();
                        int numEntregas = jSONArrayEntregas.length();
                        // Each entry of "mensaje" yields two objects: an ItemSelected for the
                        // dropdown (name from "nombreHomologo", code, address, flag "N") and an
                        // ItemFarmacia carrying the schedule, notes and service options.
                        for (int indexEntrega = 0; indexEntrega < numEntregas; indexEntrega++) {
                            // A missing required key throws JSONException, leaving
                            // fragment.listaFarmacias with the entries added so far and skipping
                            // the draftList and adapter updates below.
                            JSONObject entrega = jSONArrayEntregas.getJSONObject(indexEntrega);
                            String nombreFarmacia = entrega.getString("nombreHomologo");
                            String codigoFarmacia = entrega.getString("codigo");
                            String direccionFarmacia = entrega.getString("direccion");
                            Intrinsics.checkNotNullExpressionValue(direccionFarmacia, "getString(...)");
                            listaFarmacias.add(new app.model.ItemSelected(nombreFarmacia, codigoFarmacia, direccionFarmacia, "N", ""));
                            // Parsear horarios
                            String horarioLVS = entrega.getString("horarioLuVi");
                            String horarioSabados = entrega.getString("horarioSab");
                            String horarioDomingos = entrega.getString("horarioDom");
                            String horario;
                            // A weekday value of exactly "24 H" is used alone and the weekend
                            // values are ignored; otherwise each day group is added only when it
                            // is non-empty and not "NA".
                            if (Intrinsics.areEqual(horarioLVS, "24 H")) {
                                horario = horarioLVS;
                                Intrinsics.checkNotNull(horario);
                            } else {
                                horario = "";
                                Intrinsics.checkNotNull(horarioLVS);
                                if (horarioLVS.length() > 0 && !Intrinsics.areEqual(horarioLVS, "NA")) {
                                    horario = "Lunes a Viernes:\n" + horarioLVS;
                                }
                                Intrinsics.checkNotNull(horarioSabados);
                                // Newlines go only between groups: weekday "8-18", Saturday "NA",
                                // Sunday "9-12" gives "Lunes a Viernes:\n8-18\nDomingo:\n9-12",
                                // while an empty weekday with Saturday "8-12" gives
                                // "Sábado:\n8-12".
                                if (horarioSabados.length() > 0 && !Intrinsics.areEqual(horarioSabados, "NA")) {
                                    if (horario.length() > 0) {
                                        horario = horario + "\nSábado:\n" + horarioSabados;
                                    } else {
                                        horario = horario + "Sábado:\n" + horarioSabados;
                                    }
                                }
                                Intrinsics.checkNotNull(horarioDomingos);
                                if (horarioDomingos.length() > 0 && !Intrinsics.areEqual(horarioDomingos, "NA")) {
                                    if (horario.length() > 0) {
                                        horario = horario.concat("\n");
                                    }
                                    horario = horario + "Domingo:\n" + horarioDomingos;
                                }
                            }
                            // The note is paramAdicional1, then "\n" and paramAdicional2 when that
                            // key exists; with only the second key the note starts with a newline,
                            // and with neither it stays empty.
                            String notaFarmacia = "";
                            if (entrega.has("paramAdicional1")) {
                                notaFarmacia = entrega.getString("paramAdicional1");
                                Intrinsics.checkNotNullExpressionValue(notaFarmacia, "getString(...)");
                            }
                            if (entrega.has("paramAdicional2")) {
                                notaFarmacia = notaFarmacia + "\n" + entrega.getString("paramAdicional2");
                            }
                            // ItemFarmacia takes the values read here in this order; the local
                            // names do not follow their keys (nombreEmpresa holds "nombre",
                            // direccionEmpresa "nombreHomologo", notaEmpresa "direccion"), and
                            // "empresa" must be an object with an int "codEmpresa".
                            int codigoEmpresa = entrega.getJSONObject("empresa").getInt("codEmpresa");
                            String idFarmacia = entrega.getString("codigo");
                            String nombreEmpresa = entrega.getString("nombre");
                            String direccionEmpresa = entrega.getString("nombreHomologo");
                            String notaEmpresa = entrega.getString("direccion");
                            boolean prioritario = entrega.getBoolean("manejaAlistamiento");
                            String tipoServicioEmpresa = entrega.getString("tipoServicio");
                            Intrinsics.checkNotNullExpressionValue(tipoServicioEmpresa, "getString(...)");
                            // Scheduling is passed as "S" or "N", while manejaAlistamiento and
                            // domicilioPrioritario are passed as booleans.
                            String manejaAgendamiento = entrega.getBoolean("manejaAgendamiento") ? "S" : "N";
                            boolean domicilioPrioritario = entrega.getBoolean("domicilioPrioritario");
                            app.model.ItemFarmacia farmacia = new app.model.ItemFarmacia(codigoEmpresa, idFarmacia, nombreEmpresa, direccionEmpresa, notaEmpresa, horario, prioritario, tipoServicioEmpresa, manejaAgendamiento, domicilioPrioritario, notaFarmacia);
                            // Entries are appended to fragment.listaFarmacias; this handler does
                            // not clear that list first, so earlier contents remain.
                            fragment.listaFarmacias.add(farmacia);
                        }
                        // draftList holds the ItemSelected objects in the same order as the names
                        // given to the adapter, so a dropdown position indexes draftList directly.
                        fragment.draftList = listaFarmacias;

                        // Because listaFarmacias is a Collection, this returns its size and the
                        // name list is sized exactly; the 10 applies only to non-collection
                        // iterables.
                        int listSize = CollectionsKt.collectionSizeOrDefault(listaFarmacias, 10);
                        ArrayList nombres = new ArrayList(listSize);
                        Iterator iterator = listaFarmacias.iterator();
                        while (iterator.hasNext()) {
                            nombres.add(((app.model.ItemSelected) iterator.next()).name);
                        }
                        // The shared adapter is cleared, refilled with the names and re-attached,
                        // and the dropdown text is reset to null so no earlier choice stays shown
                        // before updateNextButton is called.
                        ArrayAdapter arrayAdapter = fragment.pharmacyAdapter;
                        if (arrayAdapter == null) { Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies"); throw null; }
                        arrayAdapter.clear();
                        ArrayAdapter arrayAdapter2 = fragment.pharmacyAdapter;
                        if (arrayAdapter2 == null) { Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies"); throw null; }
                        arrayAdapter2.addAll(nombres);
                        ArrayAdapter arrayAdapter3 = fragment.pharmacyAdapter;
                        if (arrayAdapter3 == null) { Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies"); throw null; }
                        arrayAdapter3.notifyDataSetChanged();
                        AutoCompleteTextView autoCompleteTextView = fragment.dropDownPharmacies;
                        if (autoCompleteTextView == null) { Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies"); throw null; }
                        ArrayAdapter arrayAdapter4 = fragment.pharmacyAdapter;
                        if (arrayAdapter4 == null) { Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies"); throw null; }
                        autoCompleteTextView.setAdapter(arrayAdapter4);
                        TextView textView3 = fragment.dropDownPharmacies;
                        if (textView3 == null) { Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies"); throw null; }
                        textView3.setText(null);
                        fragment.updateNextButton();
                    } else {
                        // With estado false the pending-data and pharmacy sections are hidden and
                        // an error asks for another address; addressSelected, draftList and the
                        // adapter keep their earlier contents.
                        View view4 = fragment.constraintDataPending;
                        if (view4 == null) { Intrinsics.throwUninitializedPropertyAccessException("constraintDataPending"); throw null; }
                        view4.setVisibility(8);
                        View view5 = fragment.containerPharmacy;
                        if (view5 == null) { Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy"); throw null; }
                        view5.setVisibility(8);
                        TextInputLayout textInputLayout3 = fragment.inputLayoutAddress;
                        if (textInputLayout3 == null) { Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAddress"); throw null; }
                        AddressFragment.showInputError(textInputLayout3, "Selecciona otra dirección, no contamos con entregas a domicilio en la ubicación ingresada");
                        TextView textView4 = fragment.textInputAddress;
                        if (textView4 == null) { Intrinsics.throwUninitializedPropertyAccessException("textInputAddress"); throw null; }
                        textView4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_address_24, 0, 0, 0);
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * In mode 1 a failed request only dismisses the loading dialog, throwing a
     * NullPointerException if none is set, and skips the base handler; every other mode defers to
     * JsonHttpResponseHandler.
     */
    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        switch (mode) {
            case 1:
                Dialog dialog = fragment.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            default:
                super.onFailure(i, headerArr, str, th);
                return;
        }
    }

    /**
     * onFinish runs after success or failure, so in mode 1 the dialog is dismissed here once more;
     * other modes keep the base behaviour.
     */
    @Override
    public void onFinish() {
        switch (mode) {
            case 1:
                Dialog dialog = fragment.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            default:
                super.onFinish();
                return;
        }
    }

    // Propaga la excepción sin declararla en la firma
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
