/*
 * Drives a delivery form for medicines: it collects a patient's identity, contact data, phone and
 * a located address, then looks up pharmacies for that address's municipality. Server requests go
 * out through the shared HTTP client, and handler objects built with this fragment and a numeric
 * mode pass each response back. Those handlers, together with the pickers and listeners wired in
 * onViewCreated, feed fields such as listPhones, listaAddressFarmacias, addressSelected and
 * isAddressOK, which the visibility and button methods read afterwards. A form saved in
 * SharedPreferences under the "Delivery_Info_Fill_Data" flag is put back by restoreSavedData
 * instead of being fetched again. The "myself" argument chooses between reading the user's own
 * identity from preferences and showing document-type, name, email and EPS inputs for another
 * person.
 */
package app.delivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.CheckedChangeListener;
import app.callbacks.DelayedTextWatcher;
import app.model.ItemDireccion;
import app.model.ItemFarmacia;
import app.model.ItemSelected;
import app.model.PatientRequestVariables;
import app.model.PhoneItem;
import app.model.RequestVariables;

import com.telsalin.pap.activities.ActivityHome;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;

/**
 * Holds the form state across the address, phone and pharmacy steps, and acts as the callback
 * target for the address and phone pickers it opens.
 */
public final class AddressFragment extends BaseFragment implements FormListener, PhoneListener {

   public static final int INITIAL_INDEX = 0;
   public ArrayAdapter epsAdpater;
   public AutoCompleteTextView dropDownPharmacies;
   public ArrayAdapter pharmacyAdapter;
   public CardView cardInfoPharmacy;
   /**
    * Read by updateNextButton, where the next button can only be enabled while this is true;
    * restoreSavedData sets it back to false.
    */
   public boolean isAddressOK;
   public TextView textViewDaysAtention;
   public TextView textViewTypeGiven;
   public TextView textViewAdress;
   public TextView textViewInclusive;
   public TextInputLayout inputLayoutDocumentNumber;
   public TextInputLayout inputLayoutTypeDocument;
   public TextInputLayout inputLayoutName;
   public TextInputLayout inputLayoutLastName;
   public TextInputLayout inputLayoutEmail;
   public TextInputLayout inputLayoutEPS;
   public TextInputLayout inputLayoutAddress;
   public TextInputLayout inputLayoutPhone;
   public TextInputLayout inputLayoutCAF;
   public TextInputEditText textDocumentNumber;
   public TextInputEditText textInputName;
   public TextInputEditText textInputLastName;
   public TextInputEditText textInputEmail;
   public TextInputEditText textInputAddress;
   public TextInputEditText textInputphone;
   public TextView spaceTextView;
   /**
    * The address picked from the stored list by selectAddressByName; addressSelected below is the
    * one returned by the address activity or restored from preferences, and its codCiudad is sent
    * by fetchShippingValue.
    */
   public ItemDireccion addressPriority;
   public ItemDireccion addressSelected;
   public SharedPreferences preferences;
   public AlertDialog loadingDialog;
   public ScrollView scrollView;
   public MaterialButton bottomFoundAddress;
   public MaterialButton bottomNext;
   public boolean isMyself;
   public CheckBox checkBox;
   public ConstraintLayout constrainAddress;
   public ConstraintLayout constraintDataOther;
   public ItemFarmacia pharmacyDelivery;
   public ConstraintLayout constraintDocument;
   public ConstraintLayout constraintDataPending;
   public RequestVariables formData;
   public ConstraintLayout containerPharmacy;
   public ItemSelected itemCiudad;
   public AutoCompleteTextView tipoDocumentoDropDown;
   public ItemSelected itemDepartamento;
   public ArrayAdapter documentTypeAdapter;
   public AutoCompleteTextView epsDropDown;
   /**
    * Starts with a single preset entry whose name and code are both filled in, so findItemByName
    * and updateDocumentInputType can match something before any server list arrives;
    * documentTypeNames holds the matching display names for the dropdown adapter.
    */
   public ArrayList documentTypes;
   public List documentTypeNames;
   /**
    * EPS entries as name/value pairs: resetForm uses their names for the dropdown,
    * restoreSavedData matches them by value, and updateAddressVisibility needs a name match before
    * it shows the address section.
    */
   public ArrayList epsItems;
   public final ArrayList listaFarmacias;
   public ArrayList draftList;
   /**
    * Addresses shown by showAddressPicker and searched by selectAddressByName; both this list and
    * listPhones are replaced wholesale by the lists deserialized in restoreSavedData.
    */
   public ArrayList listaAddressFarmacias;
   public ArrayList listPhones;
   /**
    * These four strings start empty and, in the "myself" path, are filled from preferences before
    * loadFormData sends them as request parameters.
    */
   public String codMunicipio;
   public String documentTypeCode;
   public String documentoIdentidad;
   public String codCliente;
   public String extraValue;
   /**
    * Fallback request values; onCreate reads its department and municipality codes to seed
    * itemDepartamento, itemCiudad and formData.
    */
   public final PatientRequestVariables defaults;

