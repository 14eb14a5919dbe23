/*
 * Collects a written request from the signed-in user, checks it, and sends it as JSON, then
 * uploads image attachments one at a time. onCreate fills the form from the "data_audifarmapp"
 * preferences and requests the EPS and request-type catalogs. Picker dialogs report choices back
 * through onClientChosen, and onActivityResult adds picked image URIs and medicines to lists shown
 * by two adapters. The send menu item checks the fields in a fixed order, builds the package and
 * calls submitRequest. onObjectResponse then reads "estado" and "mensaje" and, on success, starts
 * uploadAttachment with the returned id and index 1. The loadingDialog field is shared state: it
 * is shown on send and dismissed on the error paths and when no attachment is left to upload.
 */
package com.telsalin.pap.activities;


import app.listeners.ItemClickListener;

import app.delivery.ListPickerFragment;
import app.delivery.UrlBuilder;

import app.model.ItemSelected;

import app.ui.HttpRequester;
import app.ui.SizedStream;

import app.callbacks.AttachmentClickListener;
import app.callbacks.CatalogResponseHandler;
import app.callbacks.DialogClickHandler;
import app.callbacks.ImageCompressTask;
import app.callbacks.LocationPickerActivity;
import app.callbacks.RequestFinishHandler;

import app.adapters.MultiViewAdapter2;

import kotlin.jvm.internal.Intrinsics;


import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;

import dmax.dialog.SpotsDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.DialogFactory;
import kotlin.jvm.internal.Ref;
import android.app.Activity;

/**
 * Uses inherited members: the selectedDepartment and selectedMunicipality selections, the tag
 * field, getHttpNetwork, the toast and message-dialog helpers and setupToolbar. It also acts as
 * the click listener for the items of both of its lists.
 */
public final class ActivityEscribenos extends LocationPickerActivity implements ItemClickListener
{

    public static final int NO_SELECTION = 0;

    // Opens "Escríbenos" about a request ("R") or one of its preparations ("A"), with the codes that
    // name it.
    public static void openRequest(int codEmpresa, String codCaf, int codigo, int numeroItem, Context context, String tipo) {
        Intent intent = new Intent(context, ActivityEscribenos.class);
        // The five extras are stored under the keys codEmpresa, codCaf, codigo, numeroItem and
        // tipo, so whatever reads them must use these exact keys.
        intent.putExtra("codEmpresa", codEmpresa).putExtra("codCaf", codCaf).putExtra("codigo", codigo).putExtra("numeroItem", numeroItem).putExtra("tipo", tipo);
        context.startActivity(intent);
    }


    public RadioButton aceptaRadioButton;
    public TextInputEditText acudienteEditText;
    public MultiViewAdapter2 attachmentsAdapter;
    /**
     * Holds SizedStream items: submitRequest lists their sizes, and uploadAttachment reads the
     * stream of the first one. It is cleared on each send before submitRequest runs.
     */
    public final ArrayList attachments = new ArrayList();
    /**
     * Image URIs picked with request code 100 and shown by attachmentsAdapter. While this list is
     * non-empty, submitRequest hands the first URI to ImageCompressTask instead of posting.
     */
    public final ArrayList attachmentUris = new ArrayList();
    public TextInputEditText asuntoEditText;
    /**
     * Null until the first send. onOptionsItemSelected assigns it so that the response and error
     * handlers can dismiss it.
     */
    public AlertDialog loadingDialog;
    /**
     * Passed as the choices of the EPS picker opened by seleccionarEPS.
     */
    public ArrayList epsOptions = new ArrayList();
    public TextView epsTextView;
    public TextInputEditText mensajeEditText;
    public MultiViewAdapter2 medicamentosAdapter;
    /**
     * JSONObject medicines, kept unique by codigoComercial in onActivityResult and sent as the
     * medicamentos array.
     */
    public final ArrayList medicamentos = new ArrayList();
    public View medicamentosContainerView;
    /**
     * Set in onCreate from the codCliente preference, and replaced only when a picked item has a
     * different value.
     */
    public ItemSelected selectedEps;
    public ItemSelected selectedTipoSolicitud;
    public ArrayList tipoSolicitudOptions = new ArrayList();
    public TextView tipoSolicitudTextView;
    public TextInputEditText telefonoCelularEditText;
    public TextInputEditText telefonoFijoEditText;

