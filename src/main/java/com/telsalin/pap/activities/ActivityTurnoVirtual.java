/*
 * Asks a server whether the user stored in shared preferences has an active virtual turn, then
 * shows either a request screen or the active-turn screen. validateTurno sends a tagged request,
 * and onObjectResponse reads the reply and chooses the fragment. Fragments report back through
 * onActionRequested with integer codes. A status panel made of contentView, titleView, progressBar
 * and reloadButton shows loading or retry, and it is hidden whenever a fragment is shown.
 * onDestroy cancels requests under the last tag.
 */
package com.telsalin.pap.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.loopj.android.http.RequestParams;


import app.callbacks.BaseActivity;


import app.listeners.TurnoResponseListener;

import app.delivery.BaseFragment;
import app.delivery.TurnRequestFragment;
import app.delivery.TurnoVirtualFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.HttpRequester;
import kotlin.text.StringsKt;


public final class ActivityTurnoVirtual extends BaseActivity implements TurnoResponseListener {
    public View contentView;
    public TextView titleView;
    public View progressBar;
    public MaterialButton reloadButton;
    /**
     * Set from numeroTurno when the reply holds a turn, and reset to null when the reply's message
     * is empty.
     */
    public String turnNumber=null;

    /**
     * Hides the status panel and sets this activity as the listener of the two known fragment
     * types, so their actions reach onActionRequested, then posts the display step 100 ms later.
     */
    public final void showFragment(BaseFragment baseFragment) {
        if(isFinishing()) return;

        contentView.setVisibility(View.GONE);
        if (baseFragment instanceof TurnRequestFragment) {
            ((TurnRequestFragment) baseFragment).listener = this;
        }
        if (baseFragment instanceof TurnoVirtualFragment) {
            ((TurnoVirtualFragment) baseFragment).listener = this;
        }
        if(isFinishing()) return;

        // The fragment is attached shortly after, on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new FragmentRunnable(this, 3, baseFragment), 100L);
    }

    /**
     * Missing preferences fall back to document type 1 and an empty document string. The tag is
     * kept in a field so onDestroy can cancel the request.
     */
    public final void validateTurno() {
        showLoading(R.string.activity_turno_virtual_validando_turno);
        SharedPreferences sharedPreferences = getSharedPreferences("data_audifarmapp", 0);
        int i = sharedPreferences.getInt("codTipoDocumento", 1);
        String string = sharedPreferences.getString("documentoIdentidad", "");
        RequestParams params = new RequestParams();
        params.put("codTipoDocumento", i);
        params.put("documentoIdentidad", string);
        this.tag = "validarTurnoVirtual";
        getHttpNetwork().fetch("turnoVirtual/get/consultarTurnoVirtualUsuario/", params, this.tag);
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        if(isFinishing()) return;

        try {
            // A false estado puts the server's message in a toast and leaves the retry button on
            // screen.
            if (jsonObject.getBoolean("estado")) {
                String trim = StringsKt.trim(jsonObject.getString("mensaje")).toString();
                // An empty message after trimming means no turn exists. For example, "  " trims to
                // "" and leads to the dialog plus the request fragment.
                if (trim.length() == 0) {
                    String string = getString(R.string.title_activity_turno_virtual);
                    String string2 = getString(R.string.activity_turno_virtual_mensaje);
                    showMessageDialog(string, string2);
                    showFragment(new TurnRequestFragment());
                    if (turnNumber != null) {
                        turnNumber = null;
                        return;
                    }
                    return;
                }
                // A non-empty message is itself a JSON string. If it is malformed or lacks
                // numeroTurno, a JSONException is thrown and handled by onDefaultError.
                turnNumber = new JSONObject(trim).getString("numeroTurno");
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("activo");
                // A TurnoVirtualFragment already shown under the tag "activo" is refreshed in
                // place. Otherwise a new one is built and given the raw JSON text under the key
                // "jsonObject".
                if (fragment == null || !(fragment instanceof TurnoVirtualFragment)) {
                    TurnoVirtualFragment activeFragment = new TurnoVirtualFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("jsonObject", trim);
                    activeFragment.setArguments(bundle);
                    showFragment(activeFragment);
                    return;
                }
                // The refresh path never calls showFragment, so the panel must be hidden here.
                contentView.setVisibility(View.GONE);
                TurnoVirtualFragment existingFragment = (TurnoVirtualFragment) fragment;
                existingFragment.turnoJson = new JSONObject(trim);
                existingFragment.bindTurnoData();
                return;
            }
            String string3 = jsonObject.getString("mensaje");
            showToast(string3);
            showRetryButton();
        } catch (JSONException e) {
            onDefaultError();
        }
    }

    /**
     * Code 0 revalidates, 1 and 3 show a loading message, 2 hides the panel, 4 returns to the
     * request fragment, and 5 opens the rating screen. Any other code is ignored.
     */
    @Override
    public final void onActionRequested(int i) {
        if (i != 0) {
            if (i == 1) {
                showLoading(R.string.fragment_turno_virtual_solicitar_solicitando);
                return;
            } else if (i == 2) {
                contentView.setVisibility(View.GONE);
                return;
            } else if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return;
                    }
                    Intent intent = new Intent(ActivityTurnoVirtual.this, ActivityTurnoVirtualCalificacion.class);
                    intent.putExtra("keyTipoEncuesta", "fragmentTurnoCancelado");
                    startActivity(intent);
                    // Closes this screen once the rating screen has been started.
                    finish();
                    return;
                }
                showFragment(new TurnRequestFragment());
                return;
            }
            showLoading(R.string.fragment_turno_virtual_activo_cancelando);
            return;
        }
        validateTurno();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HttpRequester apiClient = getHttpNetwork();
        String str = this.tag;
        apiClient.client.cancelRequestsByTAG(str, true);
    }

    /**
     * Shows the panel with its title and spinner and hides the retry button, the opposite of
     * showRetryButton.
     */
    public final void showLoading(int r) {
        contentView.setVisibility(View.VISIBLE);
        titleView.setText(getString(r));
        titleView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
    }

    public final void showRetryButton() {
        if(isFinishing()) return;
        contentView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Connection errors, like default errors, end with the retry button visible so the user can
     * ask again.
     */
    @Override
    public final void showConnectionError() {
        super.showConnectionError();
        showRetryButton();
    }

    /**
     * The views must be bound before validateTurno, because showLoading writes to them right away.
     * The launch intent then goes through the same onNewIntent path used for later intents.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_turno_virtual);
        setupToolbar();
        View findViewById = findViewById(R.id.activity_turno_virtual_validar);
        contentView = findViewById;
        View findViewById2 = findViewById(R.id.activity_turno_virtual_title);
        titleView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.activity_turno_virtual_progressBar);
        progressBar = findViewById3;
        View findViewById4 = findViewById(R.id.activity_turno_virtual_recargar);
        MaterialButton button = (MaterialButton) findViewById4;
        this.reloadButton = button;
        button.setOnClickListener(new ActivityClickHandler(11, ActivityTurnoVirtual.this));
        validateTurno();
        onNewIntent(getIntent());
    }

    /**
     * Each non-null intent, whether the launch intent or a later one, is passed to
     * showNotification unless the activity is finishing.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(isFinishing()) return;
        if (intent != null) {
            showNotification(intent);
        }
    }

    @Override
    public final void onDefaultError() {
        super.onDefaultError();
        showRetryButton();
    }
}
