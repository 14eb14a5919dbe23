/*
 * Shows health tips in a ViewPager, starting on the page given by the "dataPosition" extra. The
 * tips come from the shared ItemRegistry.items list. This screen keeps a reference to that list
 * and empties the registry when the screen finishes for good.
 */
package com.telsalin.pap.activities;

import app.model.ItemRegistry;


import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.callbacks.BaseActivity;
import app.callbacks.TabPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityConsejoSalud extends BaseActivity {

    public ArrayList items = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558434);
        this.setupToolbar();

        ArrayList listaRegistros = ItemRegistry.items;
        this.items = listaRegistros;

        Bundle extras = this.getIntent().getExtras();
        // getInt returns 0 when the key is missing, so the value is null only when the intent has
        // no extras at all, and then checkNotNull throws.
        Integer dataPosition = extras != null ? extras.getInt("dataPosition") : null;

        Intrinsics.checkNotNull(dataPosition);

        int position = dataPosition;

        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");

        TabPagerAdapter adapter = new TabPagerAdapter(this, fm);
        ViewPager pager = this.findViewById(2131361909);
        pager.setAdapter(adapter);
        // The position is applied after the adapter is set, so the pager opens on that page
        // instead of page 0.
        pager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared registry so the tips are not kept after the screen closes; a screen that
        // is only recreated (a rotation) keeps them for its new pager.
        ArrayList vacia = new ArrayList<>();

        if (isFinishing()) {
            ItemRegistry.items = vacia;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Clearing after super discards everything super stored, so a recreated screen restores no
        // saved views or fragments and builds its pages anew.
        outState.clear();
    }
}