    /**
     * Uploads one attachment as a multipart POST and hands the next file number to
     * RequestFinishHandler. When attachments is empty it ends the send with a confirmation dialog
     * instead. index is the 1-based file number used in the stored name, and correctedRequestId is
     * the id that onObjectResponse takes from the server reply.
     */
    public final void uploadAttachment(int index, String correctedRequestId) {
        try {
            if (!this.attachments.isEmpty()) {
                InputStream stream = ((SizedStream)this.attachments.get(0)).stream;
                // The counter is boxed in a Ref.IntRef so that the handler holds the same mutable
                // number after the increment below. For index 1, the file is named with 1 and the
                // handler receives 2.
                Ref.IntRef initialIndex = new Ref.IntRef();
                initialIndex.element = index;
                JSONObject infoArchivos = new JSONObject();
                // Example: id "345" and index 1 give the name "345-Archivo1".
                infoArchivos.put("nombreArchivo", correctedRequestId + "-Archivo" + initialIndex.element);
                RequestParams requestParams = new RequestParams();
                requestParams.put("json", infoArchivos);
                // The file part is always sent as archivo.jpg with type image/jpg; the stored name
                // travels in the json part.
                requestParams.put("file", stream, "archivo.jpg", "image/jpg");
                requestParams.setForceMultipartEntityContentType(true);
                String successAttachment = UrlBuilder.build("extras/post/subirAdjuntoPQRAutomatico/");
                ++initialIndex.element;
                // tag records which call is in flight. Here it changes from generarPQR to
                // subirArchivoPQR before the post.
                this.tag = "subirArchivoPQR";
                this.getHttpNetwork().client.post(this, successAttachment, requestParams, new RequestFinishHandler(this, correctedRequestId, initialIndex));
            } else {
                // The loading dialog is dismissed first. It is null if no send was started.
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismiss();
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                // Both the builder and the created dialog are non-cancelable, so the only way out
                // is the positive button, handled by DialogClickHandler(1, this).
                builder.setCancelable(false);
                builder.setTitle(2131951692);
                builder.setMessage(2131951691);
                builder.setPositiveButton(2131951667, new DialogClickHandler(1, this));
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Throwable throwable) {
            // Any exception, including the checked JSONException from put, is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Sends the request package, unless image URIs are still pending; in that case the first URI
     * and the package go to ImageCompressTask instead. With no URIs, it adds an archivos array
     * describing each entry of attachments and posts the package as JSON to generarPQRAutomatico.
     */
    public final void submitRequest(JSONObject pqrPackage) {
        try {
            if (!this.attachmentUris.isEmpty()) {
                (new ImageCompressTask(this, this, pqrPackage)).execute(new Uri[]{(Uri)this.attachmentUris.get(0)});
            } else {
                JSONArray archivos = new JSONArray();
                int i = 0;

                for(int size = this.attachments.size(); i < size; ++i) {
                    Object item = this.attachments.get(i);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    SizedStream sizedStream = (SizedStream)item;
                    JSONObject objetoArchivo = new JSONObject();
                    // Names are 1-based, so three streams give Archivo1, Archivo2 and Archivo3,
                    // each with its size as tamano. With no attachments, archivos is an empty
                    // array.
                    objetoArchivo.put("nombreArchivo", "Archivo" + (i + 1));
                    objetoArchivo.put("tamano", sizedStream.size);
                    archivos.put(objetoArchivo);
                }

                pqrPackage.put("archivos", archivos);
                String packageJson = pqrPackage.toString();
                Intrinsics.checkNotNullExpressionValue(packageJson, "toString(...)");
                // The tag is set before postJson, which also receives it, so the reply is matched
                // to the request creation.
                this.tag = "generarPQR";
                HttpRequester httpRequester = this.getHttpNetwork();
                String body = pqrPackage.toString();
                Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
                httpRequester.postJson("extras/post/generarPQRAutomatico/", body, this.tag);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Receives a choice from a list picker that was opened with a target view id; that id decides
     * whether the choice sets the EPS or the request type. Every id goes to the superclass first.
     * A text view is updated only when nothing was selected before or the picked value differs, so
     * picking the same value again changes nothing.
     */
    @Override
    public final void onClientChosen(int id, ItemSelected selectedItem) {
        super.onClientChosen(id, selectedItem);
        String selectedItemName = selectedItem.name;
        String selectedItemValue = selectedItem.value;
        TextView textView;
        if (id == R.id.textViewEps) {
            if (this.selectedEps == null || !Intrinsics.areEqual(((ItemSelected)this.selectedEps).value, selectedItemValue)) {
                this.selectedEps = selectedItem;
                textView = this.epsTextView;
                if (textView == null) {
                    // Reached only if this runs before onCreate assigned the view; the call
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewEps");
                    throw null;
                }

                textView.setText((CharSequence)selectedItemName);
            }
        } else if (id == R.id.textViewTipoSolicitud && (this.selectedTipoSolicitud == null || !Intrinsics.areEqual(((ItemSelected)this.selectedTipoSolicitud).value, selectedItemValue))) {
            this.selectedTipoSolicitud = selectedItem;
            textView = this.tipoSolicitudTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewTipoSolicitud");
                throw null;
            }

            textView.setText((CharSequence)selectedItemName);
        }

    }

    /**
     * After the superclass handling, the loading dialog is dismissed so that a failed request does
     * not leave the non-cancelable spinner on screen.
     */
    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        Dialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Handles the JSON reply to the request creation. When estado is true, mensaje carries the id
     * used to name uploaded files. When it is false, mensaje is shown to the user.
     */
    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {
            String responseMessage = jsonObject.getString("mensaje");
            boolean estado = jsonObject.getBoolean("estado");
            if (estado) {
                Intrinsics.checkNotNull(responseMessage);
                // Uploads start at file number 1, matching Archivo1 in the archivos list built by
                // submitRequest.
                this.uploadAttachment(1, responseMessage);
            } else {
                Dialog loadingDialog = this.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                String dialogTitle = this.getString(2131951690);
                Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                Intrinsics.checkNotNull(responseMessage);
                // On rejection, the server's mensaje is shown under a fixed title.
                this.showMessageDialog(dialogTitle, responseMessage);
            }
        } catch (JSONException e) {
            Dialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            this.showToast(2131951892);
        }

    }

    /**
     * Shared click listener for both adapters. The clicked view's id selects which list loses the
     * item at position, and the matching adapter is then refreshed.
     */
    @Override
    public final void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "aView");
        MultiViewAdapter2 adapter;
        if (view.getId() != R.id.imageViewRemove) {
            this.attachmentUris.remove(position);
            adapter = this.attachmentsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
        } else {
            ArrayList medicamentos = this.medicamentos;
            medicamentos.remove(position);
            adapter = this.medicamentosAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapterMedicamentos");
                throw null;
            }

            adapter.notifyDataSetChanged();
            View container = this.medicamentosContainerView;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewContainerMedicamentos");
                throw null;
            }

            // The medicines container is hidden once the list is empty; for example, removing the
            // only medicine sets it to GONE.
            container.setVisibility(medicamentos.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Handles two pick results, and only with RESULT_OK. Request code 100 appends the returned
     * image URI to attachmentUris. Code 120 parses the medicine JSON from the keyMedicamento extra
     * and adds it unless a medicine with the same codigoComercial is already listed. Other codes
     * and cancelled results change nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode != 100) {
                    if (requestCode == 120) {
                        String productCodeJson;
                        if (data != null) {
                            productCodeJson = data.getStringExtra("keyMedicamento");
                        } else {
                            productCodeJson = null;
                        }

                        // A missing data Intent or extra fails this check with an exception, which
                        // is rethrown through sneakyThrow.
                        Intrinsics.checkNotNull(productCodeJson);
                        JSONObject newMedicamento = new JSONObject(productCodeJson);
                        ArrayList existingMedicamentos = this.medicamentos;

                        boolean exists;
                        // The empty and non-empty branches end the same way; the empty one only
                        // skips the duplicate scan.
                        if (existingMedicamentos.isEmpty()) {
                            exists = false;
                            if (!exists) {
                                this.medicamentos.add(newMedicamento);
                                MultiViewAdapter2 adapter = this.medicamentosAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapterMedicamentos");
                                    throw null;
                                }

                                adapter.notifyDataSetChanged();
                            }

                            View container = this.medicamentosContainerView;
                            if (container == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewContainerMedicamentos");
                                throw null;
                            }

                            container.setVisibility(this.medicamentos.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            Iterator iterator = existingMedicamentos.iterator();

                            // Linear scan for a matching codigoComercial. getString throws
                            // JSONException if an entry or the new medicine lacks that key.
                            do {
                                if (!iterator.hasNext()) {
                                    exists = false;
                                    break;
                                }

                                Object next = iterator.next();
                                JSONObject existing = (JSONObject)next;
                                if (existing.getString("codigoComercial").equals(newMedicamento.getString("codigoComercial"))) {
                                    exists = true;
                                    break;
                                }
                            } while(true);

                            if (!exists) {
                                this.medicamentos.add(newMedicamento);
                                MultiViewAdapter2 adapter = this.medicamentosAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapterMedicamentos");
                                    throw null;
                                }

                                adapter.notifyDataSetChanged();
                            }

                            // Visibility is refreshed even when the medicine was a duplicate and
                            // nothing was added.
                            View container = this.medicamentosContainerView;
                            if (container == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewContainerMedicamentos");
                                throw null;
                            }

                            container.setVisibility(this.medicamentos.size() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                } else if (data != null) {
                    ArrayList uris = this.attachmentUris;
                    Uri uri = data.getData();
                    // A result whose Intent carries no URI fails this check.
                    Intrinsics.checkNotNull(uri);
                    uris.add((Uri)uri);
                    MultiViewAdapter2 adapter = this.attachmentsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Binds the form views, sets up both lists, fills the identity and phone fields from saved
     * preferences, presets the EPS selection and starts the two catalog requests. Handlers that
     * read the view fields throw while a field is still null, so the binding here must come before
     * any of them runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_escribenos);
        this.setupToolbar();
        View view = this.findViewById(R.id.textViewEps);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.epsTextView = (TextView)view;
        view = this.findViewById(R.id.textViewTipoSolicitud);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.tipoSolicitudTextView = (TextView)view;
        view = this.findViewById(R.id.editTextAcudiente);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.acudienteEditText = (TextInputEditText)view;

        view = this.findViewById(R.id.editTextTelefonoFijo);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.telefonoFijoEditText = (TextInputEditText)view;

        view = this.findViewById(R.id.editTextTelefonoCelular);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.telefonoCelularEditText = (TextInputEditText)view;

        view = this.findViewById(R.id.editTextAsunto);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.asuntoEditText = (TextInputEditText)view;

        view = this.findViewById(R.id.editTextMensaje);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.mensajeEditText = (TextInputEditText)view;

        view = this.findViewById(R.id.radioButtonAcepta);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.aceptaRadioButton = (RadioButton)view;

        view = this.findViewById(R.id.containerMedicamentos);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.medicamentosContainerView = view;


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Attachments scroll horizontally, while the medicines list below is vertical.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The adapters wrap the field lists directly, so changes to attachmentUris and
        // medicamentos show up after adapter.notifyDataSetChanged().
        this.attachmentsAdapter = new MultiViewAdapter2(2, this.attachmentUris);
        MultiViewAdapter2 adapter = this.attachmentsAdapter;

        // This activity receives item clicks from both adapters through onItemClick.
        adapter.setClickListener(this);
        RecyclerView recyclerView = this.findViewById(R.id.recyclerViewAttachments);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        adapter = this.attachmentsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

        recyclerView.setAdapter((RecyclerView.Adapter)adapter);


        ////////**MEDICAMENTOS**//////////

        LinearLayoutManager medicamentosLayoutManager = new LinearLayoutManager(this);
        medicamentosLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        this.medicamentosAdapter = new MultiViewAdapter2(5, this.medicamentos);
        MultiViewAdapter2 viewAdapterMedicamentos = this.medicamentosAdapter;

        viewAdapterMedicamentos.setClickListener(this);
        RecyclerView recyclerViewMedicamentos = this.findViewById(R.id.recyclerViewMedicamentos);
        recyclerViewMedicamentos.setHasFixedSize(true);
        recyclerViewMedicamentos.setNestedScrollingEnabled(false);
        recyclerViewMedicamentos.setLayoutManager((RecyclerView.LayoutManager)medicamentosLayoutManager);
        MultiViewAdapter2 medicamentosViewAdapter = this.medicamentosAdapter;
        if (medicamentosViewAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapterMedicamentos");
            throw null;
        }

        recyclerViewMedicamentos.setAdapter((RecyclerView.Adapter)medicamentosViewAdapter);

        ((MaterialButton)this.findViewById(R.id.buttonSelectAttachments)).setOnClickListener((View.OnClickListener)(new AttachmentClickListener(this, 0)));
        ((MaterialButton)this.findViewById(R.id.buttonSelectMedicamentos)).setOnClickListener((View.OnClickListener)(new AttachmentClickListener(this, 1)));

        // Mode 0 is Context.MODE_PRIVATE. The same file is read again when sending.
        SharedPreferences sharedPrefs = this.getSharedPreferences("data_audifarmapp", 0);
        String tipoDoc = sharedPrefs.getString("nombreTipoDocumento", (String)null);
        String docNumber = sharedPrefs.getString("documentoIdentidad", (String)null);
        TextView tv = this.findViewById(R.id.textViewPromptMessage);
        String nombreCliente = sharedPrefs.getString("nombre", "");
        // The prompt is the stored name followed by a fixed string resource; with no stored name,
        // only the resource text appears.
        tv.setText((CharSequence)(nombreCliente + this.getString(2131951686)));
        // The full name joins nombre and apellido with a space. Both default to empty, so missing
        // values can leave a lone space.
        String nombres = nombreCliente + " " + sharedPrefs.getString("apellido", "");
        String telefonoFijo = sharedPrefs.getString("telefono", "");
        String celular = sharedPrefs.getString("telefonoCelular", "");
        ((TextView)this.findViewById(R.id.textViewTipoDocumento)).setText((CharSequence)tipoDoc);
        ((TextView)this.findViewById(R.id.textViewDocumento)).setText((CharSequence)docNumber);
        ((TextView)this.findViewById(R.id.textViewNombre)).setText((CharSequence)nombres);

        TextInputEditText etTelefono = this.telefonoFijoEditText;
        if (etTelefono == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoFijo");
            throw null;
        }

        etTelefono.setText((CharSequence)telefonoFijo);

        etTelefono = this.telefonoCelularEditText;
        if (etTelefono == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
            throw null;
        }

        etTelefono.setText((CharSequence)celular);

        // A missing codCliente becomes "0", so selectedEps is never null once onCreate has run.
        String clienteCodigo = String.valueOf(sharedPrefs.getInt("codCliente", 0));
        this.selectedEps = new ItemSelected("", clienteCodigo, "", "", "");
        restoreSelection(sharedPrefs);


        HttpRequester httpRequester = this.getHttpNetwork();
        String url = UrlBuilder.build("generic/get/clientes");
        // Both catalog requests start at once and may complete in either order. Their handlers are
        // told apart by the values 0 and 1.
        httpRequester.client.get(this, url, new CatalogResponseHandler(this, 0));
        HttpRequester tiposRequester = this.getHttpNetwork();
        String tiposUrl = UrlBuilder.build("extras/get/cargarTipoSolicitudPQR/");
        tiposRequester.client.get(this, tiposUrl, new CatalogResponseHandler(this, 1));
    }

    /**
     * Inflates the menu that holds the send action handled in onOptionsItemSelected.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(R.menu.menu_escribenos, menu);
        return true;
    }

    /**
     * Items other than send go to the superclass. For send, it clears earlier errors and then
     * checks, in order, the EPS, department, municipality, request type, mobile phone, and finally
     * subject and message. It stops at the first empty value with a toast and returns true. If all
     * checks pass, it builds the pqr JSON from the form, the preferences and the selections, shows
     * the loading dialog, clears attachments and calls submitRequest.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean isSend = item.getItemId() == R.id.action_enviar;

        try {
            if (!isSend) {
                return super.onOptionsItemSelected(item);
            }

            TextInputEditText editText = this.asuntoEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextAsunto");
                throw null;
            }

            // Errors are cleared on three fields, though none is set in this method; failed checks
            // report through toasts.
            editText.setError((CharSequence)null);
            TextInputEditText input = this.mensajeEditText;
            if (input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextMensaje");
                throw null;
            }

            input.setError((CharSequence)null);
            input = this.telefonoCelularEditText;
            if (input == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                throw null;
            }

            input.setError((CharSequence)null);
            boolean missing = false;
            boolean missingText = false;
            Object epsItem = this.selectedEps;
            String codigoEPS = "";
            // Each selection's value falls back to "" when the selection or its value is null, so
            // the length checks below catch both cases.
            if (epsItem != null) {
                String codEPS = ((ItemSelected)epsItem).value;
                codigoEPS = codEPS != null ? codEPS : "";
            }

            // Department and municipality come from selections held by the superclass.
            ItemSelected selection = selectedDepartment;
            String codigoDpto = "";
            if (selection != null) {
                String codDpto = selection.value;
                codigoDpto = codDpto != null ? codDpto : "";
            }

            selection = selectedMunicipality;
            String codigoMunicipio;
            if (selection != null) {
                codigoMunicipio = selection.value;
            } else {
                codigoMunicipio = null;
            }
            if (codigoMunicipio == null) {
                codigoMunicipio = "";
            }

            selection = this.selectedTipoSolicitud;
            String codigoTipoSolicitud = "";
            if (selection != null) {
                String tipoSol = selection.value;
                codigoTipoSolicitud = tipoSol != null ? tipoSol : "";
            }

            if (codigoEPS.length() == 0) {
                missing = true;
            }

            if (missing) {
                this.showToast(R.string.missingEPS);
                return true;
            }

            missing = false;
            if (codigoDpto.length() == 0) {
                missing = true;
            }

            if (missing) {
                this.showToast(R.string.missingDepartment);
                return true;
            }

            missing = false;
            if (codigoMunicipio.length() == 0) {
                missing = true;
            }

            if (missing) {
                this.showToast(R.string.missingMunicipality);
                return true;
            }

            missing = false;
            if (codigoTipoSolicitud.length() == 0) {
                missing = true;
            }

            if (missing) {
                this.showToast(2131951694);
                return true;
            }

            editText = this.telefonoFijoEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoFijo");
                throw null;
            }

            String telefono = String.valueOf(editText.getText());
            editText = this.telefonoCelularEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                throw null;
            }

            String _celular = String.valueOf(editText.getText());
            editText = this.asuntoEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextAsunto");
                throw null;
            }

            String asunto = String.valueOf(editText.getText());
            editText = this.mensajeEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextMensaje");
                throw null;
            }

            String mensaje = String.valueOf(editText.getText());
            editText = this.acudienteEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditTextAcudiente");
                throw null;
            }

            String acudiente = String.valueOf(editText.getText());
            missing = false;
            // Only the mobile phone is required here; the landline and guardian name may be empty.
            if (_celular.length() == 0) {
                missing = true;
            }

            if (missing) {
                this.showToast(2131952373);
                return true;
            }

            missing = false;
            // Subject and message share one toast: either one being empty blocks the send.
            if (asunto.length() == 0 || mensaje.length() == 0) {
                missingText = true;
            }

            if (missingText) {
                this.showToast(2131951695);
                return true;
            }

            RadioButton radioButton = this.aceptaRadioButton;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRadioButtonAcepta");
                throw null;
            }

            // The radio button maps to "SI" or "NO" for aceptaRespuesta.
            String acepta = radioButton.isChecked() ? "SI" : "NO";
            SharedPreferences prefs = this.getSharedPreferences("data_audifarmapp", 0);
            // codTipoDocumento defaults to 1 when absent, while the text values default to empty
            // strings.
            int codTipoDocumento = prefs.getInt("codTipoDocumento", 1);
            String documento = prefs.getString("documentoIdentidad", "");
            String correo = prefs.getString("correo", "");
            String nombre = prefs.getString("nombre", "");
            String apellido = prefs.getString("apellido", "");
            JSONObject cliente = new JSONObject();
            // The EPS code is sent as a number. A non-numeric value throws NumberFormatException
            // here, and it is rethrown as is.
            cliente.put("codigo", Integer.parseInt(codigoEPS));
            JSONObject departamento = new JSONObject();
            departamento.put("codigo", codigoDpto);
            JSONObject municipio = new JSONObject();
            municipio.put("codigo", codigoMunicipio);
            JSONObject pqr = new JSONObject();
            // id and nroPqr are sent as 0 for a new request.
            pqr.put("id", 0);
            pqr.put("nroPqr", 0);
            JSONObject tipoDocumento = new JSONObject();
            tipoDocumento.put("codDocumento", codTipoDocumento);
            pqr.put("tipoDocumento", tipoDocumento);
            pqr.put("documentoIdentidad", documento);
            pqr.put("nombre", nombre);
            pqr.put("apellido", apellido);
            pqr.put("telefono", telefono);
            pqr.put("telefonoCelular", _celular);
            pqr.put("correo", correo);
            pqr.put("asunto", asunto);
            pqr.put("mensaje", mensaje);
            pqr.put("tipoSolicitud", codigoTipoSolicitud);
            pqr.put("nombreAcudiente", acudiente);
            pqr.put("aceptaRespuesta", acepta);
            pqr.put("cliente", cliente);
            pqr.put("departamento", departamento);
            pqr.put("municipio", municipio);
            JSONArray medicamentosArray = new JSONArray();
            Iterator iterator = this.medicamentos.iterator();


            // Medicines are added to the array as the same JSONObject instances held in the list.
            while(iterator.hasNext()) {
                JSONObject med = (JSONObject)iterator.next();
                medicamentosArray.put(med);
            }

            pqr.put("medicamentos", medicamentosArray);
            // The spinner is non-cancelable and is kept in loadingDialog so that later handlers
            // can dismiss it.
            AlertDialog dialog = (new SpotsDialog.Builder()).setContext(this).setCancelable(false).setTheme(2132017467).build();
            dialog.show();
            this.loadingDialog = dialog;
            // attachments is emptied before submitRequest so that each send starts with no
            // streams; attachmentUris is left as picked.
            this.attachments.clear();
            this.submitRequest(pqr);
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens a list picker over epsOptions, tagged with the EPS text view's id so that
     * onClientChosen knows where the choice belongs. The view argument is not used.
     */
    public final void seleccionarEPS(View view) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        ListPickerFragment dialog = DialogFactory.newInstance(R.id.textViewEps, this.epsOptions);
        dialog.listener = this;
        dialog.show(fragmentManager, "epsdialogfragment");
    }

    /**
     * Same as the EPS picker, but over tipoSolicitudOptions and tagged with the request-type text
     * view's id.
     */
    public final void seleccionarTipoSolicitud(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        ListPickerFragment dialog = DialogFactory.newInstance(R.id.textViewTipoSolicitud, this.tipoSolicitudOptions);
        dialog.listener = this;
        dialog.show(fragmentManager, "tipoSolicituddialogfragment");
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type is never actually returned; it only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

}
