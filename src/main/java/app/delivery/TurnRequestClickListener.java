/*
 * Handles two buttons of VirtualTurnFragment, chosen by mode: 0 pops the back stack, and any other
 * mode requests a virtual turn. The request path needs a selected pharmacy with a non-blank code
 * and a selected client. It shows a blocking progress dialog and finds the pharmacy entry in
 * turnRequests by code. It then builds a JSON body from that entry, the client and the user's
 * document data in shared preferences, saves the client and pharmacy names, and posts the body
 * under the tag "solicitarTurnoVirtual".
 */
package app.delivery;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import app.model.ItemFarmacia;
import app.model.ItemSelected;
import app.ui.HttpRequester;
import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class TurnRequestClickListener implements View.OnClickListener {
    public final VirtualTurnFragment host;
    public final int mode;

    public TurnRequestClickListener(VirtualTurnFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            int i = this.mode;
            VirtualTurnFragment fragment = this.host;
            switch (i) {
                case 0: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Returns to the previous back-stack entry of the activity.
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ItemSelected selectedPharmacy = fragment.selectedPharmacy;
                    // A missing pharmacy or a null code becomes "", so both fall into the blank
                    // check below.
                    String selectedCode = selectedPharmacy != null ? selectedPharmacy.value : null;
                    if (selectedCode == null) {
                        selectedCode = "";
                    }
                    // A trimmed length of 0 skips the request and shows a toast; for example, a
                    // code of "  " counts as missing.
                    if (StringsKt.trim(selectedCode).toString().length() != 0) {
                        // The dialog is non-cancelable, so the back key or an outside touch does
                        // not close it. It is kept in loadingDialog so it stays reachable after
                        // this method returns.
                        AlertDialog dialog = new SpotsDialog.Builder().setContext(fragment.requireContext()).setCancelable(false).setTheme(2132017461).build();
                        dialog.show();
                        fragment.loadingDialog = dialog;
                        ArrayList pharmacyList = fragment.turnRequests;
                        Iterator it = pharmacyList.iterator();
                        // First pharmacy whose code matches the selected one
                        Object found = null;
                        while (it.hasNext()) {
                            Object next = it.next();
                            // Matches codigo exactly, with case, unlike the dropdowns' name
                            // matching, which ignores case.
                            if (Intrinsics.areEqual(((ItemFarmacia) next).codigo, selectedCode)) {
                                found = next;
                                break;
                            }
                        }
                        ItemFarmacia itemFarmacia = (ItemFarmacia) found;
                        JSONObject company = new JSONObject();
                        Integer companyCode = itemFarmacia != null ? Integer.valueOf(itemFarmacia.empresa) : null;
                        // With no matching entry, codEmpresa and codigo are both put as null, and
                        // JSONObject.put with a null value leaves the key out. For example, caf
                        // then holds only "empresa": {}.
                        company.put("codEmpresa", companyCode);
                        JSONObject caf = new JSONObject();
                        String pharmacyCode = itemFarmacia != null ? itemFarmacia.codigo : null;
                        caf.put("codigo", pharmacyCode);
                        caf.put("empresa", company);
                        SharedPreferences prefsFull = fragment.requireContext().getSharedPreferences("data_audifarmapp", 0);
                        SharedPreferences.Editor edit = prefsFull.edit();
                        // The document type defaults to 1 and the document id to "" when the
                        // preferences lack them.
                        int documentType = prefsFull.getInt("codTipoDocumento", 1);
                        String documentId = prefsFull.getString("documentoIdentidad", "");
                        prefsFull.getString("correo", "");
                        ItemSelected client = fragment.selectedClient;
                        // A chosen client is required; with none selected the dialog is closed
                        // and nothing is posted.
                        if (client == null) {
                            dialog.dismiss();
                            return;
                        }
                        // Body shape: {"usuario": {"solicitudRegistro": {"codCliente": ...},
                        // "codTipoDocumento": ..., "documentoIdentidad": ...}, "caf": {"codigo":
                        // ..., "empresa": {"codEmpresa": ...}}}.
                        JSONObject registrationRequest = new JSONObject();
                        registrationRequest.put("codCliente", client.value);
                        JSONObject body = new JSONObject();
                        JSONObject user = new JSONObject();
                        user.put("solicitudRegistro", registrationRequest);
                        user.put("codTipoDocumento", documentType);
                        user.put("documentoIdentidad", documentId);
                        body.put("usuario", user);
                        body.put("caf", caf);
                        ItemSelected clientForName = fragment.selectedClient;
                        // Re-reads selectedClient after the earlier null check; checkNotNull
                        // throws if it is now null.
                        Intrinsics.checkNotNull(clientForName);
                        edit.putString("nameClientTurn", clientForName.auxiliary);
                        edit.putString("nameCafTurn", itemFarmacia != null ? itemFarmacia.nombreHomologo : null);
                        // apply writes the names asynchronously. nameClientTurn gets the client's
                        // auxiliary value and nameCafTurn the pharmacy's nombreHomologo. Putting a
                        // null string, as when no entry matched, removes that key.
                        edit.apply();
                        // The tag is stored on the fragment and also passed with the request to
                        // postJson.
                        fragment.tag = "solicitarTurnoVirtual";
                        HttpRequester httpNetwork = fragment.getHttpNetwork();
                        String bodyJson = body.toString();
                        Intrinsics.checkNotNullExpressionValue(bodyJson, "toString(...)");
                        httpNetwork.postJson("turnoVirtual/post/generarTurnoVirtual", bodyJson, fragment.tag);
                        return;
                    }
                    fragment.showToastResource(2131952366);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a JSONException from put, leaves the method unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
