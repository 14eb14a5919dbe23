/*
 * Routes clicks from a DeliveryRequestFragment's views back to that fragment, with the action
 * chosen by an integer fixed at construction. Most actions call straight into the fragment. One
 * opens a list editor over the fragment's authorization numbers. The fallback builds a
 * confirmation text from a template held by the fragment, filling its placeholders from the
 * selected address, the payment field, the request variables and the patient data. It then shows a
 * two-button dialog with the fragment as its listener, and it throws if any of those fragment
 * fields is still unset.
 */
package app.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.model.ItemDireccion;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlin.text.StringsKt;

/**
 * Click listener for DeliveryRequestFragment, dispatched by action type.
 *
 * Action types:
 *   0 = refreshViews()           on DeliveryRequestFragment
 *   1 = openAuthorizationPicker() on DeliveryRequestFragment
 *   2 = StringListEditorFragment  (authorization numbers editor)
 *   3 = openAttachmentPicker()   on DeliveryRequestFragment
 *   other = final confirmation dialog
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the confirmation dialog.
     */
    public final int actionType;
    /**
     * The fragment whose state every branch reads and whose methods every branch calls.
     */
    public final DeliveryRequestFragment fragment;

    public FragmentClickListener(DeliveryRequestFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                // Refresh address list
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.refreshViews();
                break;

            case 1:
                // Open authorization picker
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openAuthorizationPicker(false);
                break;

            case 2:
                // Authorization numbers editor (StringListEditorFragment)
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The editor gets the fragment's authorization number list under "arg_data",
                // registers the fragment as its listener and is shown through the fragment's
                // parent fragment manager.
                ArrayList<String> itemDialog = fragment.authorizationNumbers;
                Intrinsics.checkNotNullParameter(itemDialog, "data");
                StringListEditorFragment editorDialog = new StringListEditorFragment();
                Bundle fragmentData = new Bundle();
                fragmentData.putSerializable("arg_data", itemDialog);
                editorDialog.setArguments(fragmentData);
                editorDialog.setListener(fragment);
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                editorDialog.show(fragmentManager, editorDialog.getTag());
                break;

            case 3:
                // Open attachment picker
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openAttachmentPicker(false);
                break;

            default:
                // Final confirmation dialog
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Throws when no address has been selected yet, naming the property as spelled
                // here.
                ItemDireccion direccionSeleccionada = fragment.addressSelected;
                if (direccionSeleccionada == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addresSelected");
                    throw null;
                }
                String selectedAddress = direccionSeleccionada.localidad;
                String address = direccionSeleccionada.direccion;

                // Each address part must be non-null, and an empty part is skipped along with its
                // separator. Example: direccion "Street 5", localidad "North", ciudad "City" and
                // depto "Apt 2" give "Street 5 - North, City, Apt 2". With localidad empty they
                // give "Street 5, City, Apt 2".
                if (selectedAddress.length() > 0) {
                    address = address + " - " + selectedAddress;
                }

                selectedAddress = direccionSeleccionada.ciudad;
                if (selectedAddress.length() > 0) {
                    address = address + ", " + selectedAddress;
                }

                selectedAddress = direccionSeleccionada.depto;
                if (selectedAddress.length() > 0) {
                    address = address + ", " + selectedAddress;
                }

                String home_delivery_confirm_message = fragment.confirmationMessage;
                // Each replace swaps every occurrence of one placeholder, case-sensitive, and a
                // placeholder absent from the template changes nothing. Example: "Cost @valorDomi@
                // by @medioPago@" with cost "5000" and field text "Cash" becomes "Cost 5000 by
                // Cash".
                String mensajeConfirmacion = StringsKt.replace(home_delivery_confirm_message, "@valorDomi@", fragment.costDelivery, false);

                EditText etSelectedPaymentMethod = fragment.paymentMethod;
                if (etSelectedPaymentMethod == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentMethod");
                    throw null;
                }
                // The payment placeholder takes whatever text the field holds at click time.
                String selectedPaymentMethod = etSelectedPaymentMethod.getText().toString();
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@medioPago@", selectedPaymentMethod, false);
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@fecha@", DeliveryRequestFragment.currentDate(), false);
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@direccion@", address, false);

                // Department and city names come from the request variables, and phone and email
                // come from the patient data; a missing object throws before its first use.
                if (fragment.variablesSolicitud == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                    throw null;
                }
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@departamento@", fragment.variablesSolicitud.department.name, false);
                if (fragment.variablesSolicitud == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                    throw null;
                }
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@ciudad@", fragment.variablesSolicitud.municipality.name, false);

                if (fragment.pacienteData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pacienteData");
                    throw null;
                }
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@telefono@", fragment.pacienteData.phone, false);
                if (fragment.pacienteData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pacienteData");
                    throw null;
                }
                mensajeConfirmacion = StringsKt.replace(mensajeConfirmacion, "@email@", fragment.pacienteData.email, false);

                // Two string resources go to showTwoButtonDialog alongside the filled message and
                // a fixed title, with the fragment passed last as the dialog's listener.
                Context context = fragment.requireContext();
                String mensajeConfirmacion1 = fragment.getString(2131951667);
                Intrinsics.checkNotNullExpressionValue(mensajeConfirmacion1, "getString(...)");
                String mensajeConfirmacion2 = fragment.getString(2131951832);
                Intrinsics.checkNotNullExpressionValue(mensajeConfirmacion2, "getString(...)");
                String title = "Último paso";
                DialogHelper.showTwoButtonDialog(context, title, mensajeConfirmacion, mensajeConfirmacion1, mensajeConfirmacion2, fragment);
                break;
        }
    }
}
