/*
 * Lets a user pick a delivery address and contact phone for a home-delivery request, on top of the
 * pharmacy selection flow of its parent class. parseCoverageResponse fills three lists:
 * direccionesList holds the labels shown in a picker, direccionesData holds the full address
 * records that are matched back by address text and coordinates, and telefonosList holds the
 * phones. Clicks either open list pickers, whose choice comes back through onClientChosen, or open
 * an address editing activity, whose result arrives in onActivityResult and is added to both
 * address lists. applyTerminosToSolicitud checks pharmacy, address, phone and terms before handing
 * the request data to the hosting activity. Municipality loading, the fee lookup and response
 * parsing only run while isResumed is true.
 */
package app.delivery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.callbacks.DialogClickHandler;
import app.callbacks.DialogDismissListener;
import app.listeners.TypedJsonResponseHandler;
import app.model.DeliveryRequestVariables;
import app.model.ItemDireccion;
import app.model.ItemSelected;

import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.telsalin.pap.activities.ActivitySolicitud;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import android.app.Activity;

public final class DeliveryAddressFragment extends PharmacySelectionFragment {
    public static final int TYPE_NONE = 0;

    /**
     * Full ItemDireccion records kept in step with direccionesList, so a picked label can be
     * matched back to its record; parseDirecciones clears and refills both together.
     */
    public final ArrayList direccionesData = new ArrayList();
    public final ArrayList direccionesList = new ArrayList();
    /**
     * Phone entries as ItemSelected with the number as both name and value; parseCoverageResponse
     * keeps names unique and may put the profile phone first.
     */
    public final ArrayList telefonosList = new ArrayList();

    public AppCompatImageButton mButtonDireccion;
    public TextView mTextViewDireccion;
    public TextView mTextViewDireccionMensaje;
    public TextView mTextViewTelefono;
    public TextView mTextViewValorDomicilio;
    public TextInputEditText mEditTextTelefonoContacto;

    public ItemDireccion selectedAddress;
    public ItemSelected selectedContact;
    public ItemSelected selectedPhone;

    public int documentCode;
    /**
     * Set by onClientChosen: true only when selectedAddress has a latitude and longitude that are
     * both non-empty and not "0"; applyTerminosToSolicitud requires it.
     */
    public boolean hasValidAddress;
    /**
     * Gate for loadMunicipios, showSelectedMunicipio and parseCoverageResponse; it is set in
     * onStart and onResume and cleared in onPause, so it is true between onStart and onPause.
     */
    public boolean isResumed;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 is the one onClick uses when it launches the address activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            ItemDireccion direccionModificada = null;
            if (data != null) {
                direccionModificada = (ItemDireccion) data.getParcelableExtra("keyDataDireccion");
            }

