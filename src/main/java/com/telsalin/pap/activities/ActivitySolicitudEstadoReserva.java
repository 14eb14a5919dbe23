/*
 * Shows the status of one reservation and lets the user act on each of its preparations. onCreate
 * reads the reservation and related values from the launching intent and fills the header. It
 * lists the preparations in a RecyclerView whose adapter reports clicks back to onItemClick, and
 * parses the reservation's JSON payload into either a pharmacy-pickup or a home-delivery detail
 * view. Values from that payload (pharmacy name, appointment date and time, idEncomienda, company
 * and CAF codes) are kept in fields that later click handling reads, so onCreate must run first.
 * validateCancellation decides per preparation state whether cancelling is allowed and drives both
 * the cancel button's visibility and the per-item cancel action, while onObjectResponse shows a
 * JSON response's message in a dialog.
 */
package com.telsalin.pap.activities;

import app.listeners.ItemClickListener;

import app.adapters.AlistamientoAdapter;
import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import app.callbacks.DialogDismissListener;
import app.callbacks.ReservaDialogListener;
import app.delivery.ReservaCancelFragment;
import fragments.ReservaListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemReserva;


import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as the adapter's item-click listener and as the ReservaListener handed to the cancel
 * fragment.
 */
public final class ActivitySolicitudEstadoReserva extends BaseActivity implements ItemClickListener, ReservaListener{
   public static final int INITIAL_STATE = 0;
   /**
    * Parcelable taken from the "dataItem" extra in onCreate; every handler reads its preparations
    * (alistamientos) and codes from it.
    */
   public ItemReserva reserva;
   /**
    * Filing number from the intent; when non-empty and there is at most one reservation it goes
    * into the toolbar title.
    */
   public String radicado = "";
   /**
    * State code from the intent; values 3 and 4 keep the cancel button hidden for pharmacy
    * requests.
    */
   public int codEstado;
   /**
    * Default 1 is replaced by the intent extra; above 1 the toolbar title gets the reservation
    * code appended instead of the filing-number title.
    */
   public int cantidadReservas = 1;
   public int numeroSolicitud;
   /**
    * Request type from the intent, used only in the cancel-button test; layout choices use
    * reserva.tipoSolicitud instead, so the two can differ if the caller passes different values.
    */
   public String tipoSolicitud = "";
   public TextView tvInfo;
   /**
    * Together with codCaf this keeps its default when the payload lacks the codes (for delivery
    * requests, when there is no "pk" object) or parsing fails before they are read.
    */
   public int codEmpresa = 1;
   public String codCaf = "";
   /**
    * Read from the delivery payload and sent to the timeline screen instead of the reservation
    * code for preparations of model "G"; stays 0 when absent.
    */
   public int idEncomienda;
   /**
    * Dismissed, when set, before a response dialog is shown.
    */
   public AlertDialog alertDialog;
   /**
    * Read once at the end of onCreate to show the cancel button; set by either the
    * pharmacy-and-cancellable test or an empty preparation list.
    */
   public boolean showCancelButton = false;
   /**
    * These three feed the cancellation confirmation text; when the payload has no appointment keys
    * the date and time stay empty and the sentence prints with gaps.
    */
   public String nombreFarmacia = "";
   public String fechaAgendamiento = "";
   public String horaAgendamiento = "";
   public boolean hasAgendamiento = false;
   /**
    * Preparation whose cancel button was last tapped; assigned before its state is validated, so
    * it is set even when the cancellation is then refused.
    */
   public AlistamientoItem selectedItem;
   // Set once the selected preparation has been sent for cancellation, so the plain
   // reservation cancel is skipped.
   public boolean reservaCancelada;
   public boolean hasPendingFlag = false;

