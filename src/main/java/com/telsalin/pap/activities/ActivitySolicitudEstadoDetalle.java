/*
 * Shows one request taken from the "dataItem" extra: its title, type, number, date and a vertical
 * list of its bookings. Tapping a booking opens ActivitySolicitudEstadoReserva with that booking
 * and the request's identifying fields. A RESULT_OK from it (request code 1) is passed back to
 * this screen's caller and closes this screen, while back and the toolbar home button return
 * result 0. The solicitud field is set in onCreate and read in onItemClick, and any read that
 * finds it null throws an uninitialized-property exception.
 */
package com.telsalin.pap.activities;

import app.listeners.ItemClickListener;

import app.model.ItemReserva;
import app.model.SolicitudItem;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import app.callbacks.BaseActivity;

import app.adapters.SolicitudAdapter;

import com.telsalin.pap.R;
import android.app.Activity;

public final class ActivitySolicitudEstadoDetalle extends BaseActivity implements ItemClickListener {
    /**
     * Required once onCreate has run; every use below throws if it is still null.
     */
    public SolicitudItem solicitud;

    @Override
    public final void onItemClick(View aView, int position) {
        Intrinsics.checkNotNullParameter(aView, "aView");
        // The position indexes solicitud.bookings, the same list handed to SolicitudAdapter in
        // onCreate, so the row and the booking line up.
        SolicitudItem solicitudItem = this.solicitud;
        if (solicitudItem != null) {
            Object obj = solicitudItem.bookings.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            ItemReserva itemReserva = (ItemReserva) obj;
            // Besides the booking, the extras carry the request's document, filing number, status,
            // booking count, number and type. The nested checks re-read the field, and all of them
            // pass when it is set.
            Intent intent = new Intent(this, ActivitySolicitudEstadoReserva.class);
            intent.putExtra("dataItem", itemReserva);
            ActivitySolicitudEstadoDetalle activitySolicitudEstadoDetalle = this;
            SolicitudItem solicitudTipoDoc = activitySolicitudEstadoDetalle.solicitud;
            if (solicitudTipoDoc != null) {
                intent.putExtra("codTipoDocumento", solicitudTipoDoc.docTypeCode);
                SolicitudItem solicitudDocumento = activitySolicitudEstadoDetalle.solicitud;
                if (solicitudDocumento != null) {
                    intent.putExtra("documentoIdentidad", solicitudDocumento.identityDocument);
                    SolicitudItem solicitudRadicado = activitySolicitudEstadoDetalle.solicitud;
                    if (solicitudRadicado != null) {
                        intent.putExtra("radicado", solicitudRadicado.filingNumber);
                        SolicitudItem solicitudEstado = activitySolicitudEstadoDetalle.solicitud;
                        if (solicitudEstado != null) {
                            intent.putExtra("codEstado", solicitudEstado.statusCode);
                            SolicitudItem solicitudReservas = activitySolicitudEstadoDetalle.solicitud;
                            if (solicitudReservas != null) {
                                // The booking count is sent as the size of the list at tap time.
                                intent.putExtra("cantidadReservas", solicitudReservas.bookings.size());
                                SolicitudItem solicitudNumero = activitySolicitudEstadoDetalle.solicitud;
                                if (solicitudNumero != null) {
                                    intent.putExtra("numeroSolicitud", solicitudNumero.requestNumber);
                                    SolicitudItem solicitudTipo = activitySolicitudEstadoDetalle.solicitud;
                                    if (solicitudTipo != null) {
                                        intent.putExtra("tipoSolicitud", solicitudTipo.requestType);
                                        // Request code 1 is the one onActivityResult checks.
                                        startActivityForResult(intent, 1);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when solicitud is null.
            Intrinsics.throwUninitializedPropertyAccessException("solicitud");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("solicitud");
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a successful result from the booking screen and closes this one as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Sets result 0 before the default back handling finishes the activity.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        SolicitudItem solicitudExtra;
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_solicitud_estado_detalle);
        setupToolbar();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras or a missing "dataItem" leave this null. checkNotNull then throws, so
            // the screen cannot start without the extra.
            solicitudExtra = (SolicitudItem) extras.getParcelable("dataItem");
        } else {
            solicitudExtra = null;
        }
        Intrinsics.checkNotNull(solicitudExtra);
        this.solicitud = solicitudExtra;
        ActionBar titleBar = getSupportActionBar();
        // A filing number other than "" or "0" gives a title such as "Detalle radicado 4521".
        // Otherwise the request number is appended to the current title, e.g. title T with request
        // 37 becomes "T 37". With no action bar the first branch runs and does nothing.
        if ((!Intrinsics.areEqual(solicitudExtra.filingNumber, "") && !Intrinsics.areEqual(solicitudExtra.filingNumber, "0")) || titleBar == null) {
            if (titleBar != null) {
                SolicitudItem solicitudRadicado = this.solicitud;
                if (solicitudRadicado != null) {
                    titleBar.setTitle("Detalle radicado " + solicitudRadicado.filingNumber);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("solicitud");
                    throw null;
                }
            }
        } else if (titleBar != null) {
            CharSequence title = titleBar.getTitle();
            SolicitudItem solicitudTitulo = this.solicitud;
            if (solicitudTitulo != null) {
                titleBar.setTitle(title + " " + solicitudTitulo.requestNumber);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("solicitud");
                throw null;
            }
        }
        View textViewTipo = findViewById(R.id.textview_tipo_solicitud);
        SolicitudItem solicitudTipo = this.solicitud;
        if (solicitudTipo != null) {
            // Only the type "F" maps to the fortalecimiento text; any other value shows
            // reclamacion.
            if (Intrinsics.areEqual(solicitudTipo.requestType, "F")) {
                str = getString(R.string.fortalecimiento);
            } else {
                str = getString(R.string.reclamacion);
            }
            ((TextView) textViewTipo).setText(str);
            ((TextView) findViewById(R.id.textview_num_requerimiento)).setText(String.valueOf(solicitudTipo.requestNumber));
            View textViewFecha = findViewById(R.id.textview_fecha_requerimiento);
            SolicitudItem solicitudFecha = this.solicitud;
            if (solicitudFecha != null) {
                ((TextView) textViewFecha).setText(solicitudFecha.requestDate);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                SolicitudItem solicitudReservas = this.solicitud;
                if (solicitudReservas != null) {
                    // The adapter shares the request's booking list. setClickListener(this) routes
                    // row taps to onItemClick with the row's position.
                    SolicitudAdapter solicitudAdapter = new SolicitudAdapter(1, this, solicitudReservas.bookings);
                    solicitudAdapter.setClickListener(this);
                    View viewRecycler = findViewById(R.id.recycler_view);
                    RecyclerView recyclerView = (RecyclerView) viewRecycler;
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(solicitudAdapter);
                    return;
                }
                // This throw and the two below are reached only if solicitud is null at these
                // reads.
                Intrinsics.throwUninitializedPropertyAccessException("solicitud");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("solicitud");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("solicitud");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar home arrow behaves like back: result 0, finish, and true to mark the item
        // handled.
        if (item.getItemId() == android.R.id.home) {
            setResult(0);
            finish();
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }
}