            if (direccionModificada != null) {
                String localidad = direccionModificada.localidad;
                // Builds the same label format as parseDirecciones; for example, localidad
                // "Centro", direccion "Calle 1", an empty comoLlegar and descripcion "CASA" give
                // "Centro - Calle 1 [CASA] [Dirección modificada]".
                String texto = (localidad.length() > 0 ? "" + localidad + " - " : "") + direccionModificada.direccion;
                String comoLlegar = direccionModificada.comoLlegar;
                if (comoLlegar.length() > 0) {
                    texto = texto + " - " + comoLlegar;
                }
                texto = texto + " [" + direccionModificada.descripcion + "] [Direcci\u00f3n modificada]";

                ItemSelected item = new ItemSelected(texto, direccionModificada.direccion, direccionModificada.latitud,
                        direccionModificada.longitud, "");
                direccionesList.add(item);
                direccionesData.add(direccionModificada);
                // Clearing selectedContact stops onClientChosen's repeat check from skipping this
                // entry when its text and coordinates equal the previous choice.
                this.selectedContact = null;
                // Passing the address text view id routes the call through the address branch,
                // which updates the label, looks up the record just added and recomputes
                // hasValidAddress.
                onClientChosen(2131362446, item);
                // Reassigned after the call so the returned record stays selected even when
                // onClientChosen matched an earlier record with the same address and coordinates.
                this.selectedAddress = direccionModificada;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = requireContext().getSharedPreferences("data_audifarmapp", TYPE_NONE);
        this.codigoTipo = "S";
        // Module "1" when the patient meets the conditions, otherwise "4"; parseCoverageResponse
        // later overwrites it from esUsuarioPrioritario.
        this.modulo = getPaciente().userMeetsConditions ? "1" : "4";

        String mensajeAlerta = String.valueOf(preferences.getString("mensajeAlertaSolicitudDomi", ""));
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The delivery conditions dialog is only shown while the fragment has an activity and is
        // added; an empty stored message still shows the dialog with no body text.
        if (activity != null && isAdded()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle("Condiciones de Entrega");
            builder.setMessage(mensajeAlerta);
            builder.setPositiveButton(2131951667, new DialogDismissListener(16));
            builder.setNegativeButton(2131951832, new DialogClickHandler(11, this));
            builder.create().show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558550, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.isResumed = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatImageButton buttonDireccion = (AppCompatImageButton) view.findViewById(2131362449);
        this.mButtonDireccion = buttonDireccion;
        // The fragment is the click listener for each of these controls, and onClick dispatches on
        // the view id.
        buttonDireccion.setOnClickListener(this);
        view.findViewById(2131362443).setOnClickListener(this);
        view.findViewById(2131362444).setOnClickListener(this);
        this.mTextViewDireccion = (TextView) view.findViewById(2131362446);
        this.mTextViewDireccionMensaje = (TextView) view.findViewById(2131362447);
        this.mTextViewTelefono = (TextView) view.findViewById(2131362448);
        this.mEditTextTelefonoContacto = (TextInputEditText) view.findViewById(2131362445);
        this.mTextViewValorDomicilio = (TextView) view.findViewById(2131362450);
        // Starts the delivery fee text with a zero amount; loadMunicipios and
        // showSelectedMunicipio hide this view.
        this.mTextViewValorDomicilio.setText(getString(2131951990, " es $0"));
        this.bindViews(view);
        view.findViewById(2131362405).setOnClickListener(this);
    }

    @Override
    public final void onClientChosen(int resId, ItemSelected selected) {
        super.onClientChosen(resId, selected);
        String code = selected.value;
        String label = selected.name;

        // Address branch, keyed by the id of mTextViewDireccion.
        if (resId == 2131362446) {
            ItemSelected previous = this.selectedContact;
            // Re-picking an entry with the same value and the same coordinates does nothing, so
            // the record and hasValidAddress stay as they were.
            if (previous != null && Objects.equals(previous.value, code)
                    && Objects.equals(previous.auxiliary, selected.auxiliary)
                    && Objects.equals(previous.auxiliary2, selected.auxiliary2)) {
                return;
            }

            this.selectedContact = selected;
            this.mTextViewDireccion.setText(label);

            // Look up the full address data behind the chosen list entry
            ItemDireccion found = null;
            // The first record whose address text, latitude and longitude equal the entry's value,
            // auxiliary and auxiliary2 is the one used.
            for (Object element : this.direccionesData) {
                ItemDireccion direccion = (ItemDireccion) element;
                if (Objects.equals(direccion.direccion, this.selectedContact.value)
                        && Objects.equals(direccion.latitud, this.selectedContact.auxiliary)
                        && Objects.equals(direccion.longitud, this.selectedContact.auxiliary2)) {
                    found = direccion;
                    break;
                }
            }

            // When nothing matches, the previous selectedAddress is kept and is still checked
            // below.
            if (found != null) {
                this.selectedAddress = found;
            }

            ItemDireccion address = this.selectedAddress;
            if (address != null) {
                // An address is only usable when it carries non-zero coordinates
                String latitud = address.latitud;
                if (latitud.length() > 0 && !"0".equals(latitud)) {
                    String longitud = address.longitud;
                    if (longitud.length() > 0 && !"0".equals(longitud)) {
                        this.mTextViewDireccionMensaje.setText(getString(2131951984));
                        this.mTextViewDireccionMensaje.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), 2131099720));
                        this.mButtonDireccion.setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), 2131099720), PorterDuff.Mode.SRC_IN);
                        this.hasValidAddress = true;
                        return;
                    }
                }

                // Reached when either coordinate is empty or "0", as with the profile address that
                // parseCoverageResponse adds with "0","0".
                this.mTextViewDireccionMensaje.setText(getString(2131951982));
                this.mTextViewDireccionMensaje.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), 2131099719));
                this.mButtonDireccion.setColorFilter(androidx.core.content.ContextCompat.getColor(requireContext(), 2131099719), PorterDuff.Mode.SRC_IN);
                this.hasValidAddress = false;
            }
        } else if (resId == 2131362448) {
            ItemSelected previous = this.selectedPhone;
            if (previous == null || !Objects.equals(previous.value, code)) {
                this.selectedPhone = selected;
                this.mTextViewTelefono.setText(label);
                this.mEditTextTelefonoContacto.setText(label);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // Boxing the id lets a null view fall through every check to the final return.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }

        // Dispatch order: the address button launches the address editor after this block, the
        // address list control opens the address picker, and the phone control opens the phone
        // picker.
        if (id == null || id.intValue() != 2131362449) {
            if (id == null || id.intValue() != 2131362443) {
                if (id != null && id.intValue() == 2131362444) {
                    String telefono = String.valueOf(this.mEditTextTelefonoContacto.getText());
                    // The typed number becomes selectedPhone before the picker opens, so picking
                    // that same number afterwards is ignored by onClientChosen.
                    this.selectedPhone = new ItemSelected(telefono, telefono, "", "", "");
                    androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
                    Bundle arguments = new Bundle();
                    arguments.putParcelableArrayList("dataArray", this.telefonosList);
                    // dataResource is the id the picker hands back to onClientChosen, which
                    // selects the phone branch there.
                    arguments.putInt("dataResource", 2131362448);
                    ListPickerFragment picker = new ListPickerFragment();
                    picker.setArguments(arguments);
                    picker.listener = this;
                    picker.show(fragmentManager, "telefonos");
                }
                return;
            }

            androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("dataArray", this.direccionesList);
            // Here dataResource selects the address branch of onClientChosen.
            arguments.putInt("dataResource", 2131362446);
            ListPickerFragment picker = new ListPickerFragment();
            picker.setArguments(arguments);
            picker.listener = this;
            picker.show(fragmentManager, "direcciones");
            return;
        }

        ItemSelected municipio = this.selectedMunicipio;
        String nombreMunicipio;
        // A missing municipality or name leaves this empty, so no city is filled in below.
        if (municipio == null || (nombreMunicipio = municipio.name) == null) {
            nombreMunicipio = "";
        }

        // Fill in the city from the selected municipality when the address has none
        ItemDireccion address = this.selectedAddress;
        if (address != null && address.ciudad.length() == 0 && nombreMunicipio.length() > 0) {
            // Replaces the record with a copy whose city is the municipality name; the last three
            // arguments are set to false, "" and "" instead of being copied.
            this.selectedAddress = new ItemDireccion(address.zona, nombreMunicipio, address.direccion, address.comoLlegar,
                    address.localidad, address.precision, address.zonaNombre, address.codDescripcion, address.descripcion,
                    address.latitud, address.longitud, false, "", "");
        }

        Intent intent = new Intent(requireContext(), ActivityComponenteDirecciones.class);
        intent.putExtra("keyDataDireccion", this.selectedAddress);
        // The edited address comes back in onActivityResult under the same request code, 20.
        this.startActivityForResult(intent, 20);
    }

    @Override
    public final void loadMunicipios() {
        if (this.isResumed) {
            super.loadMunicipios();
            // 8 is View.GONE, which hides the fee text.
            this.mTextViewValorDomicilio.setVisibility(8);
        }
    }

    @Override
    public final void showSelectedMunicipio() {
        if (this.isResumed) {
            super.showSelectedMunicipio();
            this.mTextViewValorDomicilio.setVisibility(8);
            ItemSelected municipio = this.selectedMunicipio;
            if (municipio != null) {
                // Fee lookup for the chosen municipality, keyed by the patient's document type,
                // document number and client code; the reply goes to a handler built with this
                // fragment.
                RequestParams params = new RequestParams();
                params.add("codTipoDocumento", String.valueOf(getPaciente().docTypeCode));
                params.add("documentoIdentidad", getPaciente().identityDocument);
                params.add("codCliente", String.valueOf(getPaciente().clientCode));
                params.add("codMunicipio", municipio.value);
                String url = ApiUrls.buildUrl("solicitud/get/consultarValorDomicilioUsuario/");
                getHttpNetwork().client.get(requireContext(), url, params, new TypedJsonResponseHandler(9, this));
            }
        }
    }

    @Override
    public final void parseCoverageResponse(JSONObject response) {
        if (!this.isResumed) {
            return;
        }
        super.parseCoverageResponse(response);

        try {
            // When estado is false, the server's mensaje string is shown as a toast instead.
            if (response.getBoolean("estado")) {
                JSONObject mensaje = response.getJSONObject("mensaje");
                this.modulo = mensaje.getBoolean("esUsuarioPrioritario") ? "1" : "4";

                ArrayList telefonos = this.telefonosList;
                if (mensaje.has("contacto")) {
                    // contacto is a JSON string nested inside mensaje, so it is parsed a second
                    // time.
                    JSONObject contacto = new JSONObject(mensaje.getString("contacto"));
                    if (contacto.has("direcciones")) {
                        this.parseDirecciones(contacto.getJSONArray("direcciones"));
                    }

                    if (contacto.has("telefonos")) {
                        // The phone list is rebuilt only when telefonos is present; otherwise the
                        // earlier entries remain.
                        telefonos.clear();
                        JSONArray array = contacto.getJSONArray("telefonos");
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject telefono = array.getJSONObject(i);
                            String numero = StringsKt.trim(telefono.getString("numero")).toString();

                            // Skip numbers that are already listed
                            boolean exists = false;
                            for (Object element : telefonos) {
                                if (Objects.equals(((ItemSelected) element).name, numero)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (exists) {
                                continue;
                            }

                            // prioridad is kept as the auxiliary value; for example, numeros " 300
                            // " and "300" produce a single entry "300".
                            telefonos.add(new ItemSelected(numero, numero, String.valueOf(telefono.getInt("prioridad")), "", ""));
                        }
                    }
                }

                // Fall back to the residence address stored in the profile
                ArrayList direcciones = this.direccionesList;
                // The profile address gets "0" coordinates, so choosing it leaves hasValidAddress
                // false until it is edited in the address activity.
                if (direcciones.isEmpty() && getPaciente().address.length() > 0) {
                    direcciones.add(new ItemSelected(getPaciente().address + " [RESIDENCIA] [Perfil]", getPaciente().address, "0", "0", ""));
                    this.direccionesData.add(new ItemDireccion("", "", getPaciente().address, "", "", "", "", "5", "RESIDENCIA", "0", "0", false, "", ""));
                }

                boolean hasProfilePhone = false;
                for (Object element : telefonos) {
                    if (Objects.equals(((ItemSelected) element).name, getPaciente().phone)) {
                        hasProfilePhone = true;
                        break;
                    }
                }

                // The profile phone is inserted at index 0 only when it is non-empty and no listed
                // entry has that name.
                if (getPaciente().phone.length() > 0 && !hasProfilePhone) {
                    telefonos.add(0, new ItemSelected(getPaciente().phone, getPaciente().phone, "", "", ""));
                }
            } else {
                this.showToastMessage(response.getString("mensaje"));
            }
        } catch (JSONException e) {
            // A parse failure still falls through to the notification text and the pharmacy
            // display below.
            this.onDefaultError();
        }

        if (this.mensajeExtra.length() > 0) {
            this.textViewNotificacion.setText(this.mensajeExtra);
        }
        this.populateSelectedFarmacia();
    }

    @Override
    public final void applyTerminosToSolicitud() {
        super.applyTerminosToSolicitud();

        ItemSelected farmacia = farmaciaSeleccionada;
        String codigoFarmacia;
        if (farmacia == null || (codigoFarmacia = farmacia.value) == null) {
            codigoFarmacia = "-1";
        }

        // No pharmacy, or a pharmacy with a null code, counts as code "-1" and blocks the request.
        if (Objects.equals(codigoFarmacia, "-1")) {
            this.showToastResource(2131952366);
            return;
        }

        // The checks run in a fixed order: pharmacy, usable address, phone length, accepted terms;
        // each failure shows its own message and stops.
        if (this.selectedAddress != null && this.hasValidAddress) {
            String telefono = String.valueOf(this.mEditTextTelefonoContacto.getText());
            int length = telefono.length();
            // The phone must have 7 to 10 characters; for example, "3001234567" (10) passes, while
            // "30012345678" (11) fails and focuses the field.
            if (7 <= length && length < 11) {
                if (!this.terminosAceptados) {
                    this.showMessageDialog(2131951760);
                    return;
                }

                ItemDireccion address = Objects.requireNonNull(this.selectedAddress);
                DeliveryRequestVariables variables = new DeliveryRequestVariables(address, telefono, this.documentCode,
                        mensajeDomicilio, "", "", false, "");
                // The host is cast to ActivitySolicitud and gets the delivery variables before
                // onDataReady is called; requireNonNull throws if the department, municipality or
                // pharmacy detail is null.
                if (this.solicitudHost != null) {
                    ((ActivitySolicitud) this.solicitudHost).variablesSolicitudDomicilio = variables;
                }

                if (this.solicitudHost != null) {
                    ((ActivitySolicitud) this.solicitudHost).onDataReady(Objects.requireNonNull(this.selectedDepartamento),
                            Objects.requireNonNull(this.selectedMunicipio), Objects.requireNonNull(detalleFarmacia));
                }
                return;
            }

            this.mEditTextTelefonoContacto.requestFocus();
            this.showToastResource(2131951988);
            return;
        }

        this.showToastResource(2131951983);
    }

    /**
     * Replaces both address lists from a JSON array whose entries carry an optional codDescripcion
     * and descripcion (defaults "5" and "RESIDENCIA") and a ubicacion JSON string. Entries with a
     * blank address are skipped in both lists, so the two lists keep the same length and stay
     * aligned by index. A JSONException ends parsing and keeps the entries already added.
     */
    public final void parseDirecciones(JSONArray addresses) {
        ArrayList direcciones = this.direccionesList;
        direcciones.clear();
        ArrayList datos = this.direccionesData;
        datos.clear();

        try {
            int length = addresses.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = addresses.getJSONObject(i);
                String codDescripcion = item.has("codDescripcion") ? item.getString("codDescripcion") : "5";
                String descripcion = item.has("descripcion") ? item.getString("descripcion") : "RESIDENCIA";

                // ubicacion is itself a JSON string and must be present; without it a
                // JSONException ends the loop.
                JSONObject ubicacion = new JSONObject(item.getString("ubicacion"));
                String zona = ubicacion.has("ZONA") ? ubicacion.getString("ZONA") : "";
                String ciudad = ubicacion.has("CIUDAD") ? ubicacion.getString("CIUDAD") : "";
                String direccion = ubicacion.has("DIRECCION") ? StringsKt.trim(ubicacion.getString("DIRECCION")).toString() : "";
                String localidad = ubicacion.has("LOCALIDAD") ? StringsKt.trim(ubicacion.getString("LOCALIDAD")).toString() : "";
                String precision = ubicacion.has("PRECISION") ? ubicacion.getString("PRECISION") : "";
                String comoLlegar = ubicacion.has("COMOLLEGAR") ? StringsKt.trim(ubicacion.getString("COMOLLEGAR")).toString() : "";
                String zonaNombre = ubicacion.has("ZONANOMBRE") ? ubicacion.getString("ZONANOMBRE") : "";

                // Coordinates come as "first,second"; both must be non-empty and non-zero
                String latitud = "0";
                String longitud = "0";
                if (ubicacion.has("COORDENADAS")) {
                    String[] coordenadas = (String[]) ((Collection) StringsKt.split(ubicacion.getString("COORDENADAS"), new String[]{","}, false, 0))
                            .toArray(new String[0]);
                    // For example, " 4.61, -74.08 " gives "4.61" and "-74.08", while "4.61,0" or a
                    // lone "4.61" keeps both at "0".
                    if (coordenadas.length == 2) {
                        String first = StringsKt.trim(coordenadas[0]).toString();
                        String second = StringsKt.trim(coordenadas[1]).toString();
                        if (first.length() > 0 && !"0".equals(first) && second.length() > 0 && !"0".equals(second)) {
                            latitud = first;
                            longitud = second;
                        }
                    }
                }

                if (StringsKt.trim(direccion).toString().length() != 0) {
                    String texto = localidad.length() > 0 ? localidad + " - " : "";
                    texto = texto + direccion;
                    if (comoLlegar.length() > 0) {
                        texto = texto + " - " + comoLlegar;
                    }
                    // For example, an empty localidad, direccion "Calle 1", comoLlegar "Piso 2"
                    // and descripcion "RESIDENCIA" give "Calle 1 - Piso 2 [RESIDENCIA]".
                    String etiqueta = texto + " [" + descripcion + "]";
                    direcciones.add(new ItemSelected(etiqueta, direccion, latitud, longitud, ""));
                    datos.add(new ItemDireccion(zona, ciudad, direccion, comoLlegar, localidad, precision, zonaNombre,
                            codDescripcion, descripcion, latitud, longitud, false, "", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
