package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.delivery.ListPickerFragment;
import app.dialogs.DialogFactory;

import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Click listener of the profile screen: kind 0 the address text, 1 the address edit button, 2 the
 * birth-date field, 3 the mobile phone field, 4 the save button.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ActivityPerfil activity;
    public final int kind;

    public ProfileClickListener(ActivityPerfil activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Picks one of the loaded addresses; the choice comes back through onClientChosen
                // with the address view id.
                ListPickerFragment picker = DialogFactory.newInstance(2131362006, activity.direccionItems);
                picker.listener = activity;
                picker.show(activity.getSupportFragmentManager(), "direcciondialogfragment");
                break;
            }
            case 1: {
                // Edits the selected address; the result comes back with request code 20.
                Intent intent = new Intent(activity, ActivityComponenteDirecciones.class);
                intent.putExtra("keyDataDireccion", activity.mDireccion);
                activity.startActivityForResult(intent, 20);
                break;
            }
            case 2: {
                Calendar calendar = activity.mCalendar;
                DatePickerDialog picker = DatePickerDialog.newInstance(activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.show(activity.getSupportFragmentManager(), "fechadialogfragment");
                break;
            }
            case 3:
                // The phone is changed only through SMS verification (request code 2).
                activity.startActivityForResult(new Intent(activity, ActivityPerfilVerificarTelefono.class), 2);
                break;
        }
    }
}
