/*
 * Deferred fragment swap: when run with kind 3 it replaces whatever fragment fills the activity's
 * content container with the given one, unless the activity is already finishing; any other kind
 * does nothing.
 */
package com.telsalin.pap.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.delivery.TurnoVirtualFragment;

import com.telsalin.pap.R;

/** Posted fragment work; kind 3 shows a virtual-turn fragment, tagging the active-turn one "activo". */
public final class FragmentRunnable implements Runnable {
    public final FragmentActivity activity;
    public final int kind;
    public final Fragment fragment;

    public FragmentRunnable(FragmentActivity activity, int kind, Fragment fragment) {
        this.activity = activity;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public void run() {
        switch (kind) {
            case 3:
                // Skipping a finishing activity keeps the transaction away from a fragment manager
                // that is being torn down.
                if (!activity.isFinishing()) {
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // saved its state, at the cost of the change not being in that saved state.
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment, fragment instanceof TurnoVirtualFragment ? "activo" : null)
                            .commitAllowingStateLoss();
                }
                break;
        }
    }
}
