package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/** Jobs 13-17: track requests, their reservations, timelines, shortage letters, history, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private BackendStandIn backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        home = Screens.logIn("1020304050", "Clave2024");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens Home's services menu, then the card, and waits for the list to show rows. */
    private RecyclerView openList(int card, int list) throws InterruptedException {
        ViewGroup tab = home.findViewById(R.id.fragmentHome);
        Screens.idleUntil(() -> tab.getChildCount() > 0);
        home.findViewById(R.id.navigation_menu).performClick();
        Screens.idleUntil(() -> home.findViewById(card) != null && home.findViewById(card).isShown());
        home.findViewById(card).performClick();
        RecyclerView rows = Screens.idleUntilFound(home, list);
        Screens.idleUntil(() -> Screens.bind(rows).getChildCount() > 0);
        return rows;
    }

    private View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + Screens.texts(rows));
    }

    @Test
    public void requestListOpensItsReservation() throws Exception {
        RecyclerView rows = openList(R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        row(rows, "100012").performClick();
        Activity reserva = Screens.next(home);
        String shown = Screens.texts(reserva.getWindow().getDecorView());
        assertTrue(shown, shown.contains("30") && shown.contains("FARMACIA CENTRO") && shown.contains("LOSARTAN 50 MG TAB"));
    }

    /** Opens the request with this radicado and returns the screen it opens. */
    private Activity openRequest(String radicado) throws InterruptedException {
        row(openList(R.id.cardOrdersHistory, R.id.recyclerViewHistorial), radicado).performClick();
        return Screens.next(home);
    }

    /** Clicks the view with this id in the preparation row at this position of the reservation screen. */
    private void clickPreparation(Activity reserva, int position, int id) {
        RecyclerView preparations = Screens.bind((RecyclerView) reserva.findViewById(R.id.rvEstados));
        preparations.getChildAt(position).findViewById(id).performClick();
    }

    @Test
    public void requestRowShowsTheRequestsTimeline() throws Exception {
        RecyclerView rows = openList(R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        row(rows, "100012").findViewById(R.id.i2).performClick();
        Activity timeline = Screens.next(home);
        RecyclerView events = timeline.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.bind(events).getChildCount() == 2);
        assertTrue(Screens.texts(events), Screens.texts(events).contains("Listo para alistar"));
    }

    @Test
    public void deliveryPreparationShowsItsTimeline() throws Exception {
        Activity reserva = openRequest("100013");
        assertTrue(Screens.texts(reserva.getWindow().getDecorView()).contains("Carlos Ruiz"));
        clickPreparation(reserva, 0, R.id.f_alistamiento_estado);
        Activity timeline = Screens.next(reserva);
        RecyclerView events = timeline.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.bind(events).getChildCount() == 2);
        assertTrue(Screens.texts(events), Screens.texts(events).contains("Mensajero asignado"));
    }

    @Test
    public void shortageLetterIsDownloadedMergedAndShown() throws Exception {
        Activity detalle = openRequest("100011");
        RecyclerView reservations = Screens.bind((RecyclerView) detalle.findViewById(R.id.recycler_view));
        assertEquals(2, reservations.getChildCount());
        reservations.getChildAt(1).performClick();
        Activity reserva = Screens.next(detalle);
        clickPreparation(reserva, 0, R.id.f_alistamiento_facturas);
        Activity viewer = Screens.next(reserva);
        com.github.barteksc.pdfviewer.PDFView pdf = viewer.findViewById(R.id.pdfView);
        Screens.idleUntil(() -> pdf.getPageCount() == 1);
    }
}
