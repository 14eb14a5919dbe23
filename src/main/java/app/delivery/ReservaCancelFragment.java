/*
 * A non-cancelable dialog that collects a cancellation reason and optional observations for a
 * reservation. tipoSolicitud comes from the arguments, defaulting to "D", and decides which string
 * array fills the reason spinner: one array for "F" and another for every other value. Three
 * ReservaCancelClickListener instances serve the close icon, the abort button and the confirm
 * button. The confirm listener reads spinnerTipoCancelacion, editTextObservaciones, tipoSolicitud
 * and reservaCallback from this fragment. reservaCallback must be set from outside before confirm,
 * or no cancellation is sent.
 */
package app.delivery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.telsalin.pap.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.SpinnerSelectionListener;
import kotlin.jvm.internal.Intrinsics;
import android.view.Window;

public final class ReservaCancelFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned from outside this class; the confirm listener casts it to
     * ActivitySolicitudEstadoReserva to send the request and skips sending when it is null.
     */
    public ReservaListener reservaCallback;
    public AppCompatSpinner spinnerTipoCancelacion;
    public TextInputLayout inputLayoutObservaciones;
    public TextInputEditText editTextObservaciones;
    public TextView textViewAviso;
    /**
     * Set in onCreateView, before onViewCreated uses it to choose the spinner items and before the
     * confirm listener maps spinner positions to codes.
     */
    public String tipoSolicitud;

    @Override /*LifeCycle*/
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment must be created with an arguments Bundle; only a missing or null
        // tipoSolicitud value falls back to "D".
        String tipo = this.getArguments().getString("tipoSolicitud");
        this.tipoSolicitud = tipo == null ? "D" : tipo;
        return inflater.inflate(R.layout.fragment_reserva_cancelar, container, false);
    }

    @Override /*LifeCycle*/
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View spinnerTipoCancelacion = view.findViewById(R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion);
        this.spinnerTipoCancelacion = (AppCompatSpinner)spinnerTipoCancelacion;
        View textInputLayoutObservaciones = view.findViewById(R.id.fragment_reserva_cancelar_input_layout_observaciones);
        Intrinsics.checkNotNullExpressionValue(textInputLayoutObservaciones, "findViewById(...)");
        this.inputLayoutObservaciones = (TextInputLayout)textInputLayoutObservaciones;
        View textInputEditTextObservaciones = view.findViewById(R.id.fragment_reserva_cancelar_edit_text_observaciones);
        Intrinsics.checkNotNullExpressionValue(textInputEditTextObservaciones, "findViewById(...)");
        this.editTextObservaciones = (TextInputEditText)textInputEditTextObservaciones;
        View textViewAviso = view.findViewById(R.id.fragment_reserva_cancelar_text_view_aviso);
        Intrinsics.checkNotNullExpressionValue(textViewAviso, "findViewById(...)");
        this.textViewAviso = (TextView)textViewAviso;
        AppCompatSpinner spinner = this.spinnerTipoCancelacion;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerTipoCancelacion");
        }
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));
        ImageButton imageButtonCerrar = view.findViewById(R.id.fragment_reserva_cancelar_image_button_cerrar);
        // Actions 0 and 1 both only dismiss; action 2 runs validation and submission.
        imageButtonCerrar.setOnClickListener(new ReservaCancelClickListener(this, 0));
        Button btnAbortar = view.findViewById(R.id.fragment_reserva_cancelar_btn_abortar);
        btnAbortar.setOnClickListener(new ReservaCancelClickListener(this, 1));
        Button btnConfirmarCancelacion = view.findViewById(R.id.fragment_reserva_cancelar_btn_confirmar_cancelacion);
        btnConfirmarCancelacion.setOnClickListener(new ReservaCancelClickListener(this, 2));
        String[] items;
        String i= this.tipoSolicitud;
        if (i == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipoSolicitud");
        }
        // The confirm listener maps positions 1 to 4 for "F", and 1 to 5 otherwise, onto fixed
        // codes, so the order of these arrays decides which code is sent.
        if (Intrinsics.areEqual(i, "F")) {
            items = this.getResources().getStringArray(R.array.cancelar_spinner_items_alistamiento);
        } else {
            /*tipoSolicitud != "F"*/
            items = this.getResources().getStringArray(R.array.cancelar_spinner_items_agendamiento);
        }
        Intrinsics.checkNotNull(items);
        ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), R.layout.simple_spinner_item_cancelar, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner = this.spinnerTipoCancelacion;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerTipoCancelacion");
        }
        spinner.setAdapter(adapter);
        spinner = this.spinnerTipoCancelacion;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerTipoCancelacion");
        }
        spinner.setSelection(0); /*Establezco un hint*/
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The no-title feature must be requested before the dialog content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) on the DialogFragment blocks dismissal by back press and outside
        // touch, so the dialog closes through dismiss calls such as those in
        // ReservaCancelClickListener.
        this.setCancelable(false);
        return dialog;
    }
}
