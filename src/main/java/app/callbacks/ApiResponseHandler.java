/*
 * Handles JSON replies from asynchronous HTTP requests and picks a branch by the request-type
 * number given at construction, casting subject and extra to whatever that branch expects. Type 0
 * compares a news item with what preferences hold, may show a dialog, then requests the client
 * menu. Type 1 fills a profile screen's phone and address lists, and type 2 fills a pharmacy
 * drop-down. Type 3 collects time slots per fecha, and any other type updates or clears a virtual
 * turn. Failure callbacks act only for type 4 and otherwise defer to the library. For type 2 and
 * the default branch, extra is a dialog that is dismissed once the reply is handled.
 */
package app.callbacks;

import app.delivery.BaseFragment;
import app.delivery.CrearSolicitudFragment;
import app.delivery.InfoDialogFragment;
import app.delivery.ScrollRunnable;
import app.delivery.TurnoVirtualFragment;
import app.delivery.UrlBuilder;
import app.delivery.VirtualShiftFragment;
import app.delivery.VirtualTurnFragment;
import app.model.ItemDireccion;
import app.model.ItemFarmacia;
import app.model.ItemSelected;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityPerfil;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class ApiResponseHandler extends JsonHttpResponseHandler {
    // Selects which request's response this handler processes.
    public final int requestType;

    /**
     * Object the reply is applied to; its class depends on requestType: a Ref.ObjectRef for type
     * 0, an ActivityPerfil for type 1 and a fragment for types 2 and above. A mismatch fails with
     * ClassCastException only when the reply arrives.
     */
    public final Object subject;

    /**
     * Second, type-specific argument: the home activity for type 0, stored preferences for type 1,
     * a fecha string for type 3 and a dialog for type 2 and the default branch. The dialog paths
     * null-check it before dismissing.
     */
    public final Object extra;

    public ApiResponseHandler(Object subject, int requestType, Object extra) {
        this.requestType = requestType;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Only type 4 reacts to a plain-text failure body: the turn fragment is told of the error
        // and the dialog is closed. Other types get the library's default handling.
        switch (this.requestType) {
            case 4:
                TurnoVirtualFragment turnoVirtualFragment = (TurnoVirtualFragment) this.subject;
                turnoVirtualFragment.onError();
                AlertDialog alertDialog = (AlertDialog) this.extra;
                Intrinsics.checkNotNull(alertDialog);
                alertDialog.dismiss();
                break;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
                break;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, org.json.JSONObject responseString) {
        // A JSONException from any branch except type 1 reaches the catch at the end and is
        // rethrown; type 1 catches its own.
        try {
            switch (this.requestType) {
                case 0:
                    Intrinsics.checkNotNullParameter(responseString, "response");
                    // An empty object means there is no news item, so stored values are left
                    // alone, but the menu request below still runs.
                    if (responseString.length() > 0) {
                        Ref.ObjectRef imageRef = (Ref.ObjectRef) this.subject;
                        String imagen = responseString.getString("imagen");
                        Intrinsics.checkNotNullExpressionValue(imagen, "getString(...)");
                        // The image name is written into the reference held by subject, so whoever
                        // shares that reference sees it after this callback.
                        imageRef.element = imagen;
                        String nombre = responseString.getString("nombre");
                        String fechaIni = responseString.getString("fecha_ini");
                        String fechaFin = responseString.getString("fecha_fin");
                        int numeroVisualizaciones = responseString.getInt("visualizaciones");
                        ActivityHome activityHome = (ActivityHome) this.extra;
                        SharedPreferences sharedPreferences = activityHome.getSharedPreferences("data_audifarmapp", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        String oldNombre = sharedPreferences.getString("nombreNovedad", "");
                        String oldFechaIni = sharedPreferences.getString("fechaInicialNovedad", "");
                        String oldFechaFin = sharedPreferences.getString("fechaFinalNovedad", "");
                        int oldVisualizaciones = sharedPreferences.getInt("visualizacionNovedad", 0);
                        // The stored and received name and both dates are compared
                        // case-sensitively; StringsKt.equals also treats two nulls as equal.
                        boolean nombreIgual = StringsKt.equals(oldNombre, nombre, false);
                        FragmentManager fragmentManager = activityHome.getSupportFragmentManager();
                        if (nombreIgual && StringsKt.equals(oldFechaIni, fechaIni, false) && StringsKt.equals(oldFechaFin, fechaFin, false)) {
                            // For the same item the dialog shows again only while the stored view
                            // count is below the server's count: stored 0 and received 2 shows it,
                            // stored 2 and received 2 does not. Only the image is rewritten here.
                            if (oldVisualizaciones < numeroVisualizaciones) {
                                editor.putString("imagenNovedad", (String) imageRef.element);
                                editor.apply();
                                new InfoDialogFragment().show(fragmentManager, "dialogNovedades");
                            }
                        } else {
                            // A different item overwrites every stored field, resets the stored
                            // view count to 0 and then shows the dialog.
                            editor.putString("imagenNovedad", (String) imageRef.element);
                            editor.putString("nombreNovedad", nombre);
                            editor.putString("fechaInicialNovedad", fechaIni);
                            editor.putString("fechaFinalNovedad", fechaFin);
                            editor.putInt("visualizacionNovedad", 0);
                            editor.apply();
                            new InfoDialogFragment().show(fragmentManager, "dialogNovedades");
                        }
                    }
                    // The menu request depends only on clientCode being set and runs whether or
                    // not a news item was present.
                    ActivityHome activityHome2 = (ActivityHome) this.extra;
                    if (activityHome2.clientCode != null) {
                        activityHome2.isResumed = true;
                        // The priority flag defaults to false when it was never stored, and is
                        // sent along with the client code.
                        boolean paramAdicional = activityHome2.getSharedPreferences("data_audifarmapp", 0).getBoolean("esUsuarioPrioritario", false);
                        RequestParams params = new RequestParams();
                        params.put("codCliente", activityHome2.clientCode);
                        params.put("esUsuarioPrioritario", Boolean.valueOf(paramAdicional));
                        activityHome2.getHttpNetwork().fetch("pap/get/cargarMenuCliente/", params, "cargarMenuCliente");
                        return;
                    }
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(responseString, "response");
                    ActivityPerfil activityPerfil = (ActivityPerfil) this.subject;
                    SharedPreferences sharedPreferences2 = (SharedPreferences) this.extra;
                    // Type 1 handles its own JSONException by showing a connection error instead
                    // of letting it reach the outer catch.
                    try {
                        // When estado is true, mensaje is an object; when it is false, mensaje is
                        // read as plain text for a toast.
                        if (responseString.getBoolean("estado")) {
                            JSONObject mensajeObject = responseString.getJSONObject("mensaje");
                            boolean has = mensajeObject.has("contacto");
                            ArrayList pendingItems = activityPerfil.mListaAdicional;
                            if (has) {
                                // contacto holds JSON encoded as a string, so it is read with
                                // getString and parsed a second time.
                                JSONObject contacto = new JSONObject(mensajeObject.getString("contacto"));
                                if (contacto.has("direcciones")) {
                                    JSONArray direcciones = contacto.getJSONArray("direcciones");
                                    Intrinsics.checkNotNullExpressionValue(direcciones, "getJSONArray(...)");
                                    activityPerfil.parseDirecciones(direcciones);
                                }
                                if (contacto.has("telefonos")) {
                                    // The phone list is cleared only when telefonos is present;
                                    // otherwise entries already in mListaAdicional are kept.
                                    pendingItems.clear();
                                    JSONArray jsonArrayTelefonos = contacto.getJSONArray("telefonos");
                                    int length = jsonArrayTelefonos.length();
                                    for (int telefonoIndex = 0; telefonoIndex < length; telefonoIndex++) {
                                        JSONObject jsonObject1 = jsonArrayTelefonos.getJSONObject(telefonoIndex);
                                        String numeroRaw = jsonObject1.getString("numero");
                                        Intrinsics.checkNotNullExpressionValue(numeroRaw, "getString(...)");
                                        // Numbers are trimmed before the duplicate check, so " 300
                                        // " and "300" count as the same entry, and only the first
                                        // one is kept along with its priority.
                                        String subsecuenciaTelefono = StringsKt.trim(numeroRaw).toString();
                                        boolean alreadyListed = false;
                                        if (!pendingItems.isEmpty()) {
                                            Iterator it = pendingItems.iterator();
                                            while (it.hasNext()) {
                                                if (Intrinsics.areEqual(((ItemSelected) it.next()).name, subsecuenciaTelefono)) {
                                                    alreadyListed = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!alreadyListed) {
                                            String prioridad = String.valueOf(jsonObject1.getInt("prioridad"));
                                            // Name and code are both the trimmed number, and the
                                            // priority goes into the third slot as text.
                                            ItemSelected nbResultItem = new ItemSelected(subsecuenciaTelefono, subsecuenciaTelefono, prioridad, "", "");
                                            pendingItems.add(nbResultItem);
                                        }
                                    }
                                }
                            }
                            ArrayList arrayList = activityPerfil.direccionItems;
                            // With no address from the server, the address saved in preferences is
                            // used instead, labelled as residence from the profile. A missing or
                            // empty stored address adds nothing.
                            if (arrayList.isEmpty()) {
                                String direccion = sharedPreferences2.getString("direccion", "");
                                if (direccion == null) {
                                    direccion = "";
                                }
                                if (direccion.length() > 0) {
                                    String direccionLabel = direccion + " [RESIDENCIA] [Perfil]";
                                    arrayList.add(new ItemSelected(direccionLabel, direccion, "0", "0", ""));
                                    // The detail entry is added in the same step as the list item,
                                    // so the fallback appears in both lists.
                                    activityPerfil.direccionDetails.add(new ItemDireccion("", "", direccion, "", "", "", "", "5", "RESIDENCIA", "0", "0", false, "", ""));
                                }
                            }
                            // The stored mobile number is added unless it is empty or already
                            // listed under the same name.
                            String telefonoCelular = sharedPreferences2.getString("telefonoCelular", "");
                            Intrinsics.checkNotNull(telefonoCelular);
                            boolean telefonoYaExiste = false;
                            if (!pendingItems.isEmpty()) {
                                Iterator it2 = pendingItems.iterator();
                                while (it2.hasNext()) {
                                    if (Intrinsics.areEqual(((ItemSelected) it2.next()).name, telefonoCelular)) {
                                        telefonoYaExiste = true;
                                        break;
                                    }
                                }
                            }
                            if (telefonoCelular.length() <= 0 || telefonoYaExiste) {
                                return;
                            }
                            String status = sharedPreferences2.getString("telefonoVerificado", "N");
                            Intrinsics.checkNotNull(status);
                            ItemSelected telefonoItem = new ItemSelected(telefonoCelular, telefonoCelular, "", "", "");
                            // A verified number (stored flag "S") goes to the front of the list;
                            // any other flag, including the default "N", appends it.
                            if (Intrinsics.areEqual(status, "S")) {
                                pendingItems.add(0, telefonoItem);
                                return;
                            }
                            pendingItems.add(telefonoItem);
                            return;
                        }
                        String mensajePerfil = responseString.getString("mensaje");
                        Intrinsics.checkNotNull(mensajePerfil);
                        activityPerfil.showToast(mensajePerfil);
                        return;
                    } catch (JSONException unused) {
                        activityPerfil.showConnectionError();
                        return;
                    }
                case 2:
                    Intrinsics.checkNotNullParameter(responseString, "response");
                    // estado true means mensaje is an array of pharmacies; false means mensaje is
                    // an error text.
                    if (responseString.getBoolean("estado")) {
                        VirtualTurnFragment virtualTurnFragment = (VirtualTurnFragment) this.subject;
                        View view = virtualTurnFragment.containerPharmacy;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy");
                            throw null;
                        }
                        // 0 is View.VISIBLE; the container is shown even when the array turns out
                        // to be empty.
                        view.setVisibility(0);
                        JSONArray pharmaciesArray = responseString.getJSONArray("mensaje");
                        // An empty array leaves the list, adapter and dropdown as they were; only
                        // the dialog is dismissed below.
                        if (pharmaciesArray.length() > 0) {
                            virtualTurnFragment.resetErrors();
                            ArrayList pharmacies = new ArrayList();
                            int pharmacyCount = pharmaciesArray.length();
                            for (int pharmacyIndex = 0; pharmacyIndex < pharmacyCount; pharmacyIndex++) {
                                JSONObject jsonObject2 = pharmaciesArray.getJSONObject(pharmacyIndex);
                                String itemName = jsonObject2.getString("nombreHomologo");
                                String itemCodigo = jsonObject2.getString("codigo");
                                String itemDireccion = jsonObject2.getString("direccion");
                                String itemNombre = jsonObject2.getString("nombre");
                                // The display item uses nombreHomologo as its name and codigo as
                                // its code, and its fourth slot is fixed to "N".
                                pharmacies.add(new ItemSelected(itemName, itemCodigo, itemDireccion, "N", itemNombre));
                                String horarioLuVi = jsonObject2.getString("horarioLuVi");
                                String horarioSab = jsonObject2.getString("horarioSab");
                                String horarioDom = jsonObject2.getString("horarioDom");
                                String horario;
                                // A weekday value of exactly "24 H" is used on its own, and the
                                // Saturday and Sunday values are ignored.
                                if (Intrinsics.areEqual(horarioLuVi, "24 H")) {
                                    Intrinsics.checkNotNull(horarioLuVi);
                                    horario = horarioLuVi;
                                } else {
                                    Intrinsics.checkNotNull(horarioLuVi);
                                    // Otherwise each day section is added only when its value is
                                    // non-empty and not "NA", with a newline between sections. For
                                    // example, weekdays "NA", Saturday "8-12" and an empty Sunday
                                    // give only the Saturday heading, a newline and "8-12".
                                    horario = horarioLuVi.length() <= 0 || Intrinsics.areEqual(horarioLuVi, "NA") ? "" : "Lunes a Viernes:\n".concat(horarioLuVi);
                                    Intrinsics.checkNotNull(horarioSab);
                                    if (horarioSab.length() > 0 && !Intrinsics.areEqual(horarioSab, "NA")) {
                                        if (horario.length() > 0) {
                                            horario = horario + "\nSábado:\n" + horarioSab;
                                        } else {
                                            horario = horario + "Sábado:\n" + horarioSab;
                                        }
                                    }
                                    Intrinsics.checkNotNull(horarioDom);
                                    if (horarioDom.length() > 0 && !Intrinsics.areEqual(horarioDom, "NA")) {
                                        if (horario.length() > 0) {
                                            horario = horario.concat("\n");
                                        }
                                        horario = horario + "Domingo:\n" + horarioDom;
                                    }
                                }
                                String paramAdicional1;
                                // paramAdicional1 and paramAdicional2 are joined with a newline;
                                // when only the second key is present, the result starts with that
                                // newline.
                                if (jsonObject2.has("paramAdicional1")) {
                                    paramAdicional1 = jsonObject2.getString("paramAdicional1");
                                    Intrinsics.checkNotNullExpressionValue(paramAdicional1, "getString(...)");
                                } else {
                                    paramAdicional1 = "";
                                }
                                if (jsonObject2.has("paramAdicional2")) {
                                    paramAdicional1 = paramAdicional1 + "\n" + jsonObject2.getString("paramAdicional2");
                                }
                                // codEmpresa comes from the nested empresa object. A missing key
                                // throws JSONException, which ends the whole loop and skips the
                                // dialog dismissal.
                                int codigoEmpresa = jsonObject2.getJSONObject("empresa").getInt("codEmpresa");
                                String codigoPdv = jsonObject2.getString("codigo");
                                String nombreFarmacia = jsonObject2.getString("nombre");
                                String nombreHomologo = jsonObject2.getString("nombreHomologo");
                                String direccionFarmacia = jsonObject2.getString("direccion");
                                boolean manejaAlistamiento = jsonObject2.getBoolean("manejaAlistamiento");
                                String tipoServicio = jsonObject2.getString("tipoServicio");
                                Intrinsics.checkNotNullExpressionValue(tipoServicio, "getString(...)");
                                // The scheduling flag is kept as "S" or "N" text, while the other
                                // two flags stay booleans.
                                String manejaAgendamiento = jsonObject2.getBoolean("manejaAgendamiento") ? "S" : "N";
                                boolean domicilioPrioritario = jsonObject2.getBoolean("domicilioPrioritario");
                                // One ItemFarmacia is appended per pharmacy, in the same loop
                                // order as the display items; turnRequests is not cleared
                                // beforehand.
                                virtualTurnFragment.turnRequests.add(new ItemFarmacia(codigoEmpresa, codigoPdv, nombreFarmacia, nombreHomologo, direccionFarmacia, horario, manejaAlistamiento, tipoServicio, manejaAgendamiento, domicilioPrioritario, paramAdicional1));
                            }
                            // The new display list replaces the fragment's previous one rather
                            // than being merged into it.
                            virtualTurnFragment.pharmacies = pharmacies;
                            // Since pharmacies is a collection, collectionSizeOrDefault returns
                            // its size, which serves only as the initial capacity.
                            int count = CollectionsKt.collectionSizeOrDefault(pharmacies, 10);
                            ArrayList nameList = new ArrayList(count);
                            Iterator it3 = pharmacies.iterator();
                            while (it3.hasNext()) {
                                nameList.add(((ItemSelected) it3.next()).name);
                            }
                            ArrayAdapter arrayAdapter = virtualTurnFragment.adapterPharmacies;
                            if (arrayAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies");
                                throw null;
                            }
                            // The adapter is cleared, refilled with names only and notified, then
                            // set on the dropdown again so the suggestions show the new names.
                            arrayAdapter.clear();
                            ArrayAdapter arrayAdapter2 = virtualTurnFragment.adapterPharmacies;
                            if (arrayAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies");
                                throw null;
                            }
                            arrayAdapter2.addAll(nameList);
                            ArrayAdapter arrayAdapter3 = virtualTurnFragment.adapterPharmacies;
                            if (arrayAdapter3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies");
                                throw null;
                            }
                            arrayAdapter3.notifyDataSetChanged();
                            AutoCompleteTextView autoCompleteTextView = virtualTurnFragment.dropDownPharmacies;
                            if (autoCompleteTextView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                throw null;
                            }
                            ArrayAdapter arrayAdapter4 = virtualTurnFragment.adapterPharmacies;
                            if (arrayAdapter4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterPharmacies");
                                throw null;
                            }
                            autoCompleteTextView.setAdapter(arrayAdapter4);
                            AutoCompleteTextView autoCompleteTextView2 = virtualTurnFragment.dropDownPharmacies;
                            if (autoCompleteTextView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                throw null;
                            }
                            // Clearing the text drops any earlier pharmacy choice before focus
                            // moves to the dropdown.
                            autoCompleteTextView2.setText(null);
                            virtualTurnFragment.resetErrors();
                            AutoCompleteTextView autoCompleteTextView3 = virtualTurnFragment.dropDownPharmacies;
                            if (autoCompleteTextView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                throw null;
                            }
                            autoCompleteTextView3.requestFocus();
                            View scrollView = virtualTurnFragment.scrollView;
                            if (scrollView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                throw null;
                            }
                            // The scroll is posted to the view with a one-second delay so that it
                            // runs after the list and focus changes are laid out.
                            scrollView.postDelayed(new ScrollRunnable(virtualTurnFragment, 2), 1000L);
                        }
                    } else {
                        VirtualTurnFragment virtualTurnFragment2 = (VirtualTurnFragment) this.subject;
                        View view2 = virtualTurnFragment2.containerPharmacy;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy");
                            throw null;
                        }
                        // 8 is View.GONE; on an error the pharmacy container is hidden and the
                        // message view is shown instead.
                        view2.setVisibility(8);
                        String mensajeFarmacias = responseString.getString("mensaje");
                        Intrinsics.checkNotNullExpressionValue(mensajeFarmacias, "getString(...)");
                        View view3 = virtualTurnFragment2.containerPharmacy;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy");
                            throw null;
                        }
                        view3.setVisibility(8);
                        View view4 = virtualTurnFragment2.mMessageErrorView;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                            throw null;
                        }
                        view4.setVisibility(0);
                        TextView textView = virtualTurnFragment2.mMessageErrorView;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                            throw null;
                        }
                        textView.setText(mensajeFarmacias);
                        TextInputLayout textInputLayout = virtualTurnFragment2.inputLayoutDepartment;
                        if (textInputLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDepartment");
                            throw null;
                        }
                        // A single-space error marks the department, city and client inputs as
                        // errored, while the message text appears in the separate view.
                        virtualTurnFragment2.showInputError(textInputLayout, " ");
                        TextInputLayout textInputLayout2 = virtualTurnFragment2.inputLayoutCity;
                        if (textInputLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                            throw null;
                        }
                        virtualTurnFragment2.showInputError(textInputLayout2, " ");
                        TextInputLayout textInputLayout3 = virtualTurnFragment2.inputLayoutClients;
                        if (textInputLayout3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
                            throw null;
                        }
                        virtualTurnFragment2.showInputError(textInputLayout3, " ");
                    }
                    // The dialog is dismissed on both outcomes, but not when a JSONException cuts
                    // the branch short.
                    Dialog loadingDialog = (AlertDialog) this.extra;
                    Intrinsics.checkNotNull(loadingDialog);
                    loadingDialog.dismiss();
                    return;
                case 3:
                    Intrinsics.checkNotNullParameter(responseString, "response");
                    if (responseString.getBoolean("estado")) {
                        // Each fecha maps to its list of franjas strings. A fecha already in
                        // horariosPorFecha has its slots replaced, and keys from earlier replies
                        // are not removed.
                        JSONArray fechas = responseString.getJSONObject("mensaje").getJSONArray("fechas");
                        int fechaCount = fechas.length();
                        for (int fechaIndex = 0; fechaIndex < fechaCount; fechaIndex++) {
                            JSONObject fechaObj = fechas.getJSONObject(fechaIndex);
                            String fecha = fechaObj.getString("fecha");
                            JSONArray jsonArray = fechaObj.getJSONArray("franjas");
                            ArrayList franjas = new ArrayList();
                            int franjaCount = jsonArray.length();
                            for (int franjaIndex = 0; franjaIndex < franjaCount; franjaIndex++) {
                                franjas.add(jsonArray.getString(franjaIndex));
                            }
                            HashMap horarios = ((CrearSolicitudFragment) this.subject).horariosPorFecha;
                            Intrinsics.checkNotNull(fecha);
                            horarios.put(fecha, franjas);
                        }
                        CrearSolicitudFragment crearSolicitudFragment = (CrearSolicitudFragment) this.subject;
                        String fechaAgendamiento = (String) this.extra;
                        // agendamiento is built from the fecha string passed as extra, with every
                        // other slot empty.
                        crearSolicitudFragment.agendamiento = new ItemSelected(fechaAgendamiento, "", "", "", "");
                        ArrayList fechasDisponibles = new ArrayList();
                        HashMap horariosPorFecha = crearSolicitudFragment.horariosPorFecha;
                        Intrinsics.checkNotNullParameter(horariosPorFecha, "<this>");
                        // Copying into a TreeMap lists the available fechas in natural string
                        // order, so the list is chronological only when the text format sorts that
                        // way.
                        for (Iterator iterator = new TreeMap<>(horariosPorFecha).entrySet().iterator(); iterator.hasNext(); ) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String fecha2 = (String) entry.getKey();
                            Intrinsics.checkNotNull(fecha2);
                            fechasDisponibles.add(new ItemSelected(fecha2, "", "", "", ""));
                        }
                        crearSolicitudFragment.fechasDisponibles = fechasDisponibles;
                        return;
                    }
                    String mensajeError = responseString.getString("mensaje");
                    // When estado is false, the mensaje text is shown as a toast and the stored
                    // slots are left unchanged.
                    BaseFragment crearSolicitudFragment2 = (CrearSolicitudFragment) this.subject;
                    Intrinsics.checkNotNull(mensajeError);
                    crearSolicitudFragment2.showToastMessage(mensajeError);
                    return;
                default:
                    Intrinsics.checkNotNullParameter(responseString, "response");
                    // mensaje is read and trimmed before estado is checked, so a reply without
                    // mensaje throws even when estado is false.
                    String mensajeRaw = responseString.getString("mensaje");
                    Intrinsics.checkNotNullExpressionValue(mensajeRaw, "getString(...)");
                    String mensaje = StringsKt.trim(mensajeRaw).toString();
                    if (responseString.getBoolean("estado")) {
                        // An empty mensaje means there is no active turn: the stored turn data is
                        // removed and the home fragment is shown with the two stored button flags,
                        // both of which default to false.
                        if (mensaje.length() == 0) {
                            TurnoVirtualFragment turnoVirtualFragment = (TurnoVirtualFragment) this.subject;
                            SharedPreferences preferencesTurno = turnoVirtualFragment.preferences;
                            if (preferencesTurno == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            SharedPreferences.Editor editor2 = preferencesTurno.edit();
                            editor2.remove("codRegistroTurnoVirtual");
                            editor2.remove("jsonTurnoVirtual");
                            // commit writes the removal synchronously, before the flags are read
                            // and the fragment is replaced.
                            editor2.commit();
                            SharedPreferences preferencesTurno2 = turnoVirtualFragment.preferences;
                            if (preferencesTurno2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            boolean agendar = preferencesTurno2.getBoolean("botonAgendarFarmacia", false);
                            SharedPreferences preferencesTurno3 = turnoVirtualFragment.preferences;
                            if (preferencesTurno3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            boolean domicilio = preferencesTurno3.getBoolean("botonPedirDomicilio", false);
                            turnoVirtualFragment.replaceFragment(UrlBuilder.createHomeFragment(agendar, domicilio));
                        } else {
                            TurnoVirtualFragment turnoVirtualFragment2 = (TurnoVirtualFragment) this.subject;
                            // A non-empty mensaje is itself the turn's JSON; it is parsed, bound
                            // to the view, and then the timer is restarted.
                            turnoVirtualFragment2.turnoJson = new JSONObject(mensaje);
                            turnoVirtualFragment2.bindTurnoData();
                            turnoVirtualFragment2.restartTimer();
                        }
                    }
                    // When estado is false, nothing changes except that the dialog is dismissed.
                    Dialog dialog = (AlertDialog) this.extra;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    return;
            }
        } catch (JSONException exception) {
            // JSONException is checked and onSuccess cannot declare it, so sneakyThrow rethrows
            // the same object unwrapped. The throw keyword only ends the branch, because
            // sneakyThrow never returns.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is erased, the cast checks nothing and the statement always throws, so the
        // declared RuntimeException is never actually returned.
        throw (T) throwable;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // This overload receives a failure whose body parsed as a JSON array; type 4 handles it
        // the same way as a plain-text failure.
        switch (this.requestType) {
            case 4:
                TurnoVirtualFragment turnoVirtualFragment2 = (TurnoVirtualFragment) this.subject;
                turnoVirtualFragment2.onError();
                AlertDialog alertDialog2 = (AlertDialog) this.extra;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.dismiss();
                break;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                break;
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        switch (this.requestType) {
            case 4:
                TurnoVirtualFragment turnoVirtualFragment3 = (TurnoVirtualFragment) this.subject;
                // A JSON error body is passed to the fragment through onErrorResponse; a null body
                // falls back to the generic onError.
                if (errorResponse == null) {
                    turnoVirtualFragment3.onError();
                } else {
                    turnoVirtualFragment3.onErrorResponse(errorResponse);
                }
                AlertDialog alertDialog3 = (AlertDialog) this.extra;
                Intrinsics.checkNotNull(alertDialog3);
                alertDialog3.dismiss();
                break;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                break;
        }
    }
}
