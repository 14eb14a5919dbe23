/*
 * Final step of the request flow built on PharmacySelectionFragment. It fixes codigoTipo and
 * modulo, inflates its own layout, and when terms are applied it checks that a pharmacy was chosen
 * and the terms accepted. It then hands a DeliveryRequestVariables together with
 * selectedDepartamento, selectedMunicipio and detalleFarmacia to the ActivitySolicitud host.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ActivityHolder;
import app.model.DeliveryRequestVariables;
import app.model.ItemDireccion;
import app.model.ItemFarmacia;
import app.model.ItemSelected;

import com.telsalin.pap.activities.ActivitySolicitud;

import kotlin.jvm.internal.Intrinsics;

public final class SolicitudConfirmFragment extends PharmacySelectionFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate, so these values replace any the parent assigned there.
        codigoTipo = "N";
        modulo = "3";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558553, container, false);
    }

    @Override
    public final void applyTerminosToSolicitud() {
        super.applyTerminosToSolicitud();

        ItemSelected pharmacy=this.farmaciaSeleccionada;
        String pharmacyCode="";
        // A missing selection and a null value both become "-1", the same marker as an explicit
        // "-1", so all three cases stop at the toast.
        if (pharmacy == null  || (pharmacyCode = pharmacy.value) == null){
            pharmacyCode="-1";
        }

        if (Intrinsics.areEqual(pharmacyCode, "-1")) {
            showToastResource(2131952366);
            return;
        }
        if (!this.terminosAceptados) {
            showMessageDialog(2131951760);
            return;
        }

        // Only the address and phone come from getPaciente. Every other field is empty or fixed.
        ItemDireccion itemDireccion = new ItemDireccion("", "", this.getPaciente().address, "", "", "", "", "", "", "", "", false, "","");

        DeliveryRequestVariables solicitudDomicilio = new DeliveryRequestVariables(itemDireccion, this.getPaciente().phone, 0, this.mensajeDomicilio,"","", false,"");
        ActivityHolder iSelecMoreInfo = solicitudHost;
        if (iSelecMoreInfo != null) {
            // The host is cast to ActivitySolicitud, so a host of another type throws
            // ClassCastException. A null host skips both hand-offs.
            ActivitySolicitud activitySolicitud = (ActivitySolicitud) iSelecMoreInfo;
            activitySolicitud.variablesSolicitudDomicilio = solicitudDomicilio;
        }
        ActivityHolder iSelecMoreInfo2 = solicitudHost;
        if (iSelecMoreInfo2 != null) {
            ActivitySolicitud onDataReady = (ActivitySolicitud) iSelecMoreInfo2;
            ItemSelected itemSelected = this.selectedDepartamento;
            // The three selections must be set by this point, or checkNotNull throws before
            // onDataReady is called.
            Intrinsics.checkNotNull(itemSelected);
            ItemSelected itemSelected2 = this.selectedMunicipio;
            Intrinsics.checkNotNull(itemSelected2);
            ItemFarmacia itemFarmacia = this.detalleFarmacia;
            Intrinsics.checkNotNull(itemFarmacia);
            onDataReady.onDataReady(itemSelected, itemSelected2, itemFarmacia);
        }
    }
}
