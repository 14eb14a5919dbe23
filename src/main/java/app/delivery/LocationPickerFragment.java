/*
 * Lets the user pick a department and then a municipality from two lists, showing each choice in a
 * text view. Tapping a row opens a ListPickerFragment dialog filled with the current list. The
 * pick comes back through onClientChosen, keyed by the resource id put in the dialog's arguments.
 * Picking a new department clears the municipality and calls loadMunicipios, which requests
 * municipalities for that department code and codigoTipo. LocationListResponseHandler then fills
 * municipios and calls showSelectedMunicipio. bindViews must run before loadMunicipios or
 * showSelectedMunicipio touch the text views.
 */
package app.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.model.ItemSelected;
import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public class LocationPickerFragment extends BaseFragment implements ClientPickListener, View.OnClickListener {
    public TextView textViewDepartamento;
    public TextView textViewMunicipio;
    /**
     * null means nothing is picked yet; a value of "-1" makes loadMunicipios and
     * showSelectedMunicipio return without touching the labels.
     */
    public ItemSelected selectedDepartamento;
    public ItemSelected selectedMunicipio;
    /**
     * Replaced wholesale by LocationListResponseHandler and handed to the picker dialog in its
     * arguments Bundle.
     */
    public ArrayList departamentos = new ArrayList();
    public ArrayList municipios = new ArrayList();
    /**
     * Sent as the last segment of the municipality URL; "S" also makes the handler read
     * valorMinimoDomicilio and valorMaximoDomicilio for each municipality.
     */
    public String codigoTipo = "N";

    @Override /*ClientPickListener*/
    public void onClientChosen(int resource, ItemSelected item) {
        String value = item.value;
        if (resource == R.id.fragment_location_picker_view_departamento) {
            ItemSelected itemSelected = this.selectedDepartamento;
            // Picking the same code again returns early, so the municipality is kept and no
            // request is sent.
            if (itemSelected != null && Intrinsics.areEqual(itemSelected.value, value)) return;
            this.selectedDepartamento = item;
            // The old municipality is cleared because the list about to load is for the new
            // department code.
            this.selectedMunicipio = null;
            this.loadMunicipios();
        } else if (resource == R.id.fragment_location_picker_view_municipio) {
            ItemSelected itemSelected = this.selectedMunicipio;
            if (itemSelected != null && Intrinsics.areEqual(itemSelected.value, value)) return;
            this.selectedMunicipio = item;
            this.showSelectedMunicipio();
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.fragment_location_picker_linear_layout_departamento) {
            FragmentManager fragmentManager = getParentFragmentManager();
            ArrayList list = this.departamentos;
            Intrinsics.checkNotNullParameter(list, "arrayString");
            // dataResource tells onClientChosen which list a pick came from, since both pickers
            // report back to this same listener.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataArray", list);
            bundle.putInt("dataResource", R.id.fragment_location_picker_view_departamento);    /*pasar id_view*/
            ListPickerFragment picker = new ListPickerFragment();
            picker.setArguments(bundle);
            picker.listener = this;
            picker.show(fragmentManager, "departamentos");
        } else if (view != null && view.getId() == R.id.fragment_location_picker_linear_layout_municipio) {
            FragmentManager fragmentManager = getParentFragmentManager();
            ArrayList list = this.municipios;
            Intrinsics.checkNotNullParameter(list, "arrayString");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataArray", list);
            bundle.putInt("dataResource", R.id.fragment_location_picker_view_municipio);    /*pasar id_view*/
            ListPickerFragment picker = new ListPickerFragment();
            picker.setArguments(bundle);
            picker.listener = this;
            picker.show(fragmentManager, "municipios");
        }
    }

    public void loadMunicipios() {
        // Skipped while detached, because requireContext and getString need an attached fragment.
        if (this.isAdded()) {
            ItemSelected itemSelected = this.selectedDepartamento;
            if (itemSelected == null) return;
            String codDpto = itemSelected.value;
            if (Intrinsics.areEqual(codDpto, "-1")) {
                return;
            }
            TextView textView = this.textViewDepartamento;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewDpto");
            }
            textView.setText(itemSelected.name);
            textView = this.textViewMunicipio;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewMpio");
            }
            // The municipality label shows the select hint until the reply arrives; the handler
            // then calls showSelectedMunicipio, which shows selectedMunicipio again if one is
            // still set.
            textView.setText(this.getString(R.string.standard_hint_select));
            // responseType 1 routes the reply to the municipality branch of
            // LocationListResponseHandler.
            this.getHttpNetwork().client.get(this.requireContext(), ApiUrls.url("generic/get/municipios//" + codDpto + "/" + this.codigoTipo), new LocationListResponseHandler(this, 1));
        }
    }

    public void showSelectedMunicipio() {
        if (this.isAdded()) {
            ItemSelected itemSelected = this.selectedMunicipio;
            if (itemSelected == null) return;
            String value = itemSelected.value;
            if (Intrinsics.areEqual(value, "-1")) {
                return;
            }
            TextView textView = this.textViewMunicipio;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewMpio");
            }
            textView.setText(itemSelected.name);
        }
    }

    public final void bindViews(View view) {
        View textViewDepartamento = view.findViewById(R.id.fragment_location_picker_view_departamento);
        this.textViewDepartamento = (TextView) textViewDepartamento;
        View textViewMunicipio = view.findViewById(R.id.fragment_location_picker_view_municipio);
        Intrinsics.checkNotNullExpressionValue(textViewMunicipio, "findViewById(...)");
        this.textViewMunicipio = (TextView) textViewMunicipio;
        LinearLayout linearLayoutDepartamento = (LinearLayout) view.findViewById(R.id.fragment_location_picker_linear_layout_departamento);
        // Both rows are handled by onClick, which tells them apart by view id.
        linearLayoutDepartamento.setOnClickListener(this);
        LinearLayout linearLayoutMunicipio = (LinearLayout) view.findViewById(R.id.fragment_location_picker_linear_layout_municipio);
        linearLayoutMunicipio.setOnClickListener(this);
    }
}
