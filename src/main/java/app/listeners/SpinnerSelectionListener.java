/*
 * Whatever kind holds, owner is always cast to ReservaCancelFragment. Any selection, including the
 * one the spinner reports when first shown, clears the observations error. An absent field is
 * skipped, and clearing the selection does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.delivery.ReservaCancelFragment;

/**
 * Selection listener of the cancellation-reason spinner (kind 2, owner ReservaCancelFragment):
 * a newly chosen reason clears the observations error left by the confirm check.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerSelectionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ReservaCancelFragment fragment = (ReservaCancelFragment) this.owner;
        if (fragment.editTextObservaciones != null) {
            fragment.editTextObservaciones.setError(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
