/*
 * Base activity for screens that pick a department and then a municipality. restoreSelection seeds
 * placeholder selections from stored codes and requests departments; the response handler fills
 * the list, swaps in the matching loaded item and calls loadMunicipios, whose response does the
 * same for municipalities and then calls showMunicipio. Choices from the list picker return
 * through onClientChosen, where a new department clears the municipality and reloads the list.
 * setupToolbar must run first, because it binds the two text views the later steps write to.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.R;

import java.util.ArrayList;

import app.delivery.ClientPickListener;
import app.delivery.ListPickerFragment;
import app.delivery.UrlBuilder;
import app.dialogs.DialogFactory;
import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocationPickerActivity extends BaseActivity implements ClientPickListener {

    public ItemSelected selectedDepartment;
    public TextView mTextViewDpto;
    public TextView mTextViewMpio;
    public ArrayList<ItemSelected> departments = new ArrayList<>();
    public ItemSelected selectedMunicipality;
    public ArrayList<ItemSelected> municipalities = new ArrayList<>();
    /**
     * Sent as the last path segment of the municipios request; the response handler reads delivery
     * price bounds only when this holds "S".
     */
    public final String filterCode = "N";


    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        mTextViewDpto = findViewById(R.id.textView_dpto);
        mTextViewMpio = findViewById(R.id.textView_mpio);
    }


    public final void restoreSelection(SharedPreferences prefs){
        String codDpto = prefs.getString("codDpto","-1");
        // With the "-1" default a missing key still yields a placeholder item, which
        // loadMunicipios and showMunicipio treat as no selection; placeholders carry only the code
        // until a loaded list replaces them.
        selectedDepartment = codDpto != null? new ItemSelected("",codDpto,"","","") : null;
        String codMpio = prefs.getString("codMunicipio","-1");
        selectedMunicipality = codMpio != null? new ItemSelected("",codMpio,"","","") : null;

        String url = UrlBuilder.build("generic/get/departamentos");
        // The request uses this activity as context, and handler mode 0 processes the departments
        // reply.
        getHttpNetwork().client.get(this, url, new LocationResponseHandler(this, 0));
    }


    public final void loadMunicipios(){
        if (selectedDepartment != null) {
            String codDpto = selectedDepartment.value;
            // -1 means no stored department, so no municipality request is made and the labels
            // keep their text.
            if (!Intrinsics.areEqual(codDpto, "-1")) {
                mTextViewDpto.setText(selectedDepartment.name);
                mTextViewMpio.setText(getString(R.string.seleccionar_municipio));
                // For department code 5 the path is generic/get/municipios//5/N.
                String url = UrlBuilder.build("generic/get/municipios//" + codDpto + "/" + filterCode);

                getHttpNetwork().client.get(this, url, new LocationResponseHandler(this, 1));
            }
        }
    }


    /**
     * Only the label changes; a null or -1 selection leaves the previous text.
     */
    public void showMunicipio() {
        if (selectedMunicipality != null) {
            String cod = selectedMunicipality.value;
            if (!Intrinsics.areEqual(cod, "-1")) {
                mTextViewMpio.setText(selectedMunicipality.name);
            }
        }

    }


    /**
     * Text and hint get the same color, so the label looks the same whether empty or filled.
     */
    public final void setDepartmentTextColor(int textColor) {
        mTextViewDpto.setTextColor(textColor);
        mTextViewDpto.setHintTextColor(textColor);
    }

    public final void setMunicipioTextColor(int textColor) {
        mTextViewMpio.setTextColor(textColor);
        mTextViewMpio.setHintTextColor(textColor);
    }

    // Subclasses drop their own cached data here.
    public void clearData() {
    }

    @Override
    public void onClientChosen(int viewId, ItemSelected item){
        String newCode = item.value;
        // viewId is the id given to DialogFactory.newInstance, so it tells which picker returned
        // the item.
        if(viewId == R.id.textView_dpto){
            // The department changed (or was set for first time) — reset municipio.
            if (selectedDepartment == null || !Intrinsics.areEqual(selectedDepartment.value, newCode)) {
                selectedDepartment = item;
                selectedMunicipality = null;
                loadMunicipios();
            }
        }
        else if(viewId == R.id.textView_mpio){
            // Picking the same municipality again changes nothing.
            if (selectedMunicipality == null || !Intrinsics.areEqual(selectedMunicipality.value, newCode)) {
                selectedMunicipality = item;
                showMunicipio();
            }
        }
    }


    public void openDepartamentos(View view) {
        FragmentManager fm = getSupportFragmentManager();
        // The picker gets whatever list the field holds when opened; before the departments
        // response arrives, that is the initial empty list.
        ListPickerFragment f = DialogFactory.newInstance(R.id.textView_dpto,  departments);
        // Setting the listener field routes the picker's choice back to onClientChosen.
        f.listener = this;
        f.show(fm, "departamentos");
    }

    public void openMunicipios(View view) {
        FragmentManager fm = getSupportFragmentManager();
        ListPickerFragment f = DialogFactory.newInstance(R.id.textView_mpio, municipalities);
        f.listener = this;
        f.show(fm, "municipios");
    }
}
