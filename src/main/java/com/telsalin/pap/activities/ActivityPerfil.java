/*
 * Shows and edits a user profile screen that is filled from shared preferences and from two server
 * requests started in onCreate. Addresses come from a JSON array through parseDirecciones, or from
 * an edited address returned by another screen. Each address is stored as a pair: a display item
 * in direccionItems and a detail in direccionDetails. Both the address list and the EPS picker
 * report back through onClientChosen, keyed by the id of the view they belong to. The phone
 * verification flag read in updatePhoneView decides whether the menu action opens the password
 * screen or the phone verification screen first.
 */
package com.telsalin.pap.activities;

import app.delivery.ListPickerFragment;
import app.delivery.UrlBuilder;

import app.model.ItemDireccion;
import app.model.ItemSelected;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.DialogFactory;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.callbacks.ApiResponseHandler;
import app.callbacks.LocationPickerActivity;
import app.callbacks.ProfileClickListener;
import app.listeners.TypedJsonResponseHandler;

/**
 * Receives list picks through onClientChosen, birth dates through onDateSet, and JSON server
 * replies through onObjectResponse.
 */
public final class ActivityPerfil extends LocationPickerActivity implements DatePickerDialog.OnDateSetListener {
    public static final int NO_SELECTION = 0;

    /**
     * The address item last accepted by onClientChosen; null until the first address pick.
     */
    public ItemSelected mDireccionSeleccionada;
    public ArrayList mListaEps = new ArrayList();
    /**
     * The detail matched to the selected address; when no detail matches, it keeps whatever it
     * held before.
     */
    public ItemDireccion mDireccion;
    /**
     * Set to true only when an edited address comes back in onActivityResult; nothing here resets
     * it.
     */
    public boolean mDireccionModificada;
    public TextView mTextViewEps;
    public TextInputEditText mEditTextNombre;
    public TextInputEditText mEditTextApellido;
    public TextInputEditText mEditTextFechaNacimiento;
    public TextInputEditText mEditTextCorreo;
    public TextInputEditText mEditTextTelefonoFijo;
    public TextInputEditText mEditTextTelefonoCelular;
    public ImageButton mImageButtonTelefonoCelular;
    public TextView mTextViewDireccion;
    public TextView mTextViewDireccionMensaje;
    public AppCompatImageButton mButtonDireccion;
    public RadioButton mRadioButtonMasculino;
    public RadioButton mRadioButtonFemenino;
    public ItemSelected mEpsSeleccionada;
    /**
     * Holds the birth date; both formats below read it and onDateSet writes it.
     */
    public final Calendar mCalendar = Calendar.getInstance();
    /**
     * Display format for the birth date field, for example 17/05/1990.
     */
    public final SimpleDateFormat mFormatoFecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Format of the stored and server birth date, for example 1990-05-17; onCreate parses the
     * stored value with it.
     */
    public final SimpleDateFormat mFormatoFechaServidor = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public AlertDialog mDialog;
    /**
     * Verification flag from preferences; only "S" counts as verified here.
     */
    public String mTelefonoVerificado;
    public SharedPreferences mPreferencias;
    /**
     * Filled in step with direccionDetails, so index i in each list refers to the same address.
     */
    public final ArrayList direccionItems;
    public final ArrayList direccionDetails;
    public final ArrayList mListaAdicional;

    /**
     * Reloads the mobile number and verification flag from preferences and tints the phone button
     * to match; onCreate calls it, and so does onActivityResult after the verification screen
     * returns successfully. A missing flag reads as "N", so the phone shows as unverified.
     */
    public final void updatePhoneView() {
        SharedPreferences sharedPreferences = getSharedPreferences("data_audifarmapp", 0);
        String string = sharedPreferences.getString("telefonoCelular", "");
        this.mTelefonoVerificado = sharedPreferences.getString("telefonoVerificado", "N");
        this.mEditTextTelefonoCelular.setText(string);
        // verified phone numbers get one tint, unverified ones another
        int i4 = Objects.equals(this.mTelefonoVerificado, "S") ? 2131099720 : 2131099791;
        ImageButton imageButton = this.mImageButtonTelefonoCelular;
        imageButton.setColorFilter(ContextCompat.getColor(this, i4));
    }

