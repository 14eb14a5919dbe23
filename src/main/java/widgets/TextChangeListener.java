/*
 * Shared TextWatcher whose kind decides which screen reacts after each edit; only afterTextChanged
 * does work, and target is cast to the screen type its kind expects. Kind 1 triggers a medicine
 * name lookup, kinds 2 and 3 clear the recovery screens' error marks, and kind 4 re-evaluates the
 * patient section of the delivery-for-someone-else form.
 */
package widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.model.ItemSelected;

import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3Question;
import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;

/**
 * Text watcher that runs the action selected by kind against target after each edit.
 */
public final class TextChangeListener implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            // Length counts the whole text, so "LO" does nothing, "LOS" triggers a lookup, and
            // every further keystroke triggers another.
            case 1:
                // medicine name typed: suggest names once three characters are in
                if (s.length() >= 3) {
                    ((ActivityCantidadFarmacias) target).loadSaldosNombre();
                }
                break;
            case 2: {
                // document number typed: the not-found marks go away
                ActivityRecoveryPasswordStep1 step1 = (ActivityRecoveryPasswordStep1) target;
                // Both layouts are cleared whichever field changed, so editing the number also
                // removes a document type error.
                step1.clearError(step1.inputLayoutNumberDocument);
                step1.clearError(step1.inputLayoutDocumentType);
                step1.mMessageErrorView.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // security answer typed: the rejected-answer marks go away
                ActivityRecoveryPasswordStep3Question question = (ActivityRecoveryPasswordStep3Question) target;
                question.clearError(question.inputLayoutQuestion);
                question.textViewErrorMessage.setVisibility(View.GONE);
                break;
            }
            case 4: {
                // document number typed: the patient section stays only while it matches the loaded patient
                ActivitySolicitudDomicilioParaAlguienMas domicilio = (ActivitySolicitudDomicilioParaAlguienMas) target;
                ItemSelected tipo = domicilio.selectedTipoDocumento;
                // The selected type's value must be a numeric string; with no type or no value the
                // code 0 is passed, e.g. value "1" gives 1.
                int codigo = tipo != null && tipo.value != null ? Integer.parseInt(tipo.value) : 0;
                // Trimming means leading or trailing spaces never count toward the match.
                domicilio.updateVisibility(codigo, s.toString().trim());
                break;
            }
        }
    }
}
