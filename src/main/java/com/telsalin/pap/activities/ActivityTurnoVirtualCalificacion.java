/*
 * Shows a rating survey after a virtual turn was called or cancelled. onCreate reads the survey
 * type from the extras and maps it to a label, records the type in preferences with the
 * pending-rating flag cleared, and requests the survey with the label in uppercase. On success,
 * onObjectResponse puts a fragment into container 2131362111: the survey built by UrlBuilder for
 * the "called" type, otherwise a TurnRatingFragment that holds the survey JSON. On a false estado,
 * a JSON error or a network error, the mContent container is made visible instead. Back sends the
 * whole task to the background rather than closing the survey.
 */
package com.telsalin.pap.activities;

import app.callbacks.BaseActivity;
import app.delivery.BaseFragment;
import app.delivery.SurveyWebFragment;
import app.delivery.TurnRatingFragment;
import app.delivery.UrlBuilder;


import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.RequestParams;

import androidx.appcompat.app.ActionBar;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTurnoVirtualCalificacion extends BaseActivity {
    /**
     * Set in onCreate; the error paths throw if they run before it is assigned.
     */
    public View mContent;

    /**
     * Defaults that onCreate overwrites from the launching intent.
     */
    public String tipoEncuesta = "fragmentTurnoLlamado";
    public String tipoLabel = "llamado";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558496);
        setSupportActionBar((Toolbar) findViewById(2131363079));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        ActionBar sameActionBar = getSupportActionBar();
        if (sameActionBar != null) {
            sameActionBar.setHomeButtonEnabled(false);
        }
        Bundle extras = getIntent().getExtras();
        // getString with a default returns "fragmentTurnoLlamado" when the key is missing; the
        // result is null only when there are no extras at all, and then checkNotNull throws.
        String surveyType = extras != null ? extras.getString("keyTipoEncuesta", "fragmentTurnoLlamado") : null;
        Intrinsics.checkNotNull(surveyType);
        tipoEncuesta = surveyType;
        // Any value other than "fragmentTurnoLlamado" counts as cancelled, e.g.
        // "fragmentTurnoCancelado" gives "cancelado".
        tipoLabel = Intrinsics.areEqual(surveyType, "fragmentTurnoLlamado") ? "llamado" : "cancelado";
        // apply writes the preferences asynchronously; the flag is set to false and the current
        // survey type is stored.
        SharedPreferences.Editor edit = getSharedPreferences("data_audifarmapp", 0).edit();
        edit.putBoolean("calificacionTurnoVirtual", false);
        edit.putString("tipoEncuestaTurnoVirtual", tipoEncuesta);
        edit.apply();
        View view = findViewById(2131362111);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.mContent = view;
        RequestParams aData = new RequestParams();
        String str = tipoLabel;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // "llamado" is sent as "LLAMADO" and "cancelado" as "CANCELADO".
        String upperCase = str.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        aData.put("tipoEncuesta", upperCase);
        tag = "cargarEncuestaCalificacionTurnoVirtual";
        getHttpNetwork().fetch("turnoVirtual/get/cargarEncuestaCalificacionTurnoVirtual", aData, tag);
        // Routes the launching intent through the same handling as intents delivered later while
        // the activity is running.
        onNewIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            showNotification(intent);
        }
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        try {
            if (jsonObject.getBoolean("estado")) {
                JSONObject surveyData = jsonObject.getJSONObject("mensaje");
                // The empty object reaches createSurveyFragment as the string "{}".
                JSONObject emptyObject = new JSONObject();
                if (Intrinsics.areEqual(tipoEncuesta, "fragmentTurnoLlamado")) {
                    String surveyJson = surveyData.toString();
                    Intrinsics.checkNotNullExpressionValue(surveyJson, "toString(...)");
                    String emptyJson = emptyObject.toString();
                    Intrinsics.checkNotNullExpressionValue(emptyJson, "toString(...)");
                    showFragment(UrlBuilder.createSurveyFragment(surveyJson, emptyJson));
                } else {
                    String surveyJson = surveyData.toString();
                    TurnRatingFragment turnRatingFragment = new TurnRatingFragment();
                    Bundle bundle = new Bundle();
                    // The survey JSON goes to the fragment as a string under "keyDatosEncuesta".
                    bundle.putString("keyDatosEncuesta", surveyJson);
                    turnRatingFragment.setArguments(bundle);
                    showFragment(turnRatingFragment);
                }
            } else {
                // When estado is false, mensaje is read as text and shown as a toast, and the
                // container is revealed.
                String string = jsonObject.getString("mensaje");
                Intrinsics.checkNotNull(string);
                showToast(string);
                View view = mContent;
                if (view != null) {
                    view.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContent");
                    throw null;
                }
            }
        } catch (JSONException unused) {
            // A response that does not parse is treated like a connection failure, which also
            // reveals the container.
            showConnectionError();
        }
    }

    @Override
    public final void showConnectionError() {
        super.showConnectionError();
        View view = mContent;
        if (view != null) {
            view.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
    }

    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        View view = mContent;
        if (view != null) {
            view.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContent");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Moves the task to the background instead of finishing, so the survey is still there when
        // the user comes back.
        moveTaskToBack(true);
    }

    public final void showFragment(BaseFragment aFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Flag 1 is POP_BACK_STACK_INCLUSIVE with a null name, which pops every back stack entry
        // before the replace; the new fragment is not added to the back stack.
        fragmentManager.popBackStack(null, 1);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362111, aFragment, null);
        // Allowing state loss lets the commit run even when the response arrives after the
        // activity state was saved, but then the change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }
}