    /**
     * Rebuilds both address lists from a server array. Each element carries an optional code and
     * description, plus a "ubicacion" string that holds a second JSON object with the location
     * fields.
     */
    public final void parseDirecciones(JSONArray jSONArray) {
        direccionItems.clear();
        direccionDetails.clear();
        try {
            int length = jSONArray.length();
            for (int i4 = 0; i4 < length; i4++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i4);
                // Missing code and description fall back to "5" and "RESIDENCIA".
                String codDescripcion = jSONObject.has("codDescripcion") ? jSONObject.getString("codDescripcion") : "5";
                String descripcion = jSONObject.has("descripcion") ? jSONObject.getString("descripcion") : "RESIDENCIA";
                String ubicacion = jSONObject.getString("ubicacion");
                // "ubicacion" is JSON stored as a string, so it is parsed a second time. If the
                // key is missing, getString throws and the catch below stops the loop.
                JSONObject jSONObject2 = new JSONObject(ubicacion);
                String zona = jSONObject2.has("ZONA") ? jSONObject2.getString("ZONA") : "";
                String ciudad = jSONObject2.has("CIUDAD") ? jSONObject2.getString("CIUDAD") : "";
                String direccion = jSONObject2.has("DIRECCION") ? jSONObject2.getString("DIRECCION").trim() : "";
                String localidad = jSONObject2.has("LOCALIDAD") ? jSONObject2.getString("LOCALIDAD").trim() : "";
                String precision = jSONObject2.has("PRECISION") ? jSONObject2.getString("PRECISION") : "";
                String comoLlegar = jSONObject2.has("COMOLLEGAR") ? jSONObject2.getString("COMOLLEGAR").trim() : "";
                String zonaNombre = jSONObject2.has("ZONANOMBRE") ? jSONObject2.getString("ZONANOMBRE") : "";
                String latitud = "0";
                String longitud = "0";
                if (jSONObject2.has("COORDENADAS")) {
                    String coordenadas = jSONObject2.getString("COORDENADAS");
                    // The limit of -1 keeps trailing empty strings, so "4.6," gives two parts with
                    // an empty second part, which the check below rejects.
                    String[] partes = coordenadas.split(",", -1);
                    if (partes.length == 2) {
                        String lat = partes[0].trim();
                        String lng = partes[1].trim();
                        // coordinates only count when both parts are present and non-zero
                        if (lat.length() > 0 && !Objects.equals(lat, "0") && lng.length() > 0 && !Objects.equals(lng, "0")) {
                            latitud = lat;
                            longitud = lng;
                        }
                    }
                }
                // Entries with a blank street address go into neither list, which keeps the two
                // lists the same length.
                if (direccion.trim().length() != 0) {
                    String prefijo = "";
                    if (localidad.length() > 0) {
                        prefijo = localidad + " - ";
                    }
                    String strK = prefijo + direccion;
                    if (comoLlegar.length() > 0) {
                        strK = strK + " - " + comoLlegar;
                    }
                    // Example: localidad "Centro", direccion "Calle 1", comoLlegar "Piso 2",
                    // descripcion "RESIDENCIA" give "Centro - Calle 1 - Piso 2 [RESIDENCIA]".
                    String strE3 = strK + " [" + descripcion + "]";
                    // The value is the bare address and the two auxiliary fields carry latitude
                    // and longitude, which is what onClientChosen matches against
                    // direccionDetails.
                    direccionItems.add(new ItemSelected(strE3, direccion, latitud, longitud, ""));
                    direccionDetails.add(new ItemDireccion(zona, ciudad, direccion, comoLlegar, localidad, precision, zonaNombre, codDescripcion, descripcion, latitud, longitud, false, "", ""));
                }
            }
        } catch (JSONException e4) {
            // A malformed element ends parsing; entries added before it stay in both lists.
            e4.printStackTrace();
        }
    }

    @Override
    public void onClientChosen(int i4, ItemSelected itemSelected) {
        super.onClientChosen(i4, itemSelected);
        String string = itemSelected.name;
        String str = itemSelected.value;
        if (i4 != 2131362006) {
            if (i4 == 2131362102) {
                ItemSelected itemSelected2 = this.mEpsSeleccionada;
                // Picking an entry with the same value as the current EPS changes nothing,
                // including the label.
                if (itemSelected2 == null || !Objects.equals(itemSelected2.value, str)) {
                    this.mEpsSeleccionada = itemSelected;
                    this.mTextViewEps.setText(string);
                    return;
                }
                return;
            }
            return;
        }
        // the same address with the same coordinates is already selected
        ItemSelected itemSelected3 = this.mDireccionSeleccionada;
        if (itemSelected3 != null && Objects.equals(itemSelected3.value, str)) {
            ItemSelected itemSelected4 = this.mDireccionSeleccionada;
            if (Objects.equals(itemSelected4 != null ? itemSelected4.auxiliary : null, itemSelected.auxiliary)) {
                ItemSelected itemSelected5 = this.mDireccionSeleccionada;
                if (Objects.equals(itemSelected5 != null ? itemSelected5.auxiliary2 : null, itemSelected.auxiliary2)) {
                    return;
                }
            }
        }
        // The selection is accepted before the lookup, so the label updates even when no detail
        // matches.
        this.mDireccionSeleccionada = itemSelected;
        this.mTextViewDireccion.setText(string);
        ItemDireccion itemDireccion = null;
        // Linear search for the first detail with the same address, latitude and longitude. Two
        // entries that share all three resolve to the earlier one.
        Iterator it = direccionDetails.iterator();
        while (it.hasNext()) {
            ItemDireccion candidata = (ItemDireccion) it.next();
            if (Objects.equals(candidata.direccion, this.mDireccionSeleccionada.value) && Objects.equals(candidata.latitud, this.mDireccionSeleccionada.auxiliary) && Objects.equals(candidata.longitud, this.mDireccionSeleccionada.auxiliary2)) {
                itemDireccion = candidata;
                break;
            }
        }
        if (itemDireccion != null) {
            this.mDireccion = itemDireccion;
        }
        ItemDireccion itemDireccion2 = this.mDireccion;
        if (itemDireccion2 != null) {
            String str2 = itemDireccion2.latitud;
            // Coordinates that are both non-empty and not "0" choose the first message and tint
            // for the label and button. Anything else, such as the "0" defaults from
            // parseDirecciones, chooses the second pair.
            if (str2.length() > 0 && !Objects.equals(str2, "0")) {
                String str3 = itemDireccion2.longitud;
                if (str3.length() > 0 && !Objects.equals(str3, "0")) {
                    this.mTextViewDireccionMensaje.setText(getString(2131951984));
                    TextView textView = this.mTextViewDireccionMensaje;
                    Context applicationContext = getApplicationContext();
                    textView.setTextColor(ContextCompat.getColor(applicationContext, 2131099720));
                    ImageView imageView = this.mButtonDireccion;
                    imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), 2131099720), PorterDuff.Mode.SRC_IN);
                    return;
                }
            }
            this.mTextViewDireccionMensaje.setText(getString(2131951982));
            TextView textView2 = this.mTextViewDireccionMensaje;
            Context applicationContext3 = getApplicationContext();
            textView2.setTextColor(ContextCompat.getColor(applicationContext3, 2131099719));
            ImageView imageView2 = this.mButtonDireccion;
            imageView2.setColorFilter(ContextCompat.getColor(getApplicationContext(), 2131099719), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onObjectResponse(JSONObject jSONObject) {
        try {
            if (jSONObject.getBoolean("estado")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("mensaje");
                // Uses the same preferences file that onCreate and updatePhoneView read, so the
                // stored profile values change for their later reads.
                SharedPreferences.Editor editorEdit = getSharedPreferences("data_audifarmapp", 0).edit();
                editorEdit.putString("nombre", jSONObject2.getString("nombre"));
                editorEdit.putString("apellido", jSONObject2.getString("apellido"));
                editorEdit.putString("direccion", jSONObject2.getString("direccion"));
                editorEdit.putString("telefono", jSONObject2.getString("telefono"));
                editorEdit.putString("correo", jSONObject2.getString("correo"));
                editorEdit.putString("sexo", jSONObject2.getString("sexo"));
                editorEdit.putString("fechaNacimiento", jSONObject2.getString("fechaNacimiento"));
                JSONObject jSONObject3 = jSONObject2.getJSONObject("solicitudRegistro");
                editorEdit.putInt("codCliente", jSONObject3.getInt("codCliente"));
                editorEdit.putString("codDpto", jSONObject3.getString("codDpto"));
                editorEdit.putString("codMunicipio", jSONObject3.getString("codMunicipio"));
                editorEdit.apply();
                showToast(2131951713);
            } else {
                String string = jSONObject.getString("mensaje");
                showToast(string);
            }
        } catch (JSONException unused) {
            showToast(2131951892);
        }
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int i4, int i5, int i6) {
        Calendar calendar = this.mCalendar;
        calendar.set(1, i4);
        calendar.set(2, i5);
        calendar.set(5, i6);
        this.mEditTextFechaNacimiento.setText(this.mFormatoFecha.format(calendar.getTime()));
    }

    @Override
    public void onActivityResult(int i4, int i5, Intent intent) {
        super.onActivityResult(i4, i5, intent);
        if (i4 == 2 && i5 == -1) {
            updatePhoneView();
        }
        // Request 20 returns an edited address as a parcelable extra; a missing intent or extra is
        // ignored.
        if (i5 == -1 && i4 == 20) {
            ItemDireccion itemDireccion = intent != null ? (ItemDireccion) intent.getParcelableExtra("keyDataDireccion") : null;
            if (itemDireccion != null) {
                String locality = itemDireccion.localidad;
                // Builds the same label shape as parseDirecciones, for example "Centro - Calle 1".
                String texto = (locality.length() > 0 ? locality + " - " : "") + itemDireccion.direccion;
                String howToGet = itemDireccion.comoLlegar;
                if (howToGet.length() > 0) {
                    texto = texto + " - " + howToGet;
                }
                // The extra suffix marks the entry as edited in the list shown to the user.
                String textoCompleto = texto + " [" + itemDireccion.descripcion + "] [Dirección modificada]";
                ItemSelected itemSelected = new ItemSelected(textoCompleto, itemDireccion.direccion, itemDireccion.latitud, itemDireccion.longitud, "");
                // The new item and detail are appended as a pair, which keeps the two lists the
                // same length.
                direccionItems.add(itemSelected);
                direccionDetails.add(itemDireccion);
                this.mDireccionModificada = true;
                // Selecting through onClientChosen reuses its lookup, which finds this newly added
                // detail by address and coordinates.
                onClientChosen(2131362006, itemSelected);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558460);
        setupToolbar();
        View viewFindViewById = findViewById(2131362102);
        this.mTextViewEps = (TextView) viewFindViewById;
        View viewFindViewById2 = findViewById(2131361999);
        this.mEditTextNombre = (TextInputEditText) viewFindViewById2;
        View viewFindViewById3 = findViewById(2131361970);
        this.mEditTextApellido = (TextInputEditText) viewFindViewById3;
        View viewFindViewById4 = findViewById(2131361992);
        this.mEditTextFechaNacimiento = (TextInputEditText) viewFindViewById4;
        View viewFindViewById5 = findViewById(2131361989);
        this.mEditTextCorreo = (TextInputEditText) viewFindViewById5;
        View viewFindViewById6 = findViewById(2131362005);
        this.mEditTextTelefonoFijo = (TextInputEditText) viewFindViewById6;
        View viewFindViewById7 = findViewById(2131362003);
        this.mEditTextTelefonoCelular = (TextInputEditText) viewFindViewById7;
        View viewFindViewById8 = findViewById(2131362004);
        this.mImageButtonTelefonoCelular = (ImageButton) viewFindViewById8;
        View viewFindViewById9 = findViewById(2131361994);
        this.mRadioButtonMasculino = (RadioButton) viewFindViewById9;
        View viewFindViewById10 = findViewById(2131361993);
        this.mRadioButtonFemenino = (RadioButton) viewFindViewById10;
        View viewFindViewById11 = findViewById(2131362006);
        this.mTextViewDireccion = (TextView) viewFindViewById11;
        View viewFindViewById12 = findViewById(2131362007);
        this.mTextViewDireccionMensaje = (TextView) viewFindViewById12;
        View viewFindViewById13 = findViewById(2131362009);
        this.mButtonDireccion = (AppCompatImageButton) viewFindViewById13;
        // Each listener receives this activity and a distinct integer that tells the listener
        // which view it serves.
        this.mTextViewDireccion.setOnClickListener(new ProfileClickListener(this, 0));
        this.mButtonDireccion.setOnClickListener(new ProfileClickListener(this, 1));
        this.mEditTextFechaNacimiento.setOnClickListener(new ProfileClickListener(this, 2));
        this.mEditTextTelefonoCelular.setOnClickListener(new ProfileClickListener(this, 3));
        ((MaterialButton) findViewById(2131361969)).setOnClickListener(new ProfileClickListener(this, 4));
        Calendar calendar = this.mCalendar;
        SharedPreferences sharedPreferencesU = getSharedPreferences("data_audifarmapp", 0);
        this.mPreferencias = sharedPreferencesU;
        String string = sharedPreferencesU.getString("nombreTipoDocumento", null);
        String string2 = sharedPreferencesU.getString("documentoIdentidad", null);
        String string3 = sharedPreferencesU.getString("nombre", "");
        String string4 = sharedPreferencesU.getString("apellido", "");
        String string5 = sharedPreferencesU.getString("telefono", "");
        String string6 = sharedPreferencesU.getString("correo", "");
        String string7 = sharedPreferencesU.getString("direccion", "");
        String string8 = sharedPreferencesU.getString("sexo", null);
        // With no stored date the field shows 01/01/1900.
        String string9 = sharedPreferencesU.getString("fechaNacimiento", "1900-01-01");
        SimpleDateFormat simpleDateFormat = this.mFormatoFechaServidor;
        // If parsing fails, the calendar keeps the current time from Calendar.getInstance(), so
        // the field shows today's date.
        try {
            calendar.setTime(simpleDateFormat.parse(string9));
        } catch (ParseException unused) {
        }
        this.mEditTextFechaNacimiento.setText(this.mFormatoFecha.format(calendar.getTime()));
        ((TextView) findViewById(2131362008)).setText(string);
        ((TextView) findViewById(2131361991)).setText(string2);
        this.mEditTextNombre.setText(string3);
        this.mEditTextApellido.setText(string4);
        this.mEditTextTelefonoFijo.setText(string5);
        this.mEditTextCorreo.setText(string6);
        // A stored value other than "M" or "F", or none at all, leaves both radio buttons
        // unchecked.
        if (string8 != null) {
            if (Objects.equals(string8, "M")) {
                this.mRadioButtonMasculino.setChecked(true);
            } else if (Objects.equals(string8, "F")) {
                this.mRadioButtonFemenino.setChecked(true);
            }
        }
        updatePhoneView();
        // The EPS selection starts as the stored client code with an empty name. A missing code
        // becomes "0", and picking a matching entry later leaves the label unchanged.
        int i4 = sharedPreferencesU.getInt("codCliente", 0);
        String strValueOf = String.valueOf(i4);
        this.mEpsSeleccionada = new ItemSelected("", strValueOf, "", "", "");
        restoreSelection(sharedPreferencesU);
        getHttpNetwork().client.get(this, UrlBuilder.buildUrl("generic/get/clientes"), new TypedJsonResponseHandler(5, this));
        // Defaults when keys are missing: municipality "-1", document type 1, and an empty
        // document.
        String string10 = sharedPreferencesU.getString("codMunicipio", "-1");
        int i5 = sharedPreferencesU.getInt("codTipoDocumento", 1);
        String string11 = sharedPreferencesU.getString("documentoIdentidad", "");
        String strValueOf2 = String.valueOf(i4);
        RequestParams requestParams = new RequestParams();
        requestParams.add("codTipoDocumento", String.valueOf(i5));
        requestParams.add("documentoIdentidad", string11);
        requestParams.add("codCliente", strValueOf2);
        requestParams.add("codMunicipio", string10);
        String strF = UrlBuilder.buildUrl("solicitud/get/cargarDatosFormularioCOVID/");
        getHttpNetwork().client.get(getApplicationContext(), strF, requestParams, new ApiResponseHandler(this, 1, sharedPreferencesU));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The title of the password menu item is re-set with a 14 dp span, so it draws at a fixed
        // size.
        menuInflater.inflate(2131689477, menu);
        MenuItem menuItemFindItem = menu.findItem(2131362763);
        SpannableString spannableString = new SpannableString(menuItemFindItem.getTitle());
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), 0);
        menuItemFindItem.setTitle(spannableString);
        return true;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that no window stays attached to the
        // finishing activity.
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the password item is handled here; other items go to the parent.
        if (menuItem.getItemId() != 2131362763) {
            return super.onOptionsItemSelected(menuItem);
        }
        // the password can only be changed once the phone number is verified
        if (Objects.equals(this.mTelefonoVerificado, "S")) {
            startActivity(new Intent(this, (Class<?>) ActivityPerfilModificarContrasena.class));
            return true;
        }
        // Unverified users go to phone verification with request 2, and onActivityResult then
        // refreshes the phone view.
        startActivityForResult(new Intent(this, (Class<?>) ActivityPerfilVerificarTelefono.class), 2);
        return true;
    }

    /**
     * Shows mListaEps in a list picker whose listener is this activity.
     */
    public final void seleccionarEPS(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The picker is created with the EPS view id so its result is routed to the EPS branch of
        // onClientChosen.
        ListPickerFragment listPickerFragment = DialogFactory.newInstance(2131362102, this.mListaEps);
        listPickerFragment.listener = this;
        listPickerFragment.show(supportFragmentManager, "epsdialogfragment");
    }

    /**
     * Creates the final address and extra lists before any lifecycle callback can use them.
     */
    public ActivityPerfil() {
        this.direccionItems = new ArrayList();
        this.direccionDetails = new ArrayList();
        this.mListaAdicional = new ArrayList();
    }
}