   public AddressFragment() {
      new ArrayList<>();
      this.documentTypes = new ArrayList<>(Arrays.asList(new ItemSelected[]{new ItemSelected("CEDULA DE CIUDADANIA", "1", "", "", "")}));
      this.documentTypeNames = new ArrayList<>(Arrays.asList(new String[]{"CEDULA DE CIUDADANIA"}));
      this.epsItems = new ArrayList<>();
      this.listaFarmacias = new ArrayList<>();
      this.draftList = new ArrayList<>();
      this.listaAddressFarmacias = new ArrayList<>();
      this.listPhones = new ArrayList<>();
      this.codMunicipio = "";
      this.documentTypeCode = "";
      this.documentoIdentidad = "";
      this.codCliente = "";
      this.extraValue = "";
      this.defaults = new PatientRequestVariables(0, 1, "", "", "", "", "", "", "-1", "-1", false);
   }

   // Looks up an item by name, ignoring case and accents.
   public static ItemSelected findItemByName(String name, ArrayList list) {
      // Names are lowercased with Locale.ROOT and stripped of accents, and the query gets the same
      // treatment, so "Bogotá" and "BOGOTA" find the same item; the position found in names is
      // also the position in list because both are built in the same order.
      ArrayList names = new ArrayList<>(list.size());
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         String itemName = ((ItemSelected) iterator.next()).name.toLowerCase(Locale.ROOT);
         names.add(DialogHelper.removeAccents(itemName));
      }
      String lowerName = name.toLowerCase(Locale.ROOT);
      int index = names.indexOf(DialogHelper.removeAccents(lowerName));
      // With no match this returns null; callers such as updateAddressVisibility and
      // updateDocumentInputType treat null as nothing selected.
      if (index < 0) {
         return null;
      }
      return (ItemSelected) list.get(index);
   }

   /**
    * A message of one space puts the layout into its error state but hides the error text; any
    * other message is shown centered (text alignment 4) at 14sp.
    */
   public static void showError(TextInputLayout layout, String message) {
      layout.setError(message);
      if (" ".equals(message)) {
         ((TextView) layout.findViewById(2131363058)).setVisibility(8);
      } else {
         TextView errorView = (TextView) layout.findViewById(2131363058);
         errorView.setTextAlignment(4);
         errorView.setTextSize(14.0F);
      }
   }

   public static void showInputError(TextInputLayout layout, String message) {
      layout.setError(message);
      if (" ".equals(message)) {
         ((TextView) layout.findViewById(2131363058)).setVisibility(8);
      } else {
         // Unlike showError, this also removes the error icon from the layout, so only the
         // centered message is shown.
         layout.setErrorIconDrawable(null);
         TextView errorView = (TextView) layout.findViewById(2131363058);
         errorView.setTextAlignment(4);
         errorView.setTextSize(14.0F);
      }
   }

   // Builds an address from a server record; missing keys fall back to defaults.
   public static ItemDireccion parseAddress(JSONObject object) throws JSONException {
      // The optional keys codDescripcion, descripcion and everything inside ubicacion fall back to
      // defaults, but a missing "ubicacion", or a missing "direccionContacto" when ubicacion has
      // no DIRECCION, makes getString throw JSONException to the caller.
      String codDescripcion;
      if (object.has("codDescripcion")) {
         codDescripcion = object.getString("codDescripcion");
      } else {
         codDescripcion = "5";
      }
      String descripcion;
      if (object.has("descripcion")) {
         descripcion = object.getString("descripcion");
      } else {
         descripcion = "RESIDENCIA";
      }
      // ubicacion arrives as a JSON string, so it is parsed a second time into its own object.
      JSONObject ubicacion = new JSONObject(object.getString("ubicacion"));
      String zona;
      if (ubicacion.has("ZONA")) {
         zona = ubicacion.getString("ZONA");
      } else {
         zona = "";
      }
      String ciudad;
      if (ubicacion.has("CIUDAD")) {
         ciudad = ubicacion.getString("CIUDAD");
      } else {
         ciudad = "";
      }
      String direccion;
      if (ubicacion.has("DIRECCION")) {
         direccion = StringsKt.trim((CharSequence) ubicacion.getString("DIRECCION")).toString();
      } else {
         direccion = object.getString("direccionContacto");
      }
      String localidad;
      if (ubicacion.has("LOCALIDAD")) {
         localidad = StringsKt.trim((CharSequence) ubicacion.getString("LOCALIDAD")).toString();
      } else {
         localidad = "";
      }
      String precision;
      if (ubicacion.has("PRECISION")) {
         precision = ubicacion.getString("PRECISION");
      } else {
         precision = "";
      }
      String comoLlegar;
      if (ubicacion.has("COMOLLEGAR")) {
         comoLlegar = StringsKt.trim((CharSequence) ubicacion.getString("COMOLLEGAR")).toString();
      } else {
         comoLlegar = "";
      }
      String zonaNombre;
      if (ubicacion.has("ZONANOMBRE")) {
         zonaNombre = ubicacion.getString("ZONANOMBRE");
      } else {
         zonaNombre = "";
      }
      // Coordinates come as "lat,lng"; an empty or zero part leaves both at "0".
      boolean hasCoordinates = ubicacion.has("COORDENADAS");
      String longitud = "0";
      String latitud;
      if (hasCoordinates) {
         // The -1 limit keeps trailing empty parts, so "4.6," splits into two elements and falls
         // into the empty-longitude branch instead of leaving a single element.
         String[] coordinates = ubicacion.getString("COORDENADAS").split(",", -1);
         if (coordinates.length == 2) {
            latitud = StringsKt.trim((CharSequence) coordinates[0]).toString();
            String lng = StringsKt.trim((CharSequence) coordinates[1]).toString();
            // Example: "4.6, -74.1" gives latitud "4.6" and longitud "-74.1"; "4.6,0" or ",-74.1"
            // set latitud to "0" and leave longitud at "0", which showAddress then treats as an
            // address that still has to be located.
            if (latitud.length() > 0 && !"0".equals(latitud) && lng.length() > 0 && !"0".equals(lng)) {
               longitud = lng;
            } else {
               latitud = "0";
            }
         } else {
            latitud = "0";
         }
      } else {
         latitud = "0";
      }
      String codigoMunicipio;
      String departamento;
      // municipio is a nested JSON string; when present it must also hold a "departamento" string
      // or the next parse throws.
      if (object.has("municipio")) {
         JSONObject municipio = new JSONObject(object.getString("municipio"));
         if (municipio.has("codigo")) {
            codigoMunicipio = municipio.getString("codigo");
         } else {
            codigoMunicipio = "";
         }
         JSONObject departamentoObject = new JSONObject(municipio.getString("departamento"));
         if (departamentoObject.has("nombre")) {
            departamento = departamentoObject.getString("nombre");
         } else {
            departamento = "";
         }
      } else {
         codigoMunicipio = "";
         departamento = "";
      }
      // The false argument sits between the coordinates and the municipality code; this method
      // never sets it to anything else.
      return new ItemDireccion(zona, ciudad, direccion, comoLlegar, localidad, precision, zonaNombre, codDescripcion,
            descripcion, latitud, longitud, false, codigoMunicipio, departamento);
   }

   /**
    * Empties the layout's inner EditText when it has one and always clears the error, so a layout
    * without an EditText only loses its error.
    */
   public static void clearLayout(TextInputLayout layout) {
      EditText editText = layout.getEditText();
      if (editText != null) {
         editText.setText("");
      }
      DialogHelper.clearError(layout);
   }

   // Fills the phone list and selects the entry matching the given number.
   public final void loadPhones(JSONArray array, String selectedPhone) {
      // The list is cleared first, so a JSONException halfway through the array leaves only the
      // entries read before the bad element.
      listPhones.clear();
      try {
         int length = array.length();
         for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String number = "";
            if (jsonObject.has("numero")) {
               number = jsonObject.getString("numero");
            }
            boolean selected;
            // Only the trimmed number is compared with selectedPhone, yet the untrimmed number is
            // put in the field; if several entries match, each is marked selected and the field
            // ends up showing the last one.
            if (StringsKt.trim((CharSequence) number).toString().equals(selectedPhone)) {
               textInputphone.setText(number);
               textInputphone.setCompoundDrawablesWithIntrinsicBounds(2131230976, 0, 0, 0);
               updateNextButton();
               selected = true;
            } else {
               selected = false;
            }
            PhoneItem phoneItem = new PhoneItem(number, selected);
            listPhones.add(phoneItem);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   public final void loadFormData() {
      loadingDialog = DialogHelper.showLoadingDialog(requireContext());
      RequestParams params = new RequestParams();
      params.add("codTipoDocumento", documentTypeCode);
      params.add("documentoIdentidad", documentoIdentidad);
      params.add("codCliente", codCliente);
      params.add("codMunicipio", codMunicipio);
      String dataUrl = UrlBuilder.build("solicitud/get/cargarDatosFormularioCOVID/");
      getHttpNetwork().client.get(requireContext(), dataUrl, params, new DeliveryResponseHandler(this, 2));
   }

   /**
    * Puts the chosen number in the phone field, changes its leading icon, re-evaluates the next
    * button and then moves focus to it.
    */
   public final void onPhoneSelected(PhoneItem item) {
      textInputphone.setText(item.number);
      textInputphone.setCompoundDrawablesWithIntrinsicBounds(2131230976, 0, 0, 0);
      updateNextButton();
      bottomNext.requestFocus();
   }

   /**
    * The field shows "direccion, depto, ciudad"; an address counts as located only when neither
    * latitud nor longitud is the string "0".
    */
   public final void showAddress(ItemDireccion item) {
      textInputAddress.setText(item.direccion + ", " + item.depto + ", " + item.ciudad);
      if (!"0".equals(item.latitud) && !"0".equals(item.longitud)) {
         DialogHelper.clearError(inputLayoutAddress);
         textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230972, 0, 0, 0);
         // While the saved-form flag is still set, pharmacies are not loaded here;
         // restoreSavedData relies on this and loads them itself once the flag is removed.
         if (!preferences.getBoolean("Delivery_Info_Fill_Data", false)) {
            loadPharmacies(item);
         }
      } else {
         // Hides the pending-data and pharmacy sections and shows the find-address button so the
         // user can place the address before continuing.
         showInputError(inputLayoutAddress, "Tu direcci\u00f3n debe ser ubicada");
         constraintDataPending.setVisibility(8);
         containerPharmacy.setVisibility(8);
         textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
         bottomFoundAddress.setVisibility(0);
      }
   }

   /**
    * Passes the current address list as a serializable argument and registers this fragment as the
    * listener for the selection.
    */
   public final void showAddressPicker() {
      ArrayList addresses = listaAddressFarmacias;
      AddressPickerSheet dialog = new AddressPickerSheet();
      Bundle bundle = new Bundle();
      bundle.putString("arg_title", "Direcciones");
      bundle.putSerializable("arg_data", addresses);
      dialog.setArguments(bundle);
      dialog.setListener(this);
      dialog.show(getParentFragmentManager(), dialog.getTag());
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // Request code 20 is the one this branch reads the address from; other results are left
      // to the superclass call above.
      if (resultCode == Activity.RESULT_OK && requestCode == 20) {
         ItemDireccion result;
         if (intent != null) {
            result = (ItemDireccion) intent.getParcelableExtra("keyDataDireccion");
         } else {
            result = null;
         }
         // A missing intent or a missing "keyDataDireccion" extra throws NullPointerException here
         // before addressSelected is changed.
         Objects.requireNonNull(result);
         addressSelected = result;
         fetchMunicipioCode(result);
      }
   }

   /**
    * Mirrors showAddressPicker for listPhones, with "Teléfono" as the sheet title.
    */
   public final void showPhonePicker() {
      ArrayList phones = listPhones;
      PhoneListBottomSheet dialog = new PhoneListBottomSheet();
      Bundle bundle = new Bundle();
      bundle.putString("arg_title", "Tel\u00e9fono");
      bundle.putSerializable("arg_data", phones);
      dialog.setArguments(bundle);
      dialog.setListener(this);
      dialog.show(getParentFragmentManager(), dialog.getTag());
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Without arguments isMyself keeps its default of false, so the form is filled in for
      // another person.
      Bundle arguments = getArguments();
      if (arguments != null) {
         isMyself = arguments.getBoolean("myself");
      }
      this.itemDepartamento = new ItemSelected("", defaults.departmentCode, "", "", "");
      this.itemCiudad = new ItemSelected("", defaults.municipalityCode, "", "", "");
      ItemFarmacia pharmacy = new ItemFarmacia(0, "", "", "", "", "", false, "", "", false, "");
      // formData starts from defaults and an empty pharmacy; loadPharmacies later replaces
      // itemCiudad and itemDepartamento, but formData keeps the objects it was built with.
      formData = new RequestVariables(defaults, itemDepartamento, itemCiudad, pharmacy);
   }

   // Restores the delivery form saved in preferences.
   public final void restoreSavedData() {
      // The whole method does nothing unless the "Delivery_Info_Fill_Data" flag is true.
      if (preferences.getBoolean("Delivery_Info_Fill_Data", false)) {
         Gson gson = new Gson();
         listPhones.clear();
         listaAddressFarmacias.clear();
         cardInfoPharmacy.setVisibility(8);
         isAddressOK = false;
         // OptionListType and AddressListType carry the generic element types that Gson needs to
         // rebuild the two lists.
         TypeToken<?> phonesToken = new OptionListType();
         Object phones = gson.fromJson(preferences.getString("Delivey_list_phones", ""), phonesToken.getType());
         listPhones = (ArrayList) phones;
         TypeToken<?> addressesToken = new AddressListType();
         Object addresses = gson.fromJson(preferences.getString("Delivey_list_Address", ""), addressesToken.getType());
         listaAddressFarmacias = (ArrayList) addresses;
         textInputAddress.setText(null);
         // addressSelected comes from preferences and is passed straight to showAddress, which
         // reads its fields, so the stored JSON must describe an address.
         this.addressSelected = gson.fromJson(preferences.getString("Delivery_Info_Address", ""), ItemDireccion.class);
         textInputphone.setText(preferences.getString("Delivery_Info_Phone", ""));
         textInputphone.setCompoundDrawablesWithIntrinsicBounds(2131230976, 0, 0, 0);
         // Copies the root view's visibility onto these sections, so they appear whenever the
         // fragment's view is visible.
         constrainAddress.setVisibility(getView().getVisibility());
         constraintDataPending.setVisibility(getView().getVisibility());
         // This runs while the flag is still set, so showAddress fills the field and icon but
         // skips its own pharmacy load.
         showAddress(addressSelected);
         // The flag has to be removed before loadPharmacies, because loadPharmacies calls this
         // method again whenever the flag is still set.
         SharedPreferences.Editor editor = preferences.edit();
         editor.remove("Delivery_Info_Fill_Data");
         editor.apply();
         loadPharmacies(addressSelected);
         // In the "myself" path only the address and phone are restored; the document, name, EPS
         // and email fields apply only when filling in for another person.
         if (isMyself) {
            return;
         }
         constraintDocument.setVisibility(getView().getVisibility());
         ArrayList epsCodes = new ArrayList<>(epsItems.size());
         for (Object eps : epsItems) {
            epsCodes.add(((ItemSelected) eps).value);
         }
         // The EPS is matched by its stored code (value), not by its display name; a code that is
         // not in epsItems (not loaded yet, or no longer listed) leaves the EPS to be picked again.
         int index = epsCodes.indexOf(preferences.getString("Delivery_Info_Cod_EPS", ""));
         constraintDataOther.setVisibility(getView().getVisibility());
         if (index >= 0) {
            ItemSelected savedEps = (ItemSelected) epsItems.get(index);
            epsDropDown.setText(savedEps.name, false);
         }
         textInputName.setText(preferences.getString("Delivery_Info_Name", ""));
         textInputLastName.setText(preferences.getString("Delivery_Info_Last_Name", ""));
         textInputEmail.setText(preferences.getString("Delivery_Info_email", ""));
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      return inflater.inflate(2131558532, group, false);
   }

   // Accepts empty text or a name from the list; anything else shows an error.
   public final boolean validateDropDown(ArrayList list, AutoCompleteTextView view, TextInputLayout layout) {
      // Names are accent-stripped but not lowercased here; equalsIgnoreCase in the loop below
      // supplies the case-insensitivity.
      ArrayList names = new ArrayList<>(list.size());
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         names.add(DialogHelper.removeAccents(((ItemSelected) iterator.next()).name));
      }
      for (Object name : names) {
         if (((String) name).equalsIgnoreCase(DialogHelper.removeAccents(view.getText().toString()))) {
            DialogHelper.clearError(layout);
            return true;
         }
      }
      // Blank or whitespace-only text is accepted with the error cleared, so an empty dropdown
      // never fails this check; only non-blank text missing from the list does.
      if (StringsKt.trim((CharSequence) view.getText().toString()).toString().length() > 0) {
         String message = getString(2131951792);
         showError(layout, message);
         return false;
      }
      DialogHelper.clearError(layout);
      return true;
   }

   public final void loadPharmacies(ItemDireccion item) {
      // With the saved-form flag set this hands over to restoreSavedData, which removes the flag
      // before it calls back here, so the recursion stops after one round.
      if (preferences.getBoolean("Delivery_Info_Fill_Data", false)) {
         restoreSavedData();
         return;
      }
      // Unchecking the box here keeps the next button disabled in updateNextButton until the user
      // checks it again for the new pharmacy list.
      checkBox.setChecked(false);
      // The city takes its name and code from the address, while the department gets only a name,
      // with an empty code.
      itemCiudad = new ItemSelected(item.ciudad, item.codCiudad, "", "", "");
      itemDepartamento = new ItemSelected(item.depto, "", "", "", "");
      loadingDialog = DialogHelper.showLoadingDialog(requireContext());
      RequestParams params = new RequestParams();
      params.add("codEmpresa", "1");
      params.add("codMunicipio", item.codCiudad);
      params.add("codCliente", codCliente);
      params.add("modulo", "4");
      String dataUrl = UrlBuilder.build("generic/get/listarCaf/");
      // AddressLookupHandler receives the address as well as the fragment, so the response can be
      // handled for the address that started this request.
      getHttpNetwork().client.get(requireContext(), dataUrl, params, new AddressLookupHandler(this, item, 1));
   }

   // Shows the address section once name, last name, EPS and a valid email are filled in.
   public final void updateAddressVisibility() {
      // In the "myself" path the address section is shown from onViewCreated, so this method
      // leaves it alone.
      if (isMyself) {
         return;
      }
      ItemSelected eps = findItemByName(epsDropDown.getText().toString(), epsItems);
      if (!StringsKt.trim((CharSequence) String.valueOf(textInputName.getText())).toString().equals("")) {
         if (!StringsKt.trim((CharSequence) String.valueOf(textInputLastName.getText())).toString().equals("") && eps != null) {
            if (!StringsKt.trim((CharSequence) String.valueOf(textInputEmail.getText())).toString().equals("")) {
               Pattern pattern = Patterns.EMAIL_ADDRESS;
               if (pattern.matcher(String.valueOf(textInputEmail.getText())).matches()) {
                  constrainAddress.setVisibility(0);
                  spaceTextView.setVisibility(8);
                  return;
               }
            }
         }
      }
      constrainAddress.setVisibility(8);
      spaceTextView.setVisibility(0);
   }

   /**
    * "Empty" flags only blank text; "Email" reports an invalid address before it checks for blank
    * text, so a blank email gets the invalid-email message.
    */
   public final void validateField(String type, TextInputEditText text, TextInputLayout layout) {
      boolean isEmptyCheck = "Empty".equals(type);
      boolean validEmail = false;
      boolean blank;
      if (isEmptyCheck) {
         blank = StringsKt.trim((CharSequence) String.valueOf(text.getText())).toString().equals("");
      } else if ("Email".equals(type)) {
         validEmail = Patterns.EMAIL_ADDRESS.matcher(String.valueOf(text.getText())).matches();
         blank = StringsKt.trim((CharSequence) String.valueOf(text.getText())).toString().equals("");
      } else {
         blank = false;
      }
      if ("Empty".equals(type)) {
         if (blank) {
            showError(layout, getString(2131951885));
         } else {
            DialogHelper.clearError(layout);
         }
      } else if (!validEmail) {
         showError(layout, getString(2131951889));
      } else if (blank) {
         showError(layout, getString(2131951885));
      } else {
         DialogHelper.clearError(layout);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      ((TextView) view.findViewById(2131362232)).setOnClickListener(new RequestActionClickListener(this, 0));
      ((TextView) view.findViewById(2131361811)).setOnClickListener(new RequestActionClickListener(this, 1));
      // Every view reference is taken here, so the other methods of the fragment that touch these
      // fields can only run after onViewCreated.
      this.constraintDocument = (ConstraintLayout) view.findViewById(2131362301);
      this.constraintDataOther = (ConstraintLayout) view.findViewById(2131362262);
      this.constrainAddress = (ConstraintLayout) view.findViewById(2131362120);
      this.constraintDataPending = (ConstraintLayout) view.findViewById(2131362243);
      this.containerPharmacy = (ConstraintLayout) view.findViewById(2131362270);
      // The preferences file is opened in private mode (0), and this same instance supplies the
      // saved-form flag and the stored identity values.
      this.preferences = requireContext().getSharedPreferences("data_audifarmapp", 0);
      this.documentTypeAdapter = new ArrayAdapter<>(view.getContext(), 2131558594, documentTypeNames);
      this.tipoDocumentoDropDown = (AutoCompleteTextView) view.findViewById(2131363064);
      this.inputLayoutTypeDocument = (TextInputLayout) view.findViewById(2131362321);
      this.textDocumentNumber = (TextInputEditText) view.findViewById(2131362997);
      this.inputLayoutDocumentNumber = (TextInputLayout) view.findViewById(2131363010);
      this.textInputName = (TextInputEditText) view.findViewById(2131362996);
      this.textInputLastName = (TextInputEditText) view.findViewById(2131362995);
      this.textInputEmail = (TextInputEditText) view.findViewById(2131362989);
      this.epsDropDown = (AutoCompleteTextView) view.findViewById(2131362988);
      this.epsAdpater = new ArrayAdapter<>(view.getContext(), 2131558594, new ArrayList());
      this.inputLayoutName = (TextInputLayout) view.findViewById(2131363009);
      this.inputLayoutEmail = (TextInputLayout) view.findViewById(2131363003);
      this.inputLayoutLastName = (TextInputLayout) view.findViewById(2131363008);
      this.spaceTextView = (TextView) view.findViewById(2131362923);
      this.inputLayoutEPS = (TextInputLayout) view.findViewById(2131362311);
      this.textInputAddress = (TextInputEditText) view.findViewById(2131363025);
      this.inputLayoutAddress = (TextInputLayout) view.findViewById(2131362532);
      this.textInputphone = (TextInputEditText) view.findViewById(2131363049);
      this.inputLayoutPhone = (TextInputLayout) view.findViewById(2131362534);
      this.bottomFoundAddress = (MaterialButton) view.findViewById(2131362201);
      this.bottomNext = (MaterialButton) view.findViewById(2131362203);
      this.checkBox = (CheckBox) view.findViewById(2131362392);
      this.scrollView = (ScrollView) view.findViewById(2131362890);
      this.dropDownPharmacies = (AutoCompleteTextView) view.findViewById(2131362268);
      this.pharmacyAdapter = new ArrayAdapter<>(view.getContext(), 2131558594, new ArrayList());
      this.inputLayoutCAF = (TextInputLayout) view.findViewById(2131362269);
      this.cardInfoPharmacy = (CardView) view.findViewById(2131361802);
      this.textViewDaysAtention = (TextView) view.findViewById(2131363099);
      this.textViewTypeGiven = (TextView) view.findViewById(2131363102);
      this.textViewAdress = (TextView) view.findViewById(2131363096);
      this.textViewInclusive = (TextView) view.findViewById(2131362949);
      // The address and phone fields start with their not-yet-done icons, which showAddress,
      // loadPhones and onPhoneSelected later replace.
      textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
      textInputphone.setCompoundDrawablesWithIntrinsicBounds(2131230975, 0, 0, 0);
      textInputAddress.setCompoundDrawablePadding(16);
      textInputphone.setCompoundDrawablePadding(16);
      checkBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
      bottomFoundAddress.setOnClickListener(new RequestActionClickListener(this, 3));
      textInputAddress.setOnClickListener(new RequestActionClickListener(this, 4));
      textInputAddress.setOnFocusChangeListener(new FormFocusListener(this, 4));
      textInputphone.setOnClickListener(new RequestActionClickListener(this, 5));
      textInputphone.setOnFocusChangeListener(new DocumentFocusListener(this, view));
      tipoDocumentoDropDown.addTextChangedListener(new FormTextWatcher(this, 8));
      tipoDocumentoDropDown.setOnItemClickListener(new ItemClickListener(this, 1));
      tipoDocumentoDropDown.setOnTouchListener(new DropDownTouchListener(1, this));
      tipoDocumentoDropDown.addTextChangedListener(new FormTextWatcher(this, 1));
      tipoDocumentoDropDown.setOnDismissListener(new DropDownDismissListener(0, this));
      tipoDocumentoDropDown.setOnEditorActionListener(new EditorActionHandler(this, 0));
      textDocumentNumber.setOnFocusChangeListener(new DocumentFocusListener(view, this));
      textDocumentNumber.addTextChangedListener(new DelayedTextWatcher(this));
      textInputEmail.addTextChangedListener(new FormTextWatcher(this, 2));
      textInputName.addTextChangedListener(new FormTextWatcher(this, 3));
      textInputLastName.addTextChangedListener(new FormTextWatcher(this, 4));
      textInputName.setOnFocusChangeListener(new FormFocusListener(this, 0));
      textInputLastName.setOnFocusChangeListener(new FormFocusListener(this, 1));
      textInputEmail.setOnFocusChangeListener(new FormFocusListener(this, 2));

      try {
         // Keeps the JSONException handler reachable for the Java compiler.
         if (false) {
            throw (JSONException) null;
         }
         // The client list is requested in both paths, ahead of the branch on isMyself below.
         getHttpNetwork().client.get(requireContext(), UrlBuilder.build("generic/get/clientes"), new DeliveryResponseHandler(this, 3));
      } catch (JSONException e) {
         Context context = requireContext();
         String title = getString(2131952222);
         String message = getString(2131951893);
         String button = getString(2131951838);
         DialogHelper.showSimpleDialog(context, title, message, button);
      }

      epsDropDown.addTextChangedListener(new FormTextWatcher(this, 7));
      epsDropDown.addTextChangedListener(new FormTextWatcher(this, 5));
      epsDropDown.setOnDismissListener(new DropDownDismissListener(1, this));
      epsDropDown.setOnEditorActionListener(new EditorActionHandler(this, 1));
      epsDropDown.setOnTouchListener(new DropDownTouchListener(0, this));
      epsDropDown.setOnFocusChangeListener(new FormFocusListener(this, 3));
      epsDropDown.setOnItemClickListener(new ItemClickListener(this, 0));
      dropDownPharmacies.addTextChangedListener(new FormTextWatcher(this, 6));
      dropDownPharmacies.setOnDismissListener(new DropDownDismissListener(2, this));
      dropDownPharmacies.addTextChangedListener(new FormTextWatcher(this, 0));
      dropDownPharmacies.setOnItemClickListener(new DropDownItemClickListener(this, view, 1));
      bottomNext.setOnClickListener(new RequestActionClickListener(this, 2));
      ((ActivityHome) requireActivity()).startStateTimers();

      // In the "myself" path the document type, identity, client and municipality codes are read
      // from preferences and sent by loadFormData; missing keys fall back to "-1", 1, "" and 0.
      if (isMyself) {
         codMunicipio = String.valueOf(preferences.getString("codMunicipio", "-1"));
         documentTypeCode = String.valueOf(preferences.getInt("codTipoDocumento", 1));
         documentoIdentidad = String.valueOf(preferences.getString("documentoIdentidad", ""));
         codCliente = String.valueOf(preferences.getInt("codCliente", 0));
         constrainAddress.setVisibility(view.getVisibility());
         loadFormData();
      } else {
         // When filling in for another person, the document section is shown and the identity
         // document types are requested from the server.
         constraintDocument.setVisibility(view.getVisibility());
         try {
            // Keeps the JSONException handler reachable for the Java compiler.
            if (false) {
               throw (JSONException) null;
            }
            getHttpNetwork().client.get(requireContext(), UrlBuilder.build("generic/get/listarTiposDocumentosIdentidad"), new DeliveryResponseHandler(this, 0));
         } catch (JSONException e) {
            Context context = requireContext();
            String title = getString(2131952222);
            String message = getString(2131951893);
            String button = getString(2131951838);
            DialogHelper.showSimpleDialog(context, title, message, button);
         }
      }

      // Runs once with the freshly bound, still empty fields, so the next button starts disabled.
      updateNextButton();
   }

   /**
    * The button is enabled only when phone and address text are present, isAddressOK is true and
    * the box is checked; each condition is needed.
    */
   public final void updateNextButton() {
      if (String.valueOf(textInputphone.getText()).length() > 0) {
         if (String.valueOf(textInputAddress.getText()).length() > 0 && isAddressOK) {
            if (checkBox.isChecked()) {
               bottomNext.setEnabled(true);
               return;
            }
         }
      }
      // Example: phone and address filled but the box unchecked reveals the pharmacy section,
      // keeps the button disabled and scrolls toward the pharmacy field.
      if (String.valueOf(textInputphone.getText()).length() > 0) {
         if (String.valueOf(textInputAddress.getText()).length() > 0) {
            containerPharmacy.setVisibility(0);
            bottomNext.setEnabled(false);
            scrollToPharmacies();
            return;
         }
      }
      // With the phone or address still empty, the button stays disabled and the pharmacy section
      // keeps its current visibility.
      bottomNext.setEnabled(false);
   }

   /**
    * Matches the exact direccion text of the stored addresses, so the comparison is case- and
    * accent-sensitive.
    */
   public final void selectAddressByName(String name) {
      ArrayList addressNames = new ArrayList<>(listaAddressFarmacias.size());
      for (Object item : listaAddressFarmacias) {
         addressNames.add(((ItemDireccion) item).direccion);
      }
      // A name that is not found leaves addressPriority unchanged and only resets the address
      // icon.
      int index = addressNames.indexOf(name);
      if (index < 0) {
         textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
         return;
      }
      if (listaAddressFarmacias.size() == 0) {
         textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
         return;
      }
      // Hides the find-address button before showAddress, which shows it again only if the chosen
      // address has no coordinates.
      this.addressPriority = (ItemDireccion) listaAddressFarmacias.get(index);
      bottomFoundAddress.setVisibility(8);
      showAddress(addressPriority);
   }

   // Numeric keyboard for document types 1, 2 and 16, text for the rest.
   public final void updateDocumentInputType() {
      // A type that cannot be matched gives null, which fails all three code checks and falls back
      // to a text keyboard.
      ItemSelected documentType = findItemByName(tipoDocumentoDropDown.getText().toString(), documentTypes);
      if (!"1".equals(documentType != null ? documentType.value : null) && !"2".equals(documentType != null ? documentType.value : null)
            && !"16".equals(documentType != null ? documentType.value : null)) {
         textDocumentNumber.setInputType(1);
      } else {
         textDocumentNumber.setInputType(2);
      }
      // The keyboard is hidden and then shown again after focus moves, so it reopens with the new
      // input type.
      View root = getView();
      if (root != null) {
         DialogHelper.hideKeyboard(requireContext(), root);
      }
      inputLayoutDocumentNumber.requestFocus();
      View rootAfterFocus = getView();
      if (rootAfterFocus != null) {
         DialogHelper.showKeyboard(requireContext(), rootAfterFocus);
      }
   }

   /**
    * Clears the personal fields, the EPS choice, both sections and the stored phone and address
    * lists, but leaves the document type and number as they are.
    */
   public final void resetForm() {
      clearLayout(inputLayoutName);
      clearLayout(inputLayoutLastName);
      clearLayout(inputLayoutEmail);
      clearLayout(inputLayoutAddress);
      clearLayout(inputLayoutPhone);
      // The EPS adapter is rebuilt from epsItems, while the phone and address lists are emptied for
      // the next person.
      epsDropDown.setText(null);
      epsAdpater.clear();
      ArrayList epsNames = new ArrayList<>(epsItems.size());
      for (Object eps : epsItems) {
         epsNames.add(((ItemSelected) eps).name);
      }
      epsAdpater.addAll(epsNames);
      epsDropDown.setAdapter(epsAdpater);
      epsAdpater.notifyDataSetChanged();
      constraintDataPending.setVisibility(8);
      containerPharmacy.setVisibility(8);
      textInputAddress.setCompoundDrawablesWithIntrinsicBounds(2131230971, 0, 0, 0);
      listPhones.clear();
      listaAddressFarmacias.clear();
   }

   // Focuses the pharmacy field, waits a second and then scrolls the form.
   public final void scrollToPharmacies() {
      // The focus request comes first so that the delayed ScrollRunnable finds the pharmacy field
      // already focused.
      try {
         dropDownPharmacies.requestFocus();
         // The scroll is posted with a one-second delay, so it comes after focus has settled.
         scrollView.postDelayed(new ScrollRunnable(this, 0), 1000L);
      } catch (Throwable thrown) {
         // rethrow lets any Throwable, checked ones included, leave this method unchanged, because
         // the compiler takes it as a RuntimeException.
         throw rethrow(thrown);
      }
   }

   /**
    * Needs addressSelected to be set, because its codCiudad is sent as the municipality code for
    * the shipping value.
    */
   public final void fetchShippingValue() {
      loadingDialog = DialogHelper.showLoadingDialog(requireContext());
      RequestParams params = new RequestParams();
      params.add("codTipoDocumento", documentTypeCode);
      params.add("documentoIdentidad", documentoIdentidad);
      params.add("codCliente", codCliente);
      params.add("codMunicipio", addressSelected.codCiudad);
      String dataUrl = UrlBuilder.build("solicitud/get/consultarValorDomicilioUsuario/");
      getHttpNetwork().client.get(requireContext(), dataUrl, params, new DeliveryResponseHandler(this, 1));
   }

   public final void fetchMunicipioCode(ItemDireccion item) {
      try {
         // Keeps the JSONException handler reachable for the Java compiler.
         if (false) {
            throw (JSONException) null;
         }
         RequestParams params = new RequestParams();
         cardInfoPharmacy.setVisibility(8);
         // The city name is uppercased with Locale.ROOT, so the result does not depend on the
         // device language before the name is sent for its municipality code.
         String municipio = item.ciudad.toUpperCase(Locale.ROOT);
         params.put("municipio", municipio);
         getHttpNetwork().client.get(requireContext(), UrlBuilder.build("generic/get/codMunicipioPorNombre"), params, new AddressLookupHandler(this, item, 0));
      } catch (JSONException e) {
         Context context = requireContext();
         String title = getString(2131952222);
         String message = getString(2131951893);
         String button = getString(2131951838);
         DialogHelper.showSimpleDialog(context, title, message, button);
      }
   }

   // Rethrows a checked exception without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, so the cast is not checked and the
      // original Throwable is thrown as is; the method never returns normally.
      throw (T) thrown;
   }
}
