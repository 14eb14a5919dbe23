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
}
