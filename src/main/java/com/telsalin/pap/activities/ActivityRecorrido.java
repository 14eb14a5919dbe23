/*
 * Decides at launch between a forced-update prompt, an image and video tour, or going straight to
 * the home or login screen. onCreate asks the server for the app version. onObjectResponse records
 * whether that version is valid, then shows the update dialog, skips the tour when it was seen
 * recently for this version, or requests the tour's media list. onListResponse builds a ViewPager
 * from that list and marks the tour done, and onPageSelected keeps the back and next buttons and
 * the video pages in step with the current page. Every error path moves on through openNextScreen.
 */
package com.telsalin.pap.activities;

import app.delivery.DialogHelper;
import app.delivery.VideoFragment;



import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.loopj.android.http.RequestParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickHandler;
import app.callbacks.TabPagerAdapter;
import app.callbacks.TutorialPageClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActivityRecorrido extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final int ESTADO_INICIAL = 0;
    public MaterialButton buttonBack;
    public MaterialButton buttonNext;
    /**
     * Media URLs of the tour pages in server order; onPageSelected indexes it by page position. It
     * is never cleared in this class, so a second list reply appends to the first.
     */
    public final ArrayList versionTutorial = new ArrayList<>();
    /**
     * Read in onPageSelected as VideoFragment instances; nothing in this class adds to it.
     */
    public final ArrayList videoFragments = new ArrayList<>();

    /**
     * Home opens when a non-zero codCliente is stored, and login otherwise, including when the key
     * is absent (default 0). Unlike finishTutorial, this does not finish the current activity.
     */
    public final void openNextScreen() {
        if (getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE).getInt("codCliente", 0) != 0) {
            startActivity(new Intent(this, ActivityHome.class));
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
        }
    }

    // Ends the tour: past the last page or skipped.
    public final void finishTutorial() {
        openNextScreen();
        finish();
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            // A false "estado" means no update is required. When it is true, "mensaje" must hold
            // an integer, and an update is required only if it exceeds 408: "409" requires one,
            // "408" does not. A non-numeric message throws NumberFormatException, which rethrow
            // passes on.
            boolean isUpdateRequired = jsonObject.getBoolean("estado");
            if (isUpdateRequired) {
                Integer version = Integer.valueOf(jsonObject.getString("mensaje"));
                Intrinsics.checkNotNull(version);
                isUpdateRequired = 408 < version.intValue();
            }

            SharedPreferences.Editor editor = getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so "validVersion" is stored before this method goes on
            // to open any screen.
            editor.putBoolean("validVersion", !isUpdateRequired);
            editor.commit();
            if (isUpdateRequired) {
                setContentView(2131558467);
                // The update dialog has only a positive button, handled by DialogClickHandler with
                // selector 7, and this path returns without touching the tour preferences. The
                // result of create is discarded; show builds the dialog again with the button that
                // was added afterwards.
                View alertDialog = DialogHelper.createTitleView(this, "Hemos mejorado para ti");
                MaterialAlertDialogBuilder alertDialog2 = new MaterialAlertDialogBuilder(this);
                alertDialog2.setView(alertDialog);
                alertDialog2.setMessage("Descubre nuestra nueva versión\n");
                alertDialog2.create();
                alertDialog2.setPositiveButton("Actualizar ahora", new DialogClickHandler(7, this));
                alertDialog2.show();
                return;
            }

            DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dateCurrent = new Date();
            SharedPreferences data_audifarmapp_tutorial = getSharedPreferences("data_audifarmapp_tutorial", Context.MODE_PRIVATE);
            // The defaults describe a first run: tour not done, version code 407 and today's date.
            // Today's date keeps the staleness check false.
            boolean tutorialRealizado = data_audifarmapp_tutorial.getBoolean("tutorialRealizado", false);
            int tutorialRealizadoVersionCode = data_audifarmapp_tutorial.getInt("tutorialRealizadoVersionCode", 407);
            String isTutorialRealizado = data_audifarmapp_tutorial.getString("fechaUltimoIngreso", formatDate.format(dateCurrent));
            Intrinsics.checkNotNull(isTutorialRealizado);
            boolean tutorialRealizadoFechaLimite = false;

            Calendar calendar = Calendar.getInstance();
            // Sets the cut-off 90 units back in Calendar field 6 from now. A last entry dated
            // before it marks the tour as stale: 100 units back is stale, 30 is not.
            calendar.add(6, -90);
            DateFormat formatDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date date = formatDate2.parse(isTutorialRealizado);
                Calendar calendarTutorialRealizado = Calendar.getInstance();
                Intrinsics.checkNotNull(date);
                calendarTutorialRealizado.setTime(date);
                tutorialRealizadoFechaLimite = calendarTutorialRealizado.getTime().before(calendar.getTime());
            } catch (ParseException ignored) {
            }
            // Written on every pass that gets this far, before the decision below, so staleness
            // counts from the most recent launch rather than from when the tour was watched. The
            // tutorialRealizado flag is set in onListResponse, not here.
            SharedPreferences.Editor edit2 = data_audifarmapp_tutorial.edit();
            edit2.putInt("tutorialRealizadoVersionCode", 408);
            edit2.putString("fechaUltimoIngreso", formatDate.format(dateCurrent));
            edit2.apply();
            // The tour is skipped only when all three conditions hold: marked done, a stored
            // version code of at least 408, and not stale. A fresh install fails the first two
            // (false and 407), so it sees the tour.
            if (tutorialRealizado && 408 <= tutorialRealizadoVersionCode && !tutorialRealizadoFechaLimite) {
                openNextScreen();
                finish();
                return;
            }

            // Shows the same layout as the update path while the media list for the stored
            // codCliente (0 when none) is fetched under tag "consultarRecorrido".
            setContentView(2131558467);
            RequestParams requestParams = new RequestParams();
            requestParams.put("codCliente", String.valueOf(getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE).getInt("codCliente", 0)));
            getHttpNetwork().fetch("pap/get/imagenesTutorial", requestParams, "consultarRecorrido");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the version request is made here; each response handler sets its own layout.
        tag = "version";
        getHttpNetwork().fetch("pap/get/versionApp", new RequestParams(), tag);
    }

    @Override
    public final void onListResponse(JSONArray jSONArray) {
        try {
            Intrinsics.checkNotNullParameter(jSONArray, "jsonArray");
            // Replies that arrive after finish has been called are ignored.
            if (isFinishing()) {
                return;
            }

            // An empty list opens the next screen without finishing this activity and without
            // marking the tour done.
            if (jSONArray.length() > 0) {
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    this.versionTutorial.add(jSONArray.getString(i));
                }

                setContentView(2131558466);
                FragmentManager tabPagerAdapter = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(tabPagerAdapter, "getSupportFragmentManager(...)");
                // The adapter gets this activity and its fragment manager. This activity listens
                // for page changes through onPageSelected.
                TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, tabPagerAdapter);
                ViewPager viewPager = findViewById(R.id.viewPager);
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(this);

                View findViewById = findViewById(R.id.buttonBack);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                this.buttonBack = (MaterialButton) findViewById;
                // The first page needs no back button, so it starts with visibility 4, the same
                // value onPageSelected uses for page 0.
                this.buttonBack.setVisibility(4);
                MaterialButton materialButton4 = this.buttonBack;
                if (materialButton4 != null) {
                    materialButton4.setOnClickListener(new TutorialPageClickListener(viewPager, this, 0));
                    View findViewById2 = findViewById(R.id.buttonNext);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                    this.buttonNext = (MaterialButton) findViewById2;
                    // ViewPager reports no selection for the page shown first, so with a single
                    // page the next button gets the last-page text here directly.
                    if (this.versionTutorial.size() == 1) {
                        MaterialButton materialButton5 = this.buttonNext;
                        if (materialButton5 != null) {
                            materialButton5.setText(2131951794);
                            MaterialButton materialButton6 = this.buttonBack;
                            if (materialButton6 != null) {
                                materialButton6.setVisibility(4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonBack");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                            throw null;
                        }
                    }

                    MaterialButton materialButton78 = this.buttonNext;
                    if (materialButton78 != null) {
                        // Next gets TutorialPageClickListener index 1 and the pager, matching
                        // index 0 on back. Skip is wired to a ClickDispatcher with selector 9.
                        materialButton78.setOnClickListener(new TutorialPageClickListener(viewPager, this, 1));
                        View findViewById3 = findViewById(R.id.button_skip);
                        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                        ((MaterialButton) findViewById3).setOnClickListener(new ClickDispatcher(9, this));
                        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
                        // The tour is marked done as soon as its pages are built, not when the
                        // user reaches the end or skips.
                        SharedPreferences.Editor edit = getSharedPreferences("data_audifarmapp_tutorial", Context.MODE_PRIVATE).edit();
                        edit.putBoolean("tutorialRealizado", true);
                        edit.apply();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("buttonBack");
                throw null;
            }
            openNextScreen();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onErrorResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "responseError");
        // Error replies, connection errors and default errors all move on to the next screen
        // without finishing, so this activity stays in the back stack below it.
        openNextScreen();
    }

    @Override
    public final void showConnectionError() {
        openNextScreen();
    }

    @Override
    public final void onDefaultError() {
        openNextScreen();
    }

    @Override
    public final void onPageSelected(int i) {
        boolean z = true;
        String urlImaget = (String) this.versionTutorial.get(i);
        Intrinsics.checkNotNullExpressionValue(urlImaget, "get(...)");
        // Landing on a page whose URL does not end in ".mp4" (case-sensitive) pauses every video
        // fragment and shows its action button. Landing on a video page leaves them as they are.
        if (!StringsKt.endsWith(urlImaget, ".mp4", false)) {
            for (VideoFragment videoFragment : (ArrayList<VideoFragment>) this.videoFragments) {
                VideoView videoView = videoFragment.videoView;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                    throw null;
                }
                videoView.pause();
                View button = videoFragment.actionButton;
                if (button != null) {
                    button.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("button");
                    throw null;
                }
            }
        }
        // Next shows the last-page text only at index size - 1. With 3 pages, index 2 gets
        // 2131951794, while indexes 0 and 1 get 2131951795.
        if (this.versionTutorial.size() - 1 != i) {
            z = false;
        }
        if (!z) {
            MaterialButton materialButton = this.buttonNext;
            if (materialButton != null) {
                materialButton.setText(2131951795);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                throw null;
            }
        } else {
            MaterialButton materialButton2 = this.buttonNext;
            if (materialButton2 != null) {
                materialButton2.setText(2131951794);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonNext");
                throw null;
            }
        }
        // Back gets visibility 4 on page 0 and 0 on every other page.
        if (i == 0) {
            MaterialButton materialButton3 = this.buttonBack;
            if (materialButton3 != null) {
                materialButton3.setVisibility(4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonBack");
                throw null;
            }
        } else {
            MaterialButton materialButton4 = this.buttonBack;
            if (materialButton4 != null) {
                materialButton4.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonBack");
                throw null;
            }
        }
    }

    /**
     * Only page selection drives the buttons; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable as it is, checked or not. The declared
        // return type exists only so callers can write throw rethrow(th).
        throw (T) thrown;
    }
}
