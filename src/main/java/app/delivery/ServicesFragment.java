/*
 * Shows the services menu: it inflates the layout, then in onViewCreated reads two feature flags
 * from private shared preferences and wires four buttons to HomeMenuClickListener with indices 0
 * to 3. The two optional buttons are hidden unless their flag is stored as true, so a missing flag
 * hides them. The opened preferences stay in a public field that TurnoVirtualCallback later reads
 * and edits, so onViewCreated must have run before that callback fires.
 */
package app.delivery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.telsalin.pap.R;

import kotlin.jvm.internal.Intrinsics;

public final class ServicesFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;
    public Button buttonOtrosDomicilio;
    public Button buttonOtrosFarmacia;
    public SharedPreferences preferences;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container supplies only layout parameters and the fragment
        // framework adds the view itself.
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context ctx = requireContext();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("data_audifarmapp", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
        boolean showFarmacia = sharedPreferences.getBoolean("botonAgendarFarmacia", false);
        SharedPreferences storedPreferences = this.preferences;
        if (storedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        boolean showDomicilio = storedPreferences.getBoolean("botonPedirDomicilio", false);
        View farmaciaView = view.findViewById(R.id.buttonOtrosFarmacia);
        Intrinsics.checkNotNullExpressionValue(farmaciaView, "findViewById(...)");
        this.buttonOtrosFarmacia = (Button) farmaciaView;
        // Listeners are attached before visibility is decided, so a hidden button still carries
        // its listener.
        this.buttonOtrosFarmacia.setOnClickListener(new HomeMenuClickListener(this, 0));
        View domicilioView = view.findViewById(R.id.buttonOtrosDomicilio);
        Intrinsics.checkNotNullExpressionValue(domicilioView, "findViewById(...)");
        this.buttonOtrosDomicilio = (Button) domicilioView;
        this.buttonOtrosDomicilio.setOnClickListener(new HomeMenuClickListener(this, 1));
        ((MaterialButton) view.findViewById(R.id.btnTurno)).setOnClickListener(new HomeMenuClickListener(this, 2));
        ((MaterialButton) view.findViewById(R.id.btnDelivery)).setOnClickListener(new HomeMenuClickListener(this, 3));
        if (!showFarmacia) {
            Button button = this.buttonOtrosFarmacia;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonOtrosFarmacia");
                throw null;
            }
            // 8 is View.GONE, so the hidden button takes no space in the layout.
            button.setVisibility(8);
        }
        if (showDomicilio) {
            // The early return when delivery is enabled skips the hiding below; any code added
            // after this check would not run in that case.
            return;
        }
        Button domicilioButton = this.buttonOtrosDomicilio;
        if (domicilioButton != null) {
            domicilioButton.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonOtrosDomicilio");
            throw null;
        }
    }
}
