/*
 * Inflates the delivery-type layout and wires its clicks once the view exists. Toolbar navigation
 * and the other-person button go to ClickListener kinds 0 and 1; the own-delivery button goes to
 * DocumentRightsClickListener with the user's identity. The host must be ActivityHome, whose
 * preferences are read.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.delivery.BaseFragment;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;

/**
 * Delivery chooser: "for me" checks the user's rights first, "for someone else" opens the form.
 */
public final class SignOffFragment extends BaseFragment {
    public static final int staticState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_solicitud_tipo_domicilio, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences preferences = ((ActivityHome) requireActivity()).preferences;
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(new ClickListener(this, 0));
        // Values are read once at view creation; the defaults are client 0, document type "1" as
        // text and an empty document number.
        view.findViewById(R.id.buttonDomicilioParaMi).setOnClickListener(new DocumentRightsClickListener(preferences.getInt("codCliente", 0), this, String.valueOf(preferences.getInt("codTipoDocumento", 1)), preferences.getString("documentoIdentidad", "")));
        view.findViewById(R.id.buttonDomicilioParaOtro).setOnClickListener(new ClickListener(this, 1));
    }
}
