/*
 * A request form that gathers attachments, authorization numbers, item selections and an
 * appointment, then turns them into a JSON request posted through the host activity. Images come
 * from the gallery or the camera. Camera use is gated by permission callbacks, and the capture
 * file path survives recreation through the saved state. Picked dates and hours rebuild the shared
 * agendamiento value. agregarReserva and enviarSolicitud then call each other until every group in
 * alistamientosPorAgendamiento has become a reservation. Only after that is the final body
 * assembled and posted.
 */
package app.delivery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityPdfView;
import com.telsalin.pap.activities.ActivitySolicitud;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.MultiViewAdapter2;
import app.adapters.SolicitudAdapter;
import app.callbacks.ActivityHolder;
import app.listeners.ItemClickListener;
import app.listeners.TypedJsonResponseHandler;
import app.model.AlistamientoItem;
import app.model.DeliveryRequestVariables;
import app.model.ItemMedicamento;
import app.model.ItemSelected;
import app.model.RequestVariables;
import app.ui.HttpRequester;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.app.Activity;

/**
 * The fragment is its own listener for button clicks, list-picker results, adapter item clicks,
 * and the date and time pickers. Every callback below therefore runs on this one instance and
 * reads and writes the same fields.
 */
public final class CrearSolicitudFragment extends BaseFragment implements View.OnClickListener, ClientPickListener, ItemClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Request type code. It defaults to "F" and onCreate may replace it from the arguments. Only
     * "F" and "D" are compared below: "F" attaches the patient block to each reservation, and "D"
     * turns on the cancelled-item dialog and the location fields.
     */
    public String tipoAlistamiento;
    public SolicitudAdapter viewAdapter;
    public MultiViewAdapter2 viewAdapterAutorizaciones;
    public MultiViewAdapter2 viewAdapterImages;
    public TextView textViewTitle;
    public TextInputEditText editTextAutorizacion;
    public ProgressBar progressBar;
    public TextView textViewMessage;
    public TextView textViewMensajeCargarSoportes;
    public ActivityHolder solicitudCallback;
    /**
     * Dereferenced without null checks by the authorization lookup, enviarSolicitud,
     * agregarReserva and construirPacienteJson, so it must be assigned before any of them runs.
     */
    public RequestVariables variablesSolicitud;
    /**
     * Read for phone and address in construirPacienteJson for every request type, not only "D", so
     * it must be set before submission.
     */
    public DeliveryRequestVariables variablesSolicitudDomicilio;
    public TextView textViewFecha;
    public TextView textViewHora;
    /**
     * Holds the Uri of the last image opened for viewing from the attachment list.
     */
    public Uri imagesUriPos;
    public RecyclerView recyclerViewImages;
    public final SimpleDateFormat dateFormat;
    /**
     * Backing list of viewAdapter. onItemClick reads its AlistamientoItem entries and flips their
     * check flag.
     */
    public final ArrayList listaAlistamientos;
    public final ArrayList listaAuxiliar;
    /**
     * ItemSelected entries whose name is a typed authorization number. agregarAutorizacion caps it
     * at 10 entries and skips duplicates.
     */
    public final ArrayList listaAutorizaciones;
    public ItemSelected horaSeleccionada;
    /**
     * Passed as the option list to the date picker dialog in seleccionarFecha.
     */
    public ArrayList fechasDisponibles;
    /**
     * Options for the hour picker. It is replaced with a fresh list each time a different date is
     * picked in onClientChosen.
     */
    public ArrayList horasDisponibles;
    public ItemSelected fechaSeleccionada;
    /**
     * Attachment Uris shown in recyclerViewImages. Both the gallery and the camera path stop
     * adding at exactly 10. On submit the list is handed to the host activity.
     */
    public final ArrayList imagenes;
    /**
     * Current appointment. name is the group key in alistamientosPorAgendamiento, auxiliary the
     * date "yyyy-MM-dd", auxiliary2 the hour "HH:mm", and auxiliary3 an extra value copied from
     * the picked hour item. Each change builds a new ItemSelected that keeps name.
     */
    public ItemSelected agendamiento;
    /**
     * Maps a "yyyy-MM-dd" date string to a list of "HH:mm" strings. Looking up a date with no
     * entry ends in a NullPointerException.
     */
    public final HashMap horariosPorFecha;
    /**
     * Maps a group key to its list of AlistamientoItem. Groups are removed as they become
     * reservations, and an empty map lets enviarSolicitud post.
     */
    public final HashMap alistamientosPorAgendamiento;
    /**
     * JSONObject reservations accumulated by enviarSolicitud and agregarReserva and sent together
     * as lstReservas.
     */
    public final ArrayList reservas;
    /**
     * File the camera app writes the full-size photo into. It is set by abrirCamara, saved in
     * onSaveInstanceState and restored in onCreate.
     */
    public File imagenCamara;

    public CrearSolicitudFragment() {
        this.tipoAlistamiento = "F";
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.listaAlistamientos = new ArrayList();
        this.listaAuxiliar = new ArrayList();
        this.listaAutorizaciones = new ArrayList();
        this.fechasDisponibles = new ArrayList();
        this.horasDisponibles = new ArrayList();
        this.imagenes = new ArrayList();
        this.horariosPorFecha = new HashMap();
        this.alistamientosPorAgendamiento = new HashMap();
        this.reservas = new ArrayList();
    }

    /**
     * Handles both launched activities. A gallery Uri is appended as it is. A camera capture is
     * decoded from imagenCamara, re-encoded as JPEG into a new public file, and a Uri is appended.
     * Any exception, checked ones included, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled picks and captures are ignored.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList imagenes = this.imagenes;
                // 20: image picked from the gallery
                if (requestCode == 20 && data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        // throw null raises a NullPointerException when the picker result carries
                        // no data Uri.
                        throw null;
                    }
                    imagenes.add(uri);
                    this.viewAdapterImages.notifyDataSetChanged();
                    // The new item is last, so size minus one is its index and the list scrolls to
                    // show it.
                    this.recyclerViewImages.smoothScrollToPosition(imagenes.size() - 1);
                }
                // 10: photo taken with the camera
                if (requestCode == 10) {
                    OutputStream outputStream = null;
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentResolver resolver = this.requireContext().getContentResolver();
                        ContentValues values = new ContentValues();
                        // The keys are MediaStore column names. is_pending 1 keeps the new entry
                        // hidden from other apps until it is set back to 0 below.
                        values.put("_display_name", "IMG_" + System.currentTimeMillis() + '_');
                        values.put("mime_type", "image/jpeg");
                        values.put("relative_path", "Documents/PharmacyApp");
                        values.put("is_pending", 1);
                        // "external_primary" is the primary shared-storage volume. insert returns
                        // null on failure, which ends in a NullPointerException here.
                        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), values);
                        if (uri == null) {
                            throw null;
                        }
                        outputStream = resolver.openOutputStream(uri);
                        values.clear();
                        values.put("is_pending", 0);
                        resolver.update(uri, values, null, null);
                        // On API 29 and above the stored copy is added to the attachment list.
                        imagenes.add(uri);
                        this.viewAdapterImages.notifyDataSetChanged();
                        this.recyclerViewImages.smoothScrollToPosition(imagenes.size() - 1);
                    } else {
                        // On API 28 and below the copy goes to the public Pictures directory as
                        // IMG_<millis>_.jpg. That write relies on the storage permission requested
                        // in onClick.
                        String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                        String fileName = "IMG_" + System.currentTimeMillis() + '_' + ".jpg";
                        File file = new File(imagesDir, fileName);
                        outputStream = new FileOutputStream(file);
                        Context context = this.requireContext();
                        // The attachment added here is a content Uri for imagenCamara, served
                        // through the FileProvider authority formed from the package name plus
                        // ".provider", the same authority abrirCamara uses.
                        imagenes.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.imagenCamara));
                        this.viewAdapterImages.notifyDataSetChanged();
                        this.recyclerViewImages.smoothScrollToPosition(imagenes.size() - 1);
                    }
                    if (outputStream != null) {
                        // Reads the full-size capture from imagenCamara, which abrirCamara set
                        // before launching the camera. If this fragment was recreated in between,
                        // that field is restored from the saved state.
                        Bitmap bitmap = BitmapFactory.decodeFile(this.imagenCamara.toString());
                        // Quality 100 is the highest JPEG setting. compress returns true on
                        // success, and only then is the toast shown.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            this.showToastMessage("Imagen Almacenada");
                        }
                        // The stream is flushed and closed after the write on both API branches,
                        // so the stored file is complete before the fragment moves on.
                        outputStream.flush();
                        outputStream.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The camera file path is restored first so that a capture result arriving after recreation
     * can still find the photo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String ruta = savedInstanceState.getString("imagenCamara");
            if (ruta != null) {
                this.imagenCamara = new File(ruta);
            }
        }
        this.getHttpNetwork();
        Bundle bundleArgs = this.getArguments();
        if (bundleArgs != null) {
            // When arguments exist they must carry tipoAlistamiento, and a missing key ends in a
            // NullPointerException. With no arguments the "F" default from the constructor stays.
            String string = bundleArgs.getString("tipoAlistamiento");
            if (string == null) {
                throw null;
            }
            this.tipoAlistamiento = string;
        }
    }

    /**
     * Only the camera file path is written. It pairs with the restore in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.imagenCamara != null) {
            outState.putString("imagenCamara", this.imagenCamara.getPath());
        }
    }

    /**
     * Inflates without attaching to the container. The findViewById calls in onViewCreated depend
     * on the ids in this layout.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(2131558548, viewGroup, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the storage request and 100 is the camera request. A non-zero grant result means
        // the permission was denied. When camera access is granted, the camera opens right away.
        // When storage is granted, the camera check follows.
        if (requestCode == 200 && permissions.length != 0) {
            if (grantResults[0] != 0) {
                this.showToastMessage("Debe permitir el uso del almacenamiento para continuar con la captura");
            } else if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CAMERA") != 0) {
                // Storage is granted but the camera is not, so a second request with code 100
                // follows and comes back into this method.
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
            } else {
                this.abrirCamara();
            }
        }
        if (requestCode == 100) {
            if (permissions.length != 0 && grantResults[0] != 0) {
                this.showToastMessage("Debe permitir el uso de la camara para continuar con la captura");
            } else {
                this.abrirCamara();
            }
        }

    }

    /**
     * Binds the views and sets up three lists. Each adapter is backed directly by a fragment list,
     * so adding or removing an item and then calling notifyDataSetChanged redraws it. All four
     * buttons go to onClick, and item clicks from every adapter go to onItemClick.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.progressBar = view.findViewById(R.id.progressBar);
        this.textViewMessage = view.findViewById(R.id.textViewMessage);
        this.textViewMensajeCargarSoportes = view.findViewById(R.id.textViewMensajeCargarSoportes);
        this.editTextAutorizacion = view.findViewById(R.id.editTextAutorizacion);
        this.textViewTitle = view.findViewById(R.id.textViewTitle);
        MaterialButton materialButton = view.findViewById(R.id.materialButtonAgregarAutorizacion);
        materialButton.setOnClickListener(this);
        MaterialButton materialButtonIngresarAutorizacion = view.findViewById(R.id.materialButtonIngresarSolicitud);
        materialButtonIngresarAutorizacion.setOnClickListener(this);
        MaterialButton materialButtonAdjuntar = view.findViewById(R.id.materialButtonAdjuntar);
        materialButtonAdjuntar.setOnClickListener(this);
        MaterialButton materialButtonAdjuntarAutorizacion = view.findViewById(R.id.materialButtonAdjuntarAutorizacion);
        materialButtonAdjuntarAutorizacion.setOnClickListener(this);
        this.textViewFecha = view.findViewById(R.id.textViewFecha);
        this.textViewHora = view.findViewById(R.id.textViewHora);
        Context context = this.requireContext();
        // The images list further down is horizontal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewAdapter = new SolicitudAdapter(this.listaAlistamientos, context);
        this.viewAdapter.setClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.viewAdapter);
        LinearLayoutManager linearLayoutManagerAutorizaciones = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        linearLayoutManagerAutorizaciones.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewAdapterAutorizaciones = new MultiViewAdapter2(4, this.listaAutorizaciones);
        this.viewAdapterAutorizaciones.setClickListener(this);
        RecyclerView recyclerViewAutorizaciones = view.findViewById(R.id.recyclerViewAutorizacion);
        recyclerViewAutorizaciones.setHasFixedSize(true);
        recyclerViewAutorizaciones.setNestedScrollingEnabled(false);
        recyclerViewAutorizaciones.setLayoutManager(linearLayoutManagerAutorizaciones);
        recyclerViewAutorizaciones.setAdapter(this.viewAdapterAutorizaciones);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.viewAdapterImages = new MultiViewAdapter2(2, this.imagenes);
        this.viewAdapterImages.setClickListener(this);
        RecyclerView recyclerViewImages = view.findViewById(R.id.recyclerViewImages);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setNestedScrollingEnabled(false);
        recyclerViewImages.setLayoutManager(linearLayoutManager2);
        recyclerViewImages.setAdapter(this.viewAdapterImages);
        // Kept in a field so onActivityResult can scroll to a newly added attachment.
        this.recyclerViewImages = recyclerViewImages;

    }

    /**
     * Receives picks from the ListPickerFragment dialogs opened by seleccionarFecha and
     * seleccionarHora, and dataResource tells which one. Picking the same name as the current
     * selection changes nothing.
     */
    @Override
    public void onClientChosen(int dataResource, ItemSelected item) {
        String value = item.name;
        if (dataResource == R.id.textViewFecha) {
            ItemSelected currentFecha = this.fechaSeleccionada;
            if (currentFecha == null || !Intrinsics.areEqual(currentFecha.name, value)) {
                this.fechaSeleccionada = item;
                this.textViewFecha.setText(value);
                // A new date invalidates any earlier hour. The hour label resets and
                // horasDisponibles is rebuilt for the new date.
                this.textViewHora.setText("Selecciona...");
                String key = null;
                if (this.agendamiento != null) {
                    key = this.agendamiento.name;
                }
                // agendamiento must already hold a group name, or this ends in a
                // NullPointerException. The new value keeps that name, sets the date and clears
                // hour and auxiliary3.
                if (key == null) {
                    throw null;
                }
                this.agendamiento = new ItemSelected(key, "", value, "", "");
                String fecha = this.agendamiento.auxiliary;
                if (fecha == null) {
                    throw null;
                }
                ArrayList horas = new ArrayList();
                // For example, a date mapped to ["08:00", "08:30"] yields two hour options named
                // "08:00" and "08:30".
                Object horasDisponibles = this.horariosPorFecha.get(fecha);
                if (horasDisponibles == null) {
                    throw null;
                }
                for (String hora : (ArrayList<String>) horasDisponibles) {
                    if (hora == null) {
                        throw null;
                    }
                    horas.add(new ItemSelected(hora, "", "", "", ""));
                }
                this.horasDisponibles = horas;
            }
        }

        if (dataResource == R.id.textViewHora) {
            ItemSelected currentHora = this.horaSeleccionada;
            if (currentHora == null || !Intrinsics.areEqual(currentHora.name, value)) {
                this.horaSeleccionada = item;
                this.textViewHora.setText(value);
                String key = null;
                if (this.agendamiento != null) {
                    key = this.agendamiento.name;
                }
                if (key == null) {
                    throw null;
                }
                String fecha = this.agendamiento != null ? this.agendamiento.auxiliary : null;
                if (fecha == null) {
                    throw null;
                }
                // Keeps the group name and date, sets the picked hour, and copies auxiliary3 from
                // the picked item.
                this.agendamiento = new ItemSelected(key, "", fecha, value, item.auxiliary3);
            }
        }

    }

    /**
     * Date-picker callback. It formats the date, resets agendamiento to it, and opens a time
     * picker limited to that date's hours. The chosen time comes back through onTimeSet.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int dayOfMonth) {
        String day = StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0');
        // The picker month is zero-based. Month index 2 and day 5 become "03" and "05", giving
        // "<year>-03-05" to match the horariosPorFecha keys.
        String monthValue = StringsKt.padStart(String.valueOf(month + 1), 2, '0');
        monthValue = year + "-" + monthValue + "-" + day;
        String key = null;
        if (this.agendamiento != null) {
            key = this.agendamiento.name;
        }
        if (key == null) {
            throw null;
        }
        this.agendamiento = new ItemSelected(key, "", monthValue, "", "");
        Object horas = this.horariosPorFecha.get(monthValue);
        if (horas == null) {
            throw null;
        }
        Timepoint[] horariosPermitidos = new Timepoint[((ArrayList) horas).size()];
        int index = 0;
        for (String hora : (ArrayList<String>) horas) {
            if (hora == null) {
                throw null;
            }
            // "08:30" splits into "08" and "30" and becomes Timepoint(8, 30, 0). An entry without
            // ":" fails at parts.get(1) with IndexOutOfBoundsException.
            List parts = StringsKt.split(hora, new String[]{":"}, false, 0);
            int hourValue = Integer.parseInt((String) parts.get(0));
            int minuteValue = Integer.parseInt((String) parts.get(1));
            horariosPermitidos[index] = new Timepoint(hourValue, minuteValue, 0);
            ++index;
        }
        Calendar calendar = Calendar.getInstance();
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker opens at the
        // current time in 24-hour mode.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, hour, minute, true);
        timePickerDialog.setOkText(2131952102);
        timePickerDialog.setCancelText(2131952085);
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
        timePickerDialog.setThemeDark(false);
        int baseColor = ContextCompat.getColor(this.requireContext(), 2131099712);
        timePickerDialog.setAccentColor(baseColor);
        timePickerDialog.vibrate(true);
        // Only the allowed hours of the chosen date can be selected.
        timePickerDialog.setSelectableTimes(horariosPermitidos);
        timePickerDialog.setCancelable(true);
        timePickerDialog.show(this.getChildFragmentManager(), "TimepickerdialogAgendamiento");
    }

    /**
     * Dispatches on the id of the clicked child view. position indexes the list behind the adapter
     * that reported the click.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.changeImageButton) {
            Object uri = this.imagenes.get(position);
            imagesUriPos = (Uri) uri;
            // Opens the attachment with ACTION_VIEW for its Uri so an external viewer shows it.
            Intent intentParseImage = new Intent("android.intent.action.VIEW", Uri.parse(imagesUriPos.toString()));
            startActivity(intentParseImage);
        } else if (view.getId() == R.id.deleteImageButton) {
            // Removing an item shifts the later ones down, so the whole list is refreshed.
            this.imagenes.remove(position);
            this.viewAdapterImages.notifyDataSetChanged();
        } else if (view.getId() == R.id.deleteItemButton) {
            this.listaAutorizaciones.remove(position);
            this.viewAdapterAutorizaciones.notifyDataSetChanged();
        } else if (view.getId() == R.id.textViewConcentracion) {
            int decision = 0;
            ArrayList urlsPdf = new ArrayList();
            Object alistamiento = this.listaAlistamientos.get(position);
            AlistamientoItem alistamientoItem = (AlistamientoItem) alistamiento;
            // decision 0 toggles the item, 1 opens the PDF viewer and 2 shows a dialog. Each
            // medication that is inactive ("N") and flagged desabastecidoDescontinuado adds one
            // PDF path and sets 1.
            for (ItemMedicamento medicamento : (ArrayList<ItemMedicamento>) alistamientoItem.medicamentos) {
                if (Intrinsics.areEqual(medicamento.activo, "N") && medicamento.desabastecidoDescontinuado) {
                    urlsPdf.add("pap/get/descargarDesabastecido/" + medicamento.codigoMedicamento + "/" + alistamientoItem.codEmpresa);
                    decision = 1;
                }
            }
            // This check runs after the loop, so a cancelled item on a "D" request shows the
            // dialog even when it also collected PDF paths.
            if (Intrinsics.areEqual(this.tipoAlistamiento, "D") && Intrinsics.areEqual(alistamientoItem.estadoCancelado, "S")) {
                decision = 2;
            }
            if (decision != 0) {
                if (decision != 1) {
                    if (decision == 2) {
                        this.showTitledDialog(2131951960, 2131951959);
                    }
                } else {
                    this.showToastResource(2131952124);
                    Context context = this.requireContext();
                    Intent intent = new Intent(context, ActivityPdfView.class);
                    // The extra is a list of relative paths of the form
                    // "pap/get/descargarDesabastecido/<code>/<empresa>", one per matching
                    // medication.
                    intent.putExtra("dataList", urlsPdf);
                    startActivity(intent);
                }
            } else {
                AlistamientoItem alistamiento1 = (AlistamientoItem) this.listaAlistamientos.get(position);
                alistamiento1.check = !alistamiento1.check;
                this.viewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Button dispatch. materialButtonIngresarSolicitud picks from the gallery,
     * materialButtonAdjuntar opens the camera after permission checks,
     * materialButtonAgregarAutorizacion queries the server for authorizations, and
     * materialButtonAdjuntarAutorizacion adds the typed number. A null view does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null || viewId != R.id.materialButtonIngresarSolicitud) {
            if (viewId == null || viewId != R.id.materialButtonAdjuntar) {
                if (viewId == null || viewId != R.id.materialButtonAgregarAutorizacion) {
                    if (viewId != null && viewId == R.id.materialButtonAdjuntarAutorizacion) {
                        this.agregarAutorizacion(true);
                    }
                } else {
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.textViewMessage.setText(this.getString(2131951956));
                    RequestParams params = new RequestParams();
                    params.add("codTipoDocumento", String.valueOf(this.variablesSolicitud.patient.docTypeCode));
                    params.add("documentoIdentidad", this.variablesSolicitud.patient.identityDocument);
                    params.add("codMunicipio", this.variablesSolicitud.municipality.value);
                    params.add("codEmpresa", String.valueOf(this.variablesSolicitud.pharmacy.empresa));
                    params.add("codCaf", this.variablesSolicitud.pharmacy.codigo);
                    params.add("tipoAlistamiento", this.tipoAlistamiento);
                    String url = UrlBuilder.buildUrl("solicitud/get/listarAutorizacionesInterfaz/");
                    // The tag is stored in the inherited tag field and set on the returned request
                    // handle, so it identifies this lookup.
                    this.tag = "listarAutorizaciones";
                    // The response is handled asynchronously by TypedJsonResponseHandler with this
                    // fragment. The progress bar shown above stays visible until then.
                    this.getHttpNetwork().client.get(this.requireContext(), url, params, new TypedJsonResponseHandler(8, this)).setTag(this.tag);
                }
            } else {
                // On API 28 and below, storage permission is requested before the camera. The
                // camera check runs once the storage answer is granted.
                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                } else if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CAMERA") != 0) {
                    this.requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
                } else {
                    this.abrirCamara();
                }
            }
        } else if (this.imagenes.size() == 10) {
            // The limit is checked by exact equality with 10, the same count abrirCamara checks
            // for camera captures.
            this.showToastResource(2131951782);
        } else {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // The result returns to onActivityResult with code 20.
            startActivityForResult(intent, 20);
        }

    }

    /**
     * Returns false only when validation fails: a full list of 10 or an empty field while validar
     * is true. It returns true when a number is added, when it is already listed, or when the
     * field is empty and validar is false.
     */
    public final boolean agregarAutorizacion(boolean validar) {
        if (validar && this.listaAutorizaciones.size() == 10) {
            this.showToastResource(2131951781);
            return false;
        }
        String autorizacion = String.valueOf(this.editTextAutorizacion.getText());
        if (validar && autorizacion.length() == 0) {
            this.showToastResource(2131951974);
            return false;
        }
        Iterator autorizaciones = this.listaAutorizaciones.iterator();

        while (autorizaciones.hasNext()) {
            Object itemSelectedObject = autorizaciones.next();
            ItemSelected itemSelected = (ItemSelected) itemSelectedObject;
            // A duplicate returns true without adding it and leaves the field text in place.
            if (Intrinsics.areEqual(itemSelected.name, autorizacion)) {
                return true;
            }
        }

        // Reached with empty text only when validar is false, and then nothing is added.
        if (autorizacion.length() > 0) {
            this.listaAutorizaciones.add(new ItemSelected(autorizacion, autorizacion, "", "", ""));
            this.viewAdapterAutorizaciones.notifyDataSetChanged();
            this.editTextAutorizacion.setText("");
        }
        return true;
    }

    /**
     * Time-picker callback. Hour 9 and minute 5 become "09:05", and the seconds are ignored.
     * agendamiento keeps its name and date, takes the new hour and clears auxiliary3.
     * agregarReserva then books the current group.
     */
    public void onTimeSet(TimePickerDialog dialog, int hour, int minute, int second) {
        String hora = StringsKt.padStart(String.valueOf(hour), 2, '0');
        String minuto = StringsKt.padStart(String.valueOf(minute), 2, '0');
        hora = hora + ':' + minuto;
        String identificacion;
        if (this.agendamiento != null) {
            identificacion = this.agendamiento.name;
        } else {
            identificacion = null;
        }

        if (identificacion == null) {
            throw null;
        }
        String fecha;
        if (this.agendamiento != null) {
            fecha = this.agendamiento.auxiliary;
        } else {
            fecha = null;
        }
        if (fecha == null) {
            throw null;
        }
        this.agendamiento = new ItemSelected(identificacion, "", fecha, hora, "");
        this.agregarReserva();

    }

    /**
     * Shows the date options in a ListPickerFragment on the parent fragment manager. The pick
     * comes back to onClientChosen tagged with R.id.textViewFecha.
     */
    public final void seleccionarFecha(View horaView) {
        androidx.fragment.app.FragmentManager fragmentManager = this.getParentFragmentManager();
        ArrayList fechas = this.fechasDisponibles;
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataArray", fechas);
        args.putInt("dataResource", R.id.textViewFecha);
        ListPickerFragment dialog = new ListPickerFragment();
        dialog.setArguments(args);
        dialog.listener = this;
        dialog.show(fragmentManager, "fechadialogfragment");
    }

    /**
     * Same flow for hours, tagged with R.id.textViewHora. The list stays empty until a date has
     * been picked in onClientChosen.
     */
    public final void seleccionarHora(View horaView) {
        androidx.fragment.app.FragmentManager fragmentManager = this.getParentFragmentManager();
        ArrayList horasDisponibles = this.horasDisponibles;
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataArray", horasDisponibles);
        args.putInt("dataResource", R.id.textViewHora);
        ListPickerFragment dialog = new ListPickerFragment();
        dialog.setArguments(args);
        dialog.listener = this;
        dialog.show(fragmentManager, "horadialogfragment");
    }

    /**
     * Creates a uniquely named temp file in the app-specific external Pictures directory and
     * launches the camera to write into it. getExternalFilesDir returns null when that storage is
     * unavailable, which ends in a NullPointerException.
     */
    public final void abrirCamara() {
        try {
            if (this.imagenes.size() == 10) {
                this.showToastResource(2131951782);
            } else {
                File directory = this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (directory == null) {
                    throw null;
                }
                this.imagenCamara = File.createTempFile("IMG_" + System.currentTimeMillis() + '_', ".jpg", directory);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Context context = this.requireContext();
                // "output" is MediaStore.EXTRA_OUTPUT, so the camera writes the full-size image
                // into imagenCamara. The result arrives in onActivityResult with code 10.
                intent.putExtra("output", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.imagenCamara));
                startActivityForResult(intent, 10);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Builds and posts the final request once no groups are left unbooked. With groups left, it
     * books the next one through agregarReserva, which calls back here. Each pass removes one
     * group from the map, so the recursion ends once the map is empty.
     */
    public final void enviarSolicitud() {
        try {
            // For a pharmacy that does not manage appointments, each group becomes a reservation
            // without an agendamiento object. The map is then cleared, so the posting branch below
            // runs at once.
            if (Intrinsics.areEqual(this.variablesSolicitud.pharmacy.manejaAgendamiento, "N")) {
                Iterator entries = this.alistamientosPorAgendamiento.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) entries.next();
                    ArrayList items = (ArrayList) mapEntry.getValue();
                    JSONArray alistamientos = new JSONArray();

                    Iterator itemIterator = items.iterator();

                    while (itemIterator.hasNext()) {
                        AlistamientoItem item = (AlistamientoItem) itemIterator.next();
                        alistamientos.put(new JSONObject(item.jsonInput));
                    }

                    JSONObject reserva = new JSONObject();
                    reserva.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                    reserva.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                    reserva.put("objetoDomicilio", false);
                    reserva.put("lstAlistamientos", alistamientos);
                    this.reservas.add(reserva);
                }

                this.alistamientosPorAgendamiento.clear();
            }

            // If groups are still unscheduled, the request is not posted yet. Once the current
            // group is booked, the chosen appointment moves to the next pending group;
            // agregarReserva re-enters this method after removing each group.
            if (this.alistamientosPorAgendamiento.isEmpty()) {
                if (Intrinsics.areEqual(this.tipoAlistamiento, "F")) {
                    // The patient JSON is built once and the same object is put into every
                    // reservation.
                    JSONObject paciente = this.construirPacienteJson();
                    Iterator reservaIterator = this.reservas.iterator();

                    while (reservaIterator.hasNext()) {
                        JSONObject reserva = (JSONObject) reservaIterator.next();
                        reserva.put("pacienteSeguimiento", paciente);
                    }
                }

                SharedPreferences preferences = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
                // The requester identity comes from SharedPreferences, defaulting to document type
                // 1 and an empty document.
                int codTipoDocumentoSolicita = preferences.getInt("codTipoDocumento", 1);
                String documentoIdentidadSolicita = preferences.getString("documentoIdentidad", "");
                JSONObject solicitudJson = new JSONObject();
                solicitudJson.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                solicitudJson.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                solicitudJson.put("codTipoDocumento", this.variablesSolicitud.patient.docTypeCode);
                solicitudJson.put("documentoIdentidad", this.variablesSolicitud.patient.identityDocument);
                solicitudJson.put("codTipoDocumentoSolicita", codTipoDocumentoSolicita);
                solicitudJson.put("documentoIdentidadSolicita", documentoIdentidadSolicita);
                solicitudJson.put("dispositivo", "Android");
                solicitudJson.put("codTipoSolicitud", this.tipoAlistamiento);
                JSONObject empresa = new JSONObject();
                empresa.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                JSONObject caf = new JSONObject();
                caf.put("codigo", this.variablesSolicitud.pharmacy.codigo);
                caf.put("nombre", this.variablesSolicitud.pharmacy.nombre);
                caf.put("domicilioPrioritario", this.variablesSolicitud.pharmacy.domicilioPrioritario);
                caf.put("empresa", empresa);
                solicitudJson.put("caf", caf);
                JSONArray lstReservas = new JSONArray();
                Iterator reservaIterator = this.reservas.iterator();

                while (reservaIterator.hasNext()) {
                    JSONObject reserva = (JSONObject) reservaIterator.next();
                    lstReservas.put(reserva);
                }

                solicitudJson.put("lstReservas", lstReservas);
                // Without a host callback nothing is posted. The callback is cast to
                // ActivitySolicitud, which receives the attachments, a non-cancelable loading
                // dialog and the "crearSolicitud" tag, and posts the body with its own
                // HttpRequester.
                if (this.solicitudCallback != null) {
                    ActivitySolicitud activity = (ActivitySolicitud) this.solicitudCallback;
                    activity.attachments = this.imagenes;
                    AlertDialog loadingDialog = (new SpotsDialog.Builder()).setContext(activity).setCancelable(false).setTheme(2132017467).build();
                    loadingDialog.show();
                    activity.loadingDialog = loadingDialog;
                    activity.tag = "crearSolicitud";
                    HttpRequester httpRequester = activity.getHttpNetwork();
                    String body = solicitudJson.toString();
                    httpRequester.postJson("solicitud/post/crearSolicitud/", body, activity.tag);
                }
            } else {
                Set keysSet = this.alistamientosPorAgendamiento.keySet();
                ArrayList keysArrayList = new ArrayList(keysSet);
                // keySet of a HashMap has no defined order, so groups are booked in no fixed
                // sequence.
                String siguienteClave = (String) keysArrayList.get(0);
                ItemSelected actual = this.agendamiento;
                // Example with groups A and B and agendamiento named A: agregarReserva books A and
                // removes it. This branch then sees B, renames agendamiento to B with the same
                // date and hour, and books B. The next pass finds the map empty and posts two
                // reservations.
                if (actual != null && !this.alistamientosPorAgendamiento.containsKey(actual.name)) {
                    this.agendamiento = new ItemSelected(siguienteClave, "", actual.auxiliary, actual.auxiliary2, actual.auxiliary3);
                }
                this.agregarReserva();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Turns the group named by agendamiento into a reservation carrying its date and hour, removes
     * the group, and calls enviarSolicitud to post or book the next group. A null agendamiento
     * does nothing, and a name with no group ends in a NullPointerException.
     */
    public final void agregarReserva() {
        try {
            ItemSelected agendamiento = this.agendamiento;
            if (agendamiento != null) {
                Object alistamientosAgendados = this.alistamientosPorAgendamiento.get(agendamiento.name);
                if (alistamientosAgendados == null) {
                    throw null;
                }
                ArrayList items = (ArrayList) alistamientosAgendados;
                JSONArray alistamientos = new JSONArray();
                Iterator itemIterator = items.iterator();

                while (itemIterator.hasNext()) {
                    AlistamientoItem item = (AlistamientoItem) itemIterator.next();
                    // Each item's jsonInput must parse as a JSON object. A JSONException is
                    // rethrown through sneakyThrow.
                    alistamientos.put(new JSONObject(item.jsonInput));
                }

                JSONObject agendamiento1 = new JSONObject();
                agendamiento1.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                agendamiento1.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                agendamiento1.put("fechaAgendamiento", agendamiento.auxiliary);
                agendamiento1.put("horaAgendamiento", agendamiento.auxiliary2);
                JSONObject reserva = new JSONObject();
                reserva.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                reserva.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                reserva.put("objetoDomicilio", false);
                reserva.put("agendamiento", agendamiento1);
                reserva.put("lstAlistamientos", alistamientos);
                this.reservas.add(reserva);
                this.alistamientosPorAgendamiento.remove(agendamiento.name);
                this.enviarSolicitud();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the patient block from variablesSolicitud, variablesSolicitudDomicilio, the
     * authorization list and the attachment count.
     */
    public final JSONObject construirPacienteJson() {
        try {
            JSONObject cliente = new JSONObject();
            cliente.put("codigo", this.variablesSolicitud.patient.clientCode);
            JSONObject municipio = new JSONObject();
            municipio.put("codigo", this.variablesSolicitud.municipality.value);
            JSONObject caf = new JSONObject();
            caf.put("codigo", this.variablesSolicitud.pharmacy.codigo);
            JSONObject paciente = new JSONObject();
            paciente.put("codTipoDocumento", this.variablesSolicitud.patient.docTypeCode);
            paciente.put("documentoIdentidad", this.variablesSolicitud.patient.identityDocument);
            paciente.put("nombre", this.variablesSolicitud.patient.name);
            paciente.put("apellido", this.variablesSolicitud.patient.lastName);
            paciente.put("correo", this.variablesSolicitud.patient.email);
            paciente.put("cliente", cliente);
            paciente.put("municipio", municipio);
            paciente.put("caf", caf);
            paciente.put("envioDomi", false);
            paciente.put("edad", this.variablesSolicitud.userMeetsConditions);
            paciente.put("cobertura", this.variablesSolicitud.coverage);
            if (!this.listaAutorizaciones.isEmpty()) {
                // Each entry is mapped by PharmacyNameMapper and the results are joined with ","
                // with no limit (-1). Two entries give two mapped strings separated by one comma.
                paciente.put("numeroAutorizacion", CollectionsKt.joinToString(this.listaAutorizaciones, ",", "", "", -1, "...", PharmacyNameMapper.INSTANCE));
            }

            paciente.put("usoDatos", this.variablesSolicitud.acceptsTerms);
            // "S" needs userMeetsConditions, plus at least one image when requiresSupports is set.
            // For example, requiresSupports true with zero images gives "N".
            paciente.put("autorizacion", this.variablesSolicitud.userMeetsConditions && (!this.variablesSolicitud.requiresSupports || this.imagenes.size() > 0) ? "S" : "N");
            paciente.put("telefono", this.variablesSolicitudDomicilio.phone);
            paciente.put("direccion", this.variablesSolicitudDomicilio.address.direccion);
            // Location, description and its code are added only for "D" requests.
            if (Intrinsics.areEqual(this.tipoAlistamiento, "D")) {
                paciente.put("ubicacion", this.variablesSolicitudDomicilio.address.toJson());
                paciente.put("descripcion", this.variablesSolicitudDomicilio.address.descripcion);
                paciente.put("codDescripcion", this.variablesSolicitudDomicilio.address.codDescripcion);
            }

            return paciente;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is rethrown
        // as it is. The RuntimeException return type lets callers write throw sneakyThrow(x) so
        // the compiler sees the statement end.
        throw (T) thrown;
    }
}