   /**
    * Dismisses any open dialog first, then shows a dialog with the response's "mensaje" only when
    * "estado" is true. With "estado" false nothing is shown, and a missing or mistyped key raises
    * JSONException, which returns silently. The dialog is non-cancelable on both the builder and
    * the created dialog, so only its positive button closes it.
    */
   @Override
   public final void onObjectResponse(JSONObject jsonObject) {
      androidx.appcompat.app.AlertDialog.Builder builder;
      Dialog dialog;
      if (alertDialog != null) {
         alertDialog.dismiss();
      }
      try {
         if (jsonObject.getBoolean("estado")) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(2131951771);
            builder.setMessage(jsonObject.getString("mensaje"));
            builder.setCancelable(false);
            builder.setPositiveButton(2131951667, new ReservaDialogListener(this, 0));
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
         }
      } catch (JSONException ex) {
         return;
      }
   }

   /**
    * Opens the cancellation fragment over the whole content area, passing the reservation's
    * request type as its "tipoSolicitud" argument. Adding it to the back stack lets Back remove it
    * and return to this screen. Fails with an uninitialized-property exception if reserva is still
    * null.
    */
   public final void showCancelFragment() {
      FragmentManager fragmentManager2 = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager2, "getSupportFragmentManager(...)");
      ReservaCancelFragment fragment = new ReservaCancelFragment();
      Bundle bundle = new Bundle();
      ItemReserva reservaItem = this.reserva;
      if (reservaItem == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reserva");
         throw null;
      }
      bundle.putString("tipoSolicitud", reservaItem.tipoSolicitud);
      fragment.setArguments(bundle);
      FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
      fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      fragmentTransaction.add(android.R.id.content, fragment, null);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
      // Hands the fragment this activity as its ReservaListener callback.
      fragment.reservaCallback = (ReservaListener) this;
   }

   // Returns [Boolean cancellable, String reason] for the preparation's current state.
   public static ArrayList validateCancellation(AlistamientoItem selectedItem) {
      // The list always holds exactly two entries, index 0 a Boolean and index 1 a String. Five
      // states allow cancelling (RESERVA_NUEVA, ALISTAMIENTO_VENCIDO, MX_CONTROL_DOSIS, ALISTAR,
      // ALISTADO) with an empty reason; every other listed state and any unknown one returns false
      // with a message. Example: "alistando" becomes "ALISTANDO" and yields [false, "...se está
      // alistando."], while "alistado" yields [true, ""].
      ArrayList list = new ArrayList<>();
      boolean allowDelete = true;

      // Upper-casing first makes the match case-insensitive; a null estado would throw here.
      String estado = selectedItem.estado.toUpperCase(Locale.getDefault());
      Intrinsics.checkNotNullExpressionValue(estado, "this as java.lang.String).toUpperCase(locale)");

      String idx = "";

      switch (estado) {
         case "RESERVA_NUEVA":
            break;
         case "RESERVA_CANCELADA":
            idx = "No se puede cancelar la autorización porque ya se encuentra cancelada.";
            allowDelete = false;
            break;
         case "ALISTAMIENTO_VENCIDO":
            break;
         case "MX_CONTROL_DOSIS":
            break;
         case "ALISTAR":
            break;
         case "ALISTADO":
            break;
         case "CANCELANDO":
            idx = "No se puede cancelar la autorización porque ya se encuentra cancelada.";
            allowDelete = false;
            break;
         case "ALISTANDO":
            idx = "No se puede cancelar la autorización porque en este momento se está alistando.";
            allowDelete = false;
            break;
         case "DOMICILIO_GENERADO":
            idx = "No se puede cancelar la autorización porque en este momento está en proceso de envío.";
            allowDelete = false;
            break;
         case "DOMICILIO_ASIGNADO":
            idx = "No se puede cancelar la autorización porque en este momento está en proceso de envío.";
            allowDelete = false;
            break;
         case "DOMICILIO_ENTREGADO":
            idx = "No se puede cancelar la autorización porque en este momento se encuentra entregado.";
            allowDelete = false;
            break;
         case "DOMICILIO_DEVUELTO":
            idx = "No se puede cancelar la autorización porque el pedido se encuentra devuelto.";
            allowDelete = false;
            break;
         case "RESERVA_FORMULADA":
            idx = "No se puede cancelar la autorización porque en este momento se encuentra entregada.";
            allowDelete = false;
            break;
         case "FORMULANDO":
            idx = "No se puede cancelar la autorización porque en este momento está siendo entregada.";
            allowDelete = false;
            break;
         case "ENTREGADO_CAF":
            idx = "No se puede cancelar la autorización porque en este momento se encuentra entregada.";
            allowDelete = false;
            break;
         // Any state not listed, including an empty string, is treated as not cancellable.
         default:
            idx = "No es posible cancelar la reserva.";
            allowDelete = false;
            break;
      }

      list.add(allowDelete);
      list.add(idx);
      return list;
   }

   /**
    * Dispatches on the id of the tapped child view; position indexes reserva.alistamientos, so it
    * must be a valid index into that list. Clicks from any other view id do nothing.
    */
   @Override
   public final void onItemClick(View aView, int position) {
      Intrinsics.checkNotNullParameter(aView, "aView");
      AlistamientoItem preparacion = null;
      String dataPDF = "";
      ArrayList dataList = new ArrayList();
      int id = aView.getId();
      if (id == R.id.f_alistamiento_estado) {
         preparacion = (AlistamientoItem)reserva.alistamientos.get(position);
         Intent i1 = new Intent(this, ActivityLineaTiempo.class);
         i1.putExtra("codEmpresa", String.valueOf(preparacion.codEmpresa));
         i1.putExtra("codAlistamiento", String.valueOf(preparacion.alistamiento));
         i1.putExtra("modelo", preparacion.modelo);
         i1.putExtra("nap", preparacion.nap);
         i1.putExtra("tipo", "");
         i1.putExtra("solicitud", "");
         // Model "G" preparations are tracked by the delivery's idEncomienda parsed in onCreate;
         // all others by the reservation code.
         if (Intrinsics.areEqual(preparacion.modelo, "G")) {
            i1.putExtra("idEncomienda", idEncomienda);
         } else {
            i1.putExtra("idEncomienda", reserva.codReserva);
         }
         startActivity(i1);
      } else if (id == R.id.f_alistamiento_facturas) {
         preparacion = (AlistamientoItem)reserva.alistamientos.get(position);
         ArrayList facturasDesconocidas = preparacion.medicamentos;
         int codEmpresaItem = preparacion.codEmpresa;
         // When the preparation carries full medicine records, only those inactive ("N") and
         // flagged as out of stock or discontinued are used. Otherwise the plain code list
         // medicamentosDesabastecidos is used and must not be null. If records exist but none
         // match, the PDF screen gets an empty list and an empty key.
         if (!facturasDesconocidas.isEmpty()) {
            ArrayList facturasData = new ArrayList();

            Iterator iterator = facturasDesconocidas.iterator();
            while(iterator.hasNext()) {
               Object next = iterator.next();
               ItemMedicamento item = (ItemMedicamento)next;
               if (Intrinsics.areEqual(item.activo, "N") && item.desabastecidoDescontinuado){ facturasData.add(next);}
            }

            for (ItemMedicamento data : (ArrayList<ItemMedicamento>)facturasData) {
               // Each code becomes one download path and is appended to dataPDF; e.g. codes "A1"
               // and "B2" with company 1 give paths ".../A1/1" and ".../B2/1" and dataPDF "A1B2".
               dataList.add("pap/get/descargarDesabastecido/" + data.codigoMedicamento + "/" + codEmpresaItem);
               dataPDF = dataPDF + data.codigoMedicamento;
            }
         } else {
            ArrayList codigos = preparacion.medicamentosDesabastecidos;
            Intrinsics.checkNotNull(codigos);
            for (String codigo : (ArrayList<String>)codigos){
               dataList.add("pap/get/descargarDesabastecido/" + codigo + "/" + codEmpresaItem);
               dataPDF += codigo;
            }
         }

         Intent i2 = new Intent(this, ActivityPdfView.class);
         i2.putExtra("dataList", dataList);
         i2.putExtra("dataPDF", dataPDF);
         startActivity(i2);
      } else if (id == R.id.f_alistamiento_justificar) {
         preparacion = (AlistamientoItem)reserva.alistamientos.get(position);
         // Opens the written-request screen for this preparation with request kind "A".
         ActivityEscribenos.openRequest(preparacion.codEmpresa, preparacion.codCaf, preparacion.alistamiento, preparacion.codReserva, this, "A");
      } else if (id == R.id.f_alistamiento_cancelar) {
         preparacion = (AlistamientoItem)reserva.alistamientos.get(position);
         selectedItem = preparacion;
         Intrinsics.checkNotNull(preparacion);
         ArrayList validacion = validateCancellation(preparacion);
         Object canBeCanceled = validacion.get(0);
         Intrinsics.checkNotNullExpressionValue(canBeCanceled, "get(...)");
         String message = validacion.get(1).toString();

         // The first entry is a boxed Boolean, so it is compared with areEqual against true.
         if (Intrinsics.areEqual(canBeCanceled, true)){
            // Built from the pharmacy fields filled in onCreate, so it is only complete for
            // pharmacy requests with an appointment.
            String msg = "¿Esta seguro que desea cancelar su agendamiento en la farmacia "+nombreFarmacia+" del día "+fechaAgendamiento+" a las "+horaAgendamiento+"?";
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setTitle(2131951772);
            alert.setMessage(msg);
            // The confirmation cannot be dismissed by Back or an outside tap; the user must pick
            // one of its two buttons.
            alert.setPositiveButton(2131951667, new ReservaDialogListener(this,2));
            alert.setNegativeButton(2131951832, new DialogDismissListener(11));
            Dialog dialog = alert.create();
            dialog.setCancelable(false);
            dialog.show();
         } else {
            // Refused cancellations show the reason returned by validateCancellation.
            androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertBuilder.setTitle(2131951773);
            alertBuilder.setMessage(message);
            alertBuilder.setPositiveButton(2131951667, (new DialogDismissListener(12)));
            Dialog alert = alertBuilder.create();
            alert.show();
         }
      }
   }

   /**
    * Reports result code 0 (Activity.RESULT_CANCELED) to the caller before the normal back
    * handling.
    */
   @Override
   public final void onBackPressed() {
      this.setResult(0);
      super.onBackPressed();
   }

   /**
    * Requires the extras dataItem, radicado, tipoSolicitud and documentoIdentidad; a missing one
    * of these, or a missing extras bundle, fails the null checks and aborts creation. Missing int
    * extras do not fail: getInt returns 0, so codEstado, cantidadReservas and numeroSolicitud
    * become 0.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558484);
      this.setupToolbar();

      Bundle extras = this.getIntent().getExtras();
      Object value = extras != null ? extras.getParcelable("dataItem") : null;
      Intrinsics.checkNotNull(value);
      this.reserva = (ItemReserva)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getString("radicado") : null;
      Intrinsics.checkNotNull(value);
      this.radicado = (String)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getInt("codEstado") : null;
      Intrinsics.checkNotNull(value);
      this.codEstado = (Integer)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getInt("cantidadReservas") : null;
      Intrinsics.checkNotNull(value);
      this.cantidadReservas = (Integer)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getInt("numeroSolicitud") : null;
      Intrinsics.checkNotNull(value);
      this.numeroSolicitud = (Integer)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getString("tipoSolicitud") : null;
      Intrinsics.checkNotNull(value);
      this.tipoSolicitud = (String)value;
      extras = this.getIntent().getExtras();
      value = extras != null ? extras.getString("documentoIdentidad") : null;
      Intrinsics.checkNotNull(value);
      String documentoIdentidad = (String)value;
      ActionBar actionBar;
      if (this.cantidadReservas <= 1) {
         if (!Intrinsics.areEqual(this.radicado, "")) {
            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
               actionBar.setTitle("Detalle radicado " + this.radicado);
            }
         } else {
            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
               actionBar.setTitle("Detalle");
            }
         }
      } else {
         actionBar = this.getSupportActionBar();
         if (actionBar != null) {
            // Example: a title "Reserva" and reservation code 57 give "Reserva 57".
            actionBar.setTitle(actionBar.getTitle() + " " + this.reserva.codReserva);
         }
      }

      SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("data_audifarmapp", 0);
      String mensaje;
      int titulo;
      // Pharmacy requests take their info text from shared preferences (empty if never saved),
      // others from a string resource; either way it is rendered as HTML.
      if (Intrinsics.areEqual(this.reserva.tipoSolicitud, "F")) {
         mensaje = sharedPreferences.getString("mensajeInforFarmaciaAgendamiento", "");
         Intrinsics.checkNotNull(mensaje);
         titulo = 2131952240;
      } else {
         mensaje = this.getString(2131951775);
         Intrinsics.checkNotNullExpressionValue(mensaje, "getString(...)");
         titulo = 2131951882;
      }

      ((TextView)this.findViewById(R.id.tvDocumento)).setText(documentoIdentidad);
      ((TextView)this.findViewById(R.id.tvTextView9)).setText(titulo);
      View infoView = this.findViewById(R.id.tvInfo);
      Intrinsics.checkNotNullExpressionValue(infoView, "findViewById(...)");
      this.tvInfo = (TextView)infoView;
      this.tvInfo.setText(Html.fromHtml(mensaje, 0));

      TextView tvCodigoReserva = (TextView)this.findViewById(R.id.tvCodigoReserva);
      tvCodigoReserva.setText(String.valueOf(this.reserva.codReserva));

      TextView tvFecha = (TextView)this.findViewById(R.id.tvFecha);
      tvFecha.setText(this.reserva.fechaSolicitud);
      ImageButton btnInfo = (ImageButton)this.findViewById(R.id.btn_reserva_info);
      btnInfo.setOnClickListener(new ClickHandler(this, 2, btnInfo));
      MaterialButton btnCancelar = (MaterialButton)this.findViewById(R.id.btnCancelar);
      btnCancelar.setOnClickListener(new ClickDispatcher(14, this));

      // Stops at the first preparation that validateCancellation allows; one cancellable item is
      // enough.
      boolean hasCancellable = false;
      Iterator iterator = this.reserva.alistamientos.iterator();
      while(iterator.hasNext()) {
         AlistamientoItem it = (AlistamientoItem)iterator.next();
         Intrinsics.checkNotNull(it);
         ArrayList validacion = validateCancellation(it);
         Object canBeCanceled = validacion.get(0);
         if (Intrinsics.areEqual(canBeCanceled, true)) {
            hasCancellable = true;
            break;
         }
      }

      // Needs a pharmacy request, a state that is neither 3 nor 4, and at least one cancellable
      // preparation.
      if (Intrinsics.areEqual(this.tipoSolicitud, "F") && this.codEstado != 3 && this.codEstado != 4 && hasCancellable) {
         showCancelButton = true;
      }

      // With no preparations the empty label is shown and the cancel button is enabled regardless
      // of request type or state.
      if (this.reserva.alistamientos.isEmpty()) {
         ((TextView)this.findViewById(R.id.lblVacio)).setVisibility(View.VISIBLE);
         this.showCancelButton = true;
      } else {
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         AlistamientoAdapter adapter = new AlistamientoAdapter(this.reserva.alistamientos, this.reserva.tipoSolicitud, this);
         adapter.clickListener = this;
         RecyclerView rvEstados = (RecyclerView)this.findViewById(R.id.rvEstados);
         rvEstados.setHasFixedSize(true);
         rvEstados.setNestedScrollingEnabled(false);
         rvEstados.setLayoutManager(layoutManager);
         rvEstados.setAdapter(adapter);
      }

      // Any JSONException, including a missing required key, skips the rest of parsing and the
      // detail view is never attached; fields already set keep their values, and the cancel-button
      // step below still runs.
      try {
         String typeJson = this.reserva.jsonTipoData;
         JSONObject json = new JSONObject(typeJson);
         View detailView;
         if (Intrinsics.areEqual(this.reserva.tipoSolicitud, "F")) {
            detailView = LayoutInflater.from(this).inflate(2131558487, null, false);
            Intrinsics.checkNotNullExpressionValue(detailView, "inflate(...)");
            JSONObject caf = json.getJSONObject("caf");
            ((TextView)detailView.findViewById(R.id.lblNombreLugar)).setText(caf.getString("nombre"));
            ((TextView)detailView.findViewById(R.id.lblCiudad)).setText(caf.getJSONObject("municipio").getString("nombre"));
            ((TextView)detailView.findViewById(R.id.lblDireccion)).setText(caf.getString("direccion"));

            String nombre = caf.getString("nombre");
            Intrinsics.checkNotNullExpressionValue(nombre, "getString(...)");
            nombreFarmacia = nombre;
            // Appointment date and time are optional; hasAgendamiento records that both were
            // present.
            if (json.has("fechaAgendamiento") && json.has("horaAgendamiento")){
               ((TextView)detailView.findViewById(R.id.lblFechaAgendamiento)).setText(json.getString("fechaAgendamiento"));
               ((TextView)detailView.findViewById(R.id.lblHoraAgendamiento)).setText(json.getString("horaAgendamiento"));
               String fecha = json.getString("fechaAgendamiento");
               Intrinsics.checkNotNullExpressionValue(fecha, "getString(...)");
               fechaAgendamiento = fecha;
               String hora = json.getString("horaAgendamiento");
               Intrinsics.checkNotNullExpressionValue(hora, "getString(...)");
               horaAgendamiento = hora;
               hasAgendamiento = true;
            }

            codEmpresa = json.getInt("codEmpresa");
            String caf2 = json.getString("codCaf");
            Intrinsics.checkNotNullExpressionValue(caf2, "getString(...)");
            codCaf = caf2;
         } else {
            detailView = LayoutInflater.from(this).inflate(2131558486, null, false);
            Intrinsics.checkNotNullExpressionValue(detailView, "inflate(...)");
            // For delivery requests the location block, idEncomienda and "pk" codes are each
            // optional, but direccion, telefono, valorDomicilio and nombreMensajero are required.
            if (json.has("ubicacion")) {
               JSONObject ubicacion = json.getJSONObject("ubicacion");
               ((TextView)detailView.findViewById(R.id.lblCiudad)).setText(ubicacion.getString("CIUDAD"));
               ((TextView)detailView.findViewById(R.id.tv_localidad)).setText(ubicacion.getString("LOCALIDAD"));
               ((TextView)detailView.findViewById(R.id.tv_como_llegar)).setText(ubicacion.getString("COMOLLEGAR"));
            }

            if (json.has("idEncomienda")) {
               idEncomienda = json.getInt("idEncomienda");
            }

            if (json.has("pk")) {
               JSONObject pk = json.getJSONObject("pk");
               codEmpresa = pk.getInt("codEmpresa");
               String caf2 = pk.getString("codCaf");
               Intrinsics.checkNotNullExpressionValue(caf2, "getString(...)");
               codCaf = caf2;
            }

            ((TextView)detailView.findViewById(R.id.lblDireccion)).setText(json.getString("direccion"));
            ((TextView)detailView.findViewById(R.id.tvTelefono)).setText(json.getString("telefono"));
            ((TextView)detailView.findViewById(R.id.tvValorDomicilio)).setText(String.valueOf(json.getInt("valorDomicilio")));
            ((TextView)detailView.findViewById(R.id.tvMensajero)).setText(json.getString("nombreMensajero"));
         }

         ((FrameLayout)this.findViewById(R.id.lytDetalle)).addView(detailView);
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

      // Done after parsing so the button still appears if the payload failed to parse.
      if (this.showCancelButton) {
         btnCancelar.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      boolean status;
      // This id closes the screen with result 0 like Back; any other menu item goes to the default
      // handling.
      if (item.getItemId() == 16908332) {
         this.setResult(0);
         this.finish();
         status = true;
      } else {
         status = super.onOptionsItemSelected(item);
      }

      return status;
   }
}
