/*
 * Shows a swipeable tutorial in a ViewPager with a dot indicator, a next button and a close
 * button. The next button's text is chosen in onPageSelected: one label on the last page and
 * another on every other page. The last page is measured against the slides list, not the pager
 * adapter's count. The next button's handler receives the pager, and the close button goes to
 * ClickDispatcher.
 */
package com.telsalin.pap.activities;

import app.model.TutorialItem;


import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler;
import app.callbacks.TabPagerAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityConoceTuApp extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int DEFAULT_CODE = 0;

    /**
     * Holds a single empty TutorialItem, so slides.size() - 1 is 0 and only page 0 counts as the
     * last page in onPageSelected.
     */
    public final ArrayList<TutorialItem> slides;
    public MaterialButton buttonNext;

    public ActivityConoceTuApp() {
        TutorialItem item = new TutorialItem(0, "", "");
        this.slides = CollectionsKt.arrayListOf(new TutorialItem[]{item});
    }

    @Override
    public void onPageSelected(int page) {
        // With the one slide, page 0 gets the last-page label and page 1 gets the other one.
        if (this.slides.size() - 1 == page) {
            TextView buttonNextText = this.buttonNext;
            if (buttonNextText != null) {
                buttonNextText.setText(2131951794);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
            throw null;
        }

        TextView buttonNextText = this.buttonNext;
        if (buttonNextText != null) {
            buttonNextText.setText(2131951795);
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
        throw null;
    }

    /**
     * Required by the listener interface. Scrolling changes nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558433);

        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");

        TabPagerAdapter adapter = new TabPagerAdapter(this, fm);
        ViewPager pager = this.findViewById(2131361908);
        pager.setAdapter(adapter);
        // Registering this activity makes onPageSelected update the button label. It is not called
        // for the initial page, so the button keeps its layout text until the first page change.
        pager.addOnPageChangeListener(this);

        CircleIndicator indicator = this.findViewById(2131361906);
        indicator.setViewPager(pager);

        View button = this.findViewById(2131361907);
        Intrinsics.checkNotNullExpressionValue(button, "findViewById(...)");

        this.buttonNext = (MaterialButton) button;
        ((View) this.buttonNext).setOnClickListener(new ClickHandler(pager, 1, this));

        ImageButton close = this.findViewById(2131361905);
        close.setOnClickListener(new ClickDispatcher(3, this));
    }
}
